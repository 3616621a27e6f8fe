/*
 * Click handler that only dismisses the dialog it was given; showConfirmDialog attaches it to the
 * Cancel button when that button is shown.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class DismissCancelClickListener implements View.OnClickListener {

    final GangInvitationFragment fragment;

    DismissCancelClickListener(GangInvitationFragment gangInvitationFragment, Dialog dialog) {
        fragment = gangInvitationFragment;
        this.dialog = dialog;
    }

    private final Dialog dialog;

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
