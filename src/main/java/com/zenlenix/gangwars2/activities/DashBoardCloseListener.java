/*
 * Click listener that has the dashboard show its exit-without-sync dialog, dismisses the dialog it
 * was built with, and finally resets GameState.syncDialogShown to false.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

import com.melviren.roleplayinggame.utils.GameState;

class DashBoardCloseListener
implements android.view.View.OnClickListener {

    final DashBoard dashBoard;
    private final Dialog dialog;

            DashBoardCloseListener(DashBoard dashboard, Dialog dialog) {

        dashBoard = dashboard;
        this.dialog = dialog;
        
    }

    @Override
    public void onClick(View view) {
        dashBoard.showExitWithoutSyncDialog();
        dialog.dismiss();
        GameState.syncDialogShown = false;
    }
}
