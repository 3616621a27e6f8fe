/*
 * OK-button listener for BankFragment.showConfirmDialog. It always dismisses the dialog, then
 * starts the stored transaction only when option is 1. For example, option 1 with amount 250 calls
 * startTransaction(250, 1); any other option just closes the dialog.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class ConfirmTransactionListener implements View.OnClickListener {
    final BankFragment owner;
    private final Dialog dialog;
    private final int option;
    private final double amount;

    ConfirmTransactionListener(BankFragment owner, Dialog dialog, int option, double amount) {
        this.owner = owner;
        this.dialog = dialog;
        this.option = option;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if(option==1){
            owner.startTransaction(amount, (byte) option);
        }

    }
}
