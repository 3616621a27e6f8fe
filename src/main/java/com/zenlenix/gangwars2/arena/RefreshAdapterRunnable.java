package com.zenlenix.gangwars2.arena;

/**
 * Wraps powerUpBar.refresh so it can be posted and run later.
 */
class RefreshAdapterRunnable implements Runnable {
    final WarFragment owner;

    RefreshAdapterRunnable(WarFragment owner) {
        this.owner = owner;
    }

    public void run() {
        owner.powerUpBar.refresh();
    }
}
