package com.zenlenix.gangwars2.activities;

class DashBoardPollingRunnable
implements Runnable {

    final DashBoard dashBoard;

    DashBoardPollingRunnable(DashBoard dashboard) {
        super();
        dashBoard = dashboard;
    }

    /**
     * Posts statusRunnable about once a second until interrupted. Catching the exception clears the
     * interrupt flag, so it is set again to end the loop.
     */
    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
        	dashBoard.tickHandler.post( dashBoard.statusRunnable);
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
