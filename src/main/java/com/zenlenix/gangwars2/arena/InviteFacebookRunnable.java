/*
 * Runnable that opens the Facebook invite dialog through showFacebookInviteDialog; the fragment
 * holds it as inviteFacebookTask.
 */
package com.zenlenix.gangwars2.arena;

class InviteFacebookRunnable implements Runnable {

    final GangInvitationFragment fragment;

    InviteFacebookRunnable(GangInvitationFragment gangInvitationFragment) {
        fragment = gangInvitationFragment;
    }

    public void run() {
        fragment.showFacebookInviteDialog();
    }
}
