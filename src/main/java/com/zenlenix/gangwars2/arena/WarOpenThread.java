package com.zenlenix.gangwars2.arena;

class WarOpenThread extends Thread {
    final GangWarsController owner;

    WarOpenThread(GangWarsController controller) {
        super();
        this.owner = controller;
    }

    /**
     * Loads the result on this thread, then posts resultTask to display it.
     */
    public void run() {
        owner.loadWarResult();
        owner.uiHandler.post(owner.resultTask);
    }
}
