package com.zenlenix.gangwars2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.GameState;

/**
 * OK button of the failure dialog. When GameState.isMusicOn is set it sends internal result 11 to
 * the DashBoard before dismissing, so the context must be a DashBoard.
 */
class ContinueDialogListener implements View.OnClickListener {

    final GodfatherOfferManager owner;
    private final Dialog dialog;
    final Context context;

    ContinueDialogListener(GodfatherOfferManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
        this.context = owner.context;
    }

    @Override
    public void onClick(View v) {

        try {
            if (GameState.isMusicOn) {
                Intent i = new Intent();
                ((DashBoard) context).onInternalResult(11, 0, i);
            }

            // Dismissal sits after the dashboard call inside the same try.
            dialog.dismiss();
        } catch (Exception ex) {

        }
    }
}
