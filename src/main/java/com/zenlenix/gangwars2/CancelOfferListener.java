/*
 * "No" button of the respect-points confirmation dialog in GodfatherOfferManager.availOffer. It
 * dismisses the dialog, so the offer request is never started.
 */
package com.zenlenix.gangwars2;

import android.app.Dialog;
import android.view.View;

class CancelOfferListener implements View.OnClickListener {

    final GodfatherOfferManager owner;
    private final Dialog dialog;

    CancelOfferListener(GodfatherOfferManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
