/*
 * OK button of availOffer's message dialog. It only dismisses the dialog, so no offer request is
 * started from it.
 */
package com.zenlenix.gangwars2;

import android.app.Dialog;
import android.view.View;

class RespectDialogOkListener implements View.OnClickListener {

    final GodfatherOfferManager owner;
    private final Dialog dialog;

    RespectDialogOkListener(GodfatherOfferManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
