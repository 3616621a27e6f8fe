package com.zenlenix.gangwars2.arena;

/**
 * Posted by ReloadThread so onReloadFinished runs on the handler's thread after reloadData.
 */
class ReloadRunnable implements Runnable {
    final BossFightFragment owner;

    ReloadRunnable(BossFightFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onReloadFinished();
    }
}
