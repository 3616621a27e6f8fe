/*
 * Calls the owner's refreshView; it is posted to the owner's UI handler after each background
 * request finishes.
 */
package com.zenlenix.gangwars2.arena;

class RefreshRunnable implements Runnable {
    final GangListFragment owner;
    RefreshRunnable(GangListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshView();
    }
}
