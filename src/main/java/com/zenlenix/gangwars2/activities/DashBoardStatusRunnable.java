/*
 * Runnable that refreshes the dashboard's timers and then its user stats, in that order, on every
 * run.
 */
package com.zenlenix.gangwars2.activities;

class DashBoardStatusRunnable
implements Runnable {

    final DashBoard dashBoard;

            DashBoardStatusRunnable(DashBoard dashboard) {
        dashBoard = dashboard;
    }

    @Override
    public void run() {
        dashBoard.refreshTimers();
        dashBoard.refreshUserStats();
    }
}
