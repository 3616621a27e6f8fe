/*
 * Click listener that dismisses the dialog given at construction whenever a view it is attached to
 * is clicked, and does nothing else.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

class DashBoardPressDismissListener
implements android.view.View.OnClickListener {

    private final Dialog dialog;

    final DashBoard dashBoard;

    DashBoardPressDismissListener(DashBoard dashboard, Dialog dialog) {
        super();
        dashBoard = dashboard;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
