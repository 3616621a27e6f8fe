/*
 * Worker thread for one accept or reject request: it runs sendInvitationAction, which stores its
 * outcome in the fragment, then posts actionDoneTask so onActionResult reads it on the UI thread.
 * The invitation is null for types 3 and 4.
 */
package com.zenlenix.gangwars2.arena;

import com.melviren.roleplayinggame.bo.InvitationInfo;

class InvitationActionThread extends Thread {

    final GangInvitationFragment fragment;

    InvitationActionThread(GangInvitationFragment gangInvitationFragment, InvitationInfo invitation, byte actionType) {
        fragment = gangInvitationFragment;
        this.invitation = invitation;
        this.actionType = actionType;
    }

    private final InvitationInfo invitation;
    private final byte actionType;

    @Override
    public void run() {
        fragment.sendInvitationAction(invitation, actionType);
        fragment.mainHandler.post(fragment.actionDoneTask);
    }
}
