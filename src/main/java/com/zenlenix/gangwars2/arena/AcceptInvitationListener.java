/*
 * Click handler for an invitation row's accept button, which hands its invitation to the adapter's
 * owning fragment with action code 1.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;

import com.melviren.roleplayinggame.bo.InvitationInfo;

class AcceptInvitationListener implements View.OnClickListener {
    private final InvitationInfo invitation;
    final InvitationAdapter adapter;

    AcceptInvitationListener(InvitationAdapter adapter, InvitationInfo invite) {
        this.adapter = adapter;
        invitation = invite;
    }

    public void onClick(View view) {
        // A null invitation makes the click do nothing.
        if (invitation != null) {
            adapter.owner.performInvitationAction(invitation, (byte) 1);
        }
    }
}
