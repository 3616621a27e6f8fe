package com.zenlenix.gangwars2.arena;

class TradeUpdateTask implements Runnable {
    final WeaponsFragment owner;
	TradeUpdateTask(WeaponsFragment weaponsFragment) {
		owner = weaponsFragment;
	}

	@Override
    public void run() {
        // pendingWeapon is read when this runs, not when the task is built.
        owner.refreshAfterTrade(owner.pendingWeapon);
    }
}
