/*
 * Fetches the gang lists off the main thread, then posts the owner's refresh runnable to the UI
 * handler.
 */
package com.zenlenix.gangwars2.arena;

class LoadGangsThread extends Thread {
    final GangListFragment owner;
    LoadGangsThread(GangListFragment owner) {
        this.owner = owner;
    }

    public void run() {
        owner.fetchGangGroups();
        owner.uiHandler.post(owner.updateUiRunnable);
    }
}
