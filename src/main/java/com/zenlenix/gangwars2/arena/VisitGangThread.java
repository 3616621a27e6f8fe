/*
 * Looks up a gang by code off the main thread, then posts the owner's refresh runnable so
 * refreshView can open it.
 */
package com.zenlenix.gangwars2.arena;

class VisitGangThread extends Thread {
    private final String gangCode;
    final GangListFragment owner;
    VisitGangThread(GangListFragment owner, String gangCode) {
        this.owner = owner;
        this.gangCode = gangCode;
    }

    public void run() {
        owner.visitGang(gangCode);
        owner.uiHandler.post(owner.updateUiRunnable);
    }
}
