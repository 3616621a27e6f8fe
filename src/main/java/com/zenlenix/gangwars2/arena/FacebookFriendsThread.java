/*
 * Worker thread that runs fetchFacebookFriends off the UI thread; loadFacebookFriends starts it
 * after showing progress.
 */
package com.zenlenix.gangwars2.arena;

class FacebookFriendsThread extends Thread {

    final GangInvitationFragment fragment;

    FacebookFriendsThread(GangInvitationFragment gangInvitationFragment) {
        fragment = gangInvitationFragment;
    }

    @Override
    public void run() {
        fragment.fetchFacebookFriends();
    }
}
