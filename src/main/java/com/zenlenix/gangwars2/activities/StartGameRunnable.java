/*
 * Handles the login result when run, and shows the launch error dialog if that throws.
 */
package com.zenlenix.gangwars2.activities;

import com.quarorio.games.dtmafia.gangster.R;

class StartGameRunnable implements Runnable {
	final StartGame owner;
	
	StartGameRunnable(StartGame activity) {
		owner = activity;
	}
	
	@Override
	public void run() {
		try {
			owner.handleLoginResult();
		} catch (Exception e) {
			owner.showErrorDialog(owner.getString(R.string.msg_app_lauch));
		}
	}
}
