package com.zenlenix.gangwars2.activities;

import android.util.Log;

import com.melviren.roleplayinggame.utils.GameState;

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
            Log.e("syncAgain: ", exception.getMessage());
        }
        // This runs whether or not the retry threw. A still-pending sync posts the failure
        // runnable to mainHandler.
        if (GameState.syncInfo.getIsChanged()) {
        	dashBoard.mainHandler.post(dashBoard.tickRunnable);
        }
    }
}
