/*
 * Worker thread that runs fetchInvitations, then posts showInvitationsTask so the dialog opens on
 * the UI thread even if fetching failed.
 */
package com.zenlenix.gangwars2.arena;

class InvitationsFetchThread extends Thread {

    final GangInvitationFragment fragment;

    InvitationsFetchThread(GangInvitationFragment gangInvitationFragment) {
        fragment = gangInvitationFragment;
    }

    @Override
    public void run() {
        fragment.fetchInvitations();
        fragment.mainHandler.post(fragment.showInvitationsTask);
    }
}
