package com.zenlenix.gangwars2.arena;

/**
 * Wraps BossFightFragment.onFightResult so it can be posted to a handler.
 */
class UpdateRunnable implements Runnable {
    final BossFightFragment owner;

    UpdateRunnable(BossFightFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onFightResult();
    }
}
