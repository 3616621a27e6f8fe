/*
 * Cancel-button listener for BankFragment.showConfirmDialog. A click only dismisses the
 * confirmation, so no transaction starts.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class CancelDismissListener implements View.OnClickListener {
    final BankFragment owner;
    private final Dialog dialog;

    CancelDismissListener(BankFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
