package com.zenlenix.gangwars2.activities;

class DashBoardResultPoster
implements Runnable {

    private final String text;

    private final String label;

    private final double amount;

    final DashBoardComputeThread owner;

            DashBoardResultPoster(DashBoardComputeThread dashboardcomputethread, String text1, String label1, double d) {
        owner = dashboardcomputethread;
        text = text1;
        label = label1;
        amount = d;
       
    }

    /**
     * Runs on mainHandler's thread and hands the response, label and amount to
     * applyRewardResponse.
     */
    @Override
    public void run() {
    	owner.dashBoard.applyRewardResponse(text, label, amount);
       
    }
}
