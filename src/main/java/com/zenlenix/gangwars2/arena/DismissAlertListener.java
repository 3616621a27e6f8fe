/*
 * Click listener that dismisses its dialog when tapped. The jobs fragment reference is stored but
 * not used by the click.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class DismissAlertListener implements View.OnClickListener {
    final JobsFragment2 owner;
    private final Dialog dialog;

    DismissAlertListener(JobsFragment2 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
