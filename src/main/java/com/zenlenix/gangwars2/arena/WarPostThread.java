/*
 * Only posts refreshTask to uiHandler; the task runs on that handler's looper thread.
 */
package com.zenlenix.gangwars2.arena;

class WarPostThread extends Thread {
    final WarFragment owner;

    WarPostThread(WarFragment controller) {
        super();
        this.owner = controller;
    }

    public void run() {
        owner.uiHandler.post(owner.refreshTask);
    }
}
