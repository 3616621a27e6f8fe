package com.zenlenix.gangwars2;

import android.app.Dialog;
import android.view.View;

import com.zenlenix.gangwars2.common.GameState;

/**
 * OK button of the offer 9 failure dialog. It reopens the profile dialog when GameState.isMusicOn
 * is set, otherwise the name dialog, so the user can retry.
 */
class OkRetryListener implements View.OnClickListener {

    final GodfatherOfferManager owner;
    private final Dialog dialog;

    OkRetryListener(GodfatherOfferManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        try {

            if (GameState.isMusicOn) {
                owner.showProfileTypeDialog(true);
            } else {
                owner.showOfferInfoDialog();
            }

            dialog.dismiss();
        } catch (Exception ex) {

        }

    }
}
