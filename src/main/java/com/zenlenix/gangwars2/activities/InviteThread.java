/*
 * Background thread that runs the dialog's postInvite with the sender and receiver ids, keeping
 * the network call off the thread that started it.
 */
package com.zenlenix.gangwars2.activities;

class InviteThread extends Thread {
	private final String senderFbId;
	private final String receiverFbId;
	final FriendInviteDialog owner;
	
	InviteThread(FriendInviteDialog dialog, String sender, String receiver) {
		super();
		owner = dialog;
		senderFbId = sender;
		receiverFbId = receiver;
	}

	@Override
	public void run() {
		owner.postInvite(senderFbId, receiverFbId);
	}
}
