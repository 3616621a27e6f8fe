/*
 * Click handler for the invitations dialog's close button; it dismisses the fragment's
 * invitationsDialog, which must already exist when clicked.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    final GangInvitationFragment fragment;

    CloseDialogClickListener(GangInvitationFragment gangInvitationFragment) {
        fragment = gangInvitationFragment;
    }

    public void onClick(View v) {
        fragment.invitationsDialog.dismiss();
    }
}
