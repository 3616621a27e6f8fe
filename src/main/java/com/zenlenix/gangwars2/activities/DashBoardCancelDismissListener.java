/*
 * Click listener whose only action is dismissing the dialog passed to its constructor; the clicked
 * view is ignored, so any button can use it.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

class DashBoardCancelDismissListener
implements android.view.View.OnClickListener {

    final DashBoard dashBoard;

    private final Dialog dialog;

            DashBoardCancelDismissListener(DashBoard dashboard, Dialog dialog) {
        super();
        dashBoard = dashboard;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {  			
        dialog.dismiss();
    }
}
