/*
 * Click listener that dismisses its dialog on click. It holds the jobs fragment but does not call
 * it when clicked.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class DismissPopupListener implements View.OnClickListener {
    final JobsFragment2 owner;
    private final Dialog dialog;

    DismissPopupListener(JobsFragment2 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
