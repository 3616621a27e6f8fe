package com.zenlenix.gangwars2.arena;

class WarApplyStatsThread extends Thread {
    private final double amount;
    private final String label;
    private final int count;
    final WarFragment owner;

    WarApplyStatsThread(WarFragment controller, double value, String tag, int unit) {
        super();
        this.owner = controller;
        this.amount = value;
        this.label = tag;
        this.count = unit;
    }

    /**
     * Calls sendGangMessage on this worker thread; loadTask is posted to mainHandler only after
     * it returns.
     */
    public void run() {
        owner.sendGangMessage(amount, label, count);
        owner.mainHandler.post(owner.loadTask);
    }
}
