/*
 * Click handler that only dismisses the dialog it was given; showConfirmDialog attaches it to the
 * OK button of every confirm dialog it builds.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class DismissOkClickListener implements View.OnClickListener {

    final GangInvitationFragment fragment;

    DismissOkClickListener(GangInvitationFragment gangInvitationFragment, Dialog dialog) {
        fragment = gangInvitationFragment;
        this.dialog = dialog;
    }

    private final Dialog dialog;

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
