/*
 * Runnable posted after invitations are fetched; on the UI thread it hides progress and opens the
 * invitations dialog.
 */
package com.zenlenix.gangwars2.arena;

class ShowInvitationsRunnable implements Runnable {

    final GangInvitationFragment fragment;

    ShowInvitationsRunnable(GangInvitationFragment gangInvitationFragment) {
        fragment = gangInvitationFragment;
    }

    public void run() {
        fragment.onInvitationsLoaded();
    }
}
