package com.zenlenix.gangwars2.arena;

/**
 * Wraps powerUpBar.showStep so it can be posted and run later.
 */
class RefreshAdapterRunnable implements Runnable {
    final ArenaFragment owner;

    RefreshAdapterRunnable(ArenaFragment owner) {
        this.owner = owner;
    }

    public void run() {
        owner.powerUpBar.showStep();
    }
}
