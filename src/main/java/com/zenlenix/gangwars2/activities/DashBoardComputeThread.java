package com.zenlenix.gangwars2.activities;

class DashBoardComputeThread
extends Thread {

    final DashBoard dashBoard;

    private final int index;

    private final double amount;

    private final int count;

    private final  String label;

            DashBoardComputeThread(DashBoard dashboard1, int i, double d, int j, String s) {
        
        dashBoard = dashboard1;
        index = i;
        amount = d;
        count = j;
        label = s;
        
    }

    /**
     * Sends the reward request off the main thread and posts the response to mainHandler. On any
     * exception nothing is posted.
     */
    @Override
    public void run() {
        try {
            String s = dashBoard.sendRewardRequest(index, amount, count);
           
            dashBoard.mainHandler.post(new DashBoardResultPoster(this, s, label, amount));
            
        } catch (Exception exception) {
         
        }
    }

}
