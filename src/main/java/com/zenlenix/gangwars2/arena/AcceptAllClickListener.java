/*
 * Click handler for the accept-all button of the invitations dialog: when the fragment holds at
 * least one invitation, it starts action type 3 with no single invitation.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;

class AcceptAllClickListener implements View.OnClickListener {

    final GangInvitationFragment fragment;

    AcceptAllClickListener(GangInvitationFragment gangInvitationFragment) {
        fragment = gangInvitationFragment;
    }

    public void onClick(View v) {
        if (fragment.invitations != null && fragment.invitations.size() > 0) {
            fragment.performInvitationAction(null, (byte) 3);
        }
    }
}
