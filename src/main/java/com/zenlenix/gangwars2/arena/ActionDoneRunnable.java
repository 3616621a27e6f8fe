/*
 * Posted to mainHandler once an accept or reject request ends, so onActionResult runs on the UI
 * thread.
 */
package com.zenlenix.gangwars2.arena;

class ActionDoneRunnable implements Runnable {

    final GangInvitationFragment fragment;

    ActionDoneRunnable(GangInvitationFragment gangInvitationFragment) {
        fragment = gangInvitationFragment;
    }

    public void run() {
        fragment.onActionResult();
    }
}
