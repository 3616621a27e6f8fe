package com.zenlenix.gangwars2.arena;

/**
 * Posted by ReloadThread so onBossesLoaded runs on the handler's thread after loadBosses.
 */
class ReloadRunnable implements Runnable {
    final BossFightFragment owner;

    ReloadRunnable(BossFightFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onBossesLoaded();
    }
}
