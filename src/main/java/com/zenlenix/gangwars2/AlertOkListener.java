/*
 * OK-button handler for GodfatherOfferManager's success alert (showAlert). Clicking it only
 * dismisses that dialog; nothing else runs afterwards.
 */
package com.zenlenix.gangwars2;

import android.app.Dialog;
import android.view.View;

class AlertOkListener implements View.OnClickListener {

    final GodfatherOfferManager owner;
    private final Dialog dialog;

    AlertOkListener(GodfatherOfferManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

    }
}
