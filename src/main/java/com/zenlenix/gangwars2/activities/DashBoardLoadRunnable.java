/*
 * Runnable that calls the dashboard's showPendingScreen each time it runs and holds no other
 * state.
 */
package com.zenlenix.gangwars2.activities;

class DashBoardLoadRunnable
implements Runnable {

    final DashBoard dashBoard;

            DashBoardLoadRunnable(DashBoard dashboard) {
        dashBoard = dashboard;
    }

    @Override
    public void run() {
        dashBoard.showPendingScreen();
    }
}
