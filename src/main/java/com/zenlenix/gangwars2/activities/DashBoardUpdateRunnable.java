/*
 * Runnable that calls the dashboard's showCenterFragment when run and keeps no state besides the
 * dashboard.
 */
package com.zenlenix.gangwars2.activities;

class DashBoardUpdateRunnable
implements Runnable {

    final DashBoard dashBoard;

            DashBoardUpdateRunnable(DashBoard dashboard) {
        dashBoard = dashboard;
    }

    @Override
    public void run() {
        dashBoard.showCenterFragment();
    }
}
