/*
 * OK-button listener for BankFragment.showAlert. A click only dismisses the alert, with no
 * follow-up action on the fragment.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class OkDismissListener implements View.OnClickListener {
    final BankFragment owner;
    private final Dialog dialog;

    OkDismissListener(BankFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
