/*
 * Worker thread that sends one friend-code invite through sendFriendCodeInvite; inviteByFriendCode
 * starts it after showing progress, and the code is fixed at construction.
 */
package com.zenlenix.gangwars2.arena;

class FriendCodeInviteThread extends Thread {

    final GangInvitationFragment fragment;

    FriendCodeInviteThread(GangInvitationFragment gangInvitationFragment, String friendCode) {
        fragment = gangInvitationFragment;
        this.friendCode = friendCode;
    }

    private final String friendCode;

    @Override
    public void run() {
        fragment.sendFriendCodeInvite(friendCode);
    }
}
