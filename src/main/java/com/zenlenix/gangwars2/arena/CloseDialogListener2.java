/*
 * Click listener that dismisses the dialog it was built with. It keeps a reference to the jobs
 * fragment but does not call it.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener2 implements View.OnClickListener {
    final JobsFragment2 owner;
    private final Dialog dialog;


    CloseDialogListener2(JobsFragment2 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }

}
