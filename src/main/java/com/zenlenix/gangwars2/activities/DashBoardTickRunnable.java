/*
 * Runnable that calls the dashboard's onSyncFinished each time it runs, holding only the
 * dashboard.
 */
package com.zenlenix.gangwars2.activities;

class DashBoardTickRunnable
implements Runnable {

    final DashBoard dashBoard;

            DashBoardTickRunnable(DashBoard dashboard) {
        dashBoard = dashboard;
       
    }

    @Override
    public void run() {
        dashBoard.onSyncFinished();
    }
}
