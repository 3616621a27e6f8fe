/*
 * Runnable posted by FriendInviteDialog.showToast that shows its message as a long toast using the
 * dialog's context.
 */
package com.zenlenix.gangwars2.activities;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	private final String message;
	final FriendInviteDialog owner;
	
	ToastRunnable(FriendInviteDialog dialog, String msg) {
		owner = dialog;
		message = msg;
	}

	@Override
	public void run() {
		Toast.makeText(owner.context, message, Toast.LENGTH_LONG).show();
	}
}
