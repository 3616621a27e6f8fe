/*
 * Runnable that carries a reward response, label and amount from a DashBoardComputeThread. When
 * the main handler runs it, it passes them to that thread's dashboard through applyRewardResponse.
 */
package com.zenlenix.gangwars2.activities;

class DashBoardResultPoster
implements Runnable {

    private final String text;

    private final String label;

    private final double amount;

    final DashBoardComputeThread owner;

            DashBoardResultPoster(DashBoardComputeThread thread, String text, String label, double amount) {
        owner = thread;
        this.text = text;
        this.label = label;
        this.amount = amount;
       
    }

    @Override
    public void run() {
    	owner.dashBoard.applyRewardResponse(text, label, amount);
       
    }
}
