/*
 * Cancel-button listener for BankFragment.showAlert. A click only dismisses the dialog it was
 * built with and has no other effect on the fragment.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final BankFragment owner;
    private final Dialog dialog;

    CancelDialogListener(BankFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
