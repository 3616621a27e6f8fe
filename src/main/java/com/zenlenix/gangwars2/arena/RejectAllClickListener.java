/*
 * Click handler for the reject-all button: when at least one invitation is held, it starts action
 * type 4 with no single invitation.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;

class RejectAllClickListener implements View.OnClickListener {

    final GangInvitationFragment fragment;

    RejectAllClickListener(GangInvitationFragment gangInvitationFragment) {
        fragment = gangInvitationFragment;
    }

    public void onClick(View v) {
        if (fragment.invitations != null && fragment.invitations.size() > 0) {
            fragment.performInvitationAction(null, (byte) 4);
        }
    }
}
