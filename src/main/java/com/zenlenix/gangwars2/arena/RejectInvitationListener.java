/*
 * Click handler for an invitation row's reject button, which passes its invitation to the owning
 * fragment with action code 2.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;

import com.melviren.roleplayinggame.bo.InvitationInfo;

class RejectInvitationListener implements View.OnClickListener {
    final InvitationAdapter adapter;
    private final InvitationInfo invitation;

    RejectInvitationListener(InvitationAdapter adapter, InvitationInfo invite) {
        this.adapter = adapter;
        invitation = invite;
    }

    public void onClick(View view) {
        // With a null invitation the tap is ignored.
        if (invitation != null) {
            adapter.owner.performInvitationAction(invitation, (byte) 2);
        }
    }
}
