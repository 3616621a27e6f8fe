package com.zenlenix.gangwars2.arena;

/**
 * Posted to mainHandler after loading, so the screen refresh runs on the handler's thread.
 */
class RefreshScreenTask implements Runnable {
    final WeaponsFragment owner;
	RefreshScreenTask(WeaponsFragment weaponsFragment) {
		owner = weaponsFragment;
	}

	@Override
    public void run() {
        owner.refreshScreen();
    }
}
