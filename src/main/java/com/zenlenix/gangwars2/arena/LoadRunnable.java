package com.zenlenix.gangwars2.arena;

/**
 * Wraps BossFightFragment.refreshAfterRefill so it can be posted to a handler.
 */
class LoadRunnable implements Runnable {
    final BossFightFragment owner;

    LoadRunnable(BossFightFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshAfterRefill();
    }
}
