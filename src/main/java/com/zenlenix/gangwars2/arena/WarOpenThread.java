/*
 * Runs loadWarResult off the UI thread, then posts resultTask to uiHandler once loading returns.
 */
package com.zenlenix.gangwars2.arena;

class WarOpenThread extends Thread {
    final WarFragment owner;

    WarOpenThread(WarFragment controller) {
        super();
        this.owner = controller;
    }

    public void run() {
        owner.loadWarResult();
        owner.uiHandler.post(owner.resultTask);
    }
}
