package com.zenlenix.gangwars2.activities;

import android.util.Log;

class SyncRetryThread extends Thread {

    final DashBoard dashBoard;

    SyncRetryThread(DashBoard dashboard) {
    	dashBoard = dashboard;
    }

    @Override
    public void run() {
        try {
        	dashBoard.syncRequestToServer();
            sleep(1000L);
        } catch (Exception exception) {
            Log.e("syncAgain: ", String.valueOf(exception.getMessage()), exception);
        }
        // This runs whether or not the retry threw: a good retry opens the screen asked for, a
        // still-pending sync shows the failure again.
        dashBoard.mainHandler.post(dashBoard.tickRunnable);
    }
}
