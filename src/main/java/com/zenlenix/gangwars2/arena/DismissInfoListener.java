/*
 * Click listener that closes the dialog it was given on any click. The jobs fragment reference is
 * stored but not used here.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class DismissInfoListener implements View.OnClickListener {
    final JobsFragment2 owner;
    private final Dialog dialog;

    DismissInfoListener(JobsFragment2 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
