/*
 * Click listener that dismisses its dialog and nothing more. It keeps a BossFightFragment
 * reference but does not use it on click.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final BossFightFragment owner;
    private final Dialog dialog;

    DismissDialogListener(BossFightFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
