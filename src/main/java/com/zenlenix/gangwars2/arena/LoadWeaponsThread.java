package com.zenlenix.gangwars2.arena;

/**
 * Fetches weapons off the UI thread and posts the refresh whether or not the fetch succeeded.
 */
class LoadWeaponsThread extends Thread {
    final WeaponsFragment owner;
	LoadWeaponsThread(WeaponsFragment weaponsFragment) {
		owner = weaponsFragment;
	}

	@Override
	public void run() {
        owner.fetchWeaponsList();
        owner.mainHandler.post(owner.refreshTask);
    }
}
