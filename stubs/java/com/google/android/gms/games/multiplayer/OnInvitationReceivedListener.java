package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for Google Play games services' invitation listener, which no registry serves. No
 * other device is here to invite the player, so it is never called.
 */
public interface OnInvitationReceivedListener {

	void onInvitationReceived(Invitation invitation);

	void onInvitationRemoved(String invitationId);
}
