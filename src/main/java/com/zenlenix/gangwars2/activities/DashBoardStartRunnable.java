/*
 * Runnable that calls the dashboard's showFacebookLikeDialogIfNeeded when run; it keeps no state
 * of its own.
 */
package com.zenlenix.gangwars2.activities;

class DashBoardStartRunnable
implements Runnable {

    final DashBoard dashBoard;

            DashBoardStartRunnable(DashBoard dashboard) {
        dashBoard = dashboard;
       
    }

    @Override
    public void run() {
       
        dashBoard.showFacebookLikeDialogIfNeeded();
        
    }
}
