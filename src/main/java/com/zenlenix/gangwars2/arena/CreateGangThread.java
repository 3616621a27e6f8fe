/*
 * Sends the create-gang request off the main thread, then posts the owner's refresh runnable to
 * its UI handler.
 */
package com.zenlenix.gangwars2.arena;

class CreateGangThread extends Thread {
    private final String gangName;
    final GangListFragment owner;
    CreateGangThread(GangListFragment owner, String gangName) {
        this.owner = owner;
        this.gangName = gangName;
    }

    public void run() {
        owner.createGang(gangName);
        owner.uiHandler.post(owner.updateUiRunnable);
    }
}
