/*
 * Thread that sends the dashboard's reward request for the given index, amount and count. It then
 * posts the response to the main handler as a DashBoardResultPoster that also carries the label
 * and amount. If the request throws, nothing is posted and the error is dropped.
 */
package com.zenlenix.gangwars2.activities;

class DashBoardComputeThread
extends Thread {

    final DashBoard dashBoard;

    private final int index;

    private final double amount;

    private final int count;

    private final  String label;

            DashBoardComputeThread(DashBoard dashboard, int index, double amount, int count, String label) {
        
        dashBoard = dashboard;
        this.index = index;
        this.amount = amount;
        this.count = count;
        this.label = label;
        
    }

    @Override
    public void run() {
        try {
            String response = dashBoard.sendRewardRequest(index, amount, count);
           
            dashBoard.mainHandler.post(new DashBoardResultPoster(this, response, label, amount));
            
        } catch (Exception exception) {
         
        }
    }

}
