/*
 * "Yes" button of the respect-points dialog in availOffer. It dismisses the dialog, then asks the
 * owner to refresh the dashboard.
 */
package com.zenlenix.gangwars2;

import android.app.Dialog;
import android.view.View;

class ConfirmOfferListener implements View.OnClickListener {

    final GodfatherOfferManager owner;
    private final Dialog dialog;

    ConfirmOfferListener(GodfatherOfferManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

        // Any failure during the refresh is swallowed, and the dialog has already been dismissed
        // by then.
        try {
            owner.refreshDashboard();
        } catch (Exception ex) {

        }
    }
}
