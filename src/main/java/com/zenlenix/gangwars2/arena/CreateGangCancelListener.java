/*
 * Closes the create-gang dialog without sending anything, and clears the owner's
 * creatingDialogShown flag so the create button can open the dialog again.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class CreateGangCancelListener implements View.OnClickListener {
    private final Dialog dialog;
    final GangListFragment owner;
    CreateGangCancelListener(GangListFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        owner.creatingDialogShown = false;
        dialog.dismiss();
    }
}
