/*
 * Background startup that sets the server URLs, collects logs, sends the login request and then
 * posts progressRunnable to the handler; any failure shows the launch error dialog instead.
 */
package com.zenlenix.gangwars2.activities;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.common.AppUtils;

class StartGameLoadThread extends Thread {
	final StartGame owner;

	StartGameLoadThread(StartGame activity) {
		super();
		owner = activity;
	}

	@Override
	public void run() {
		try {
			owner.configureServerUrls();
			AppUtils.logAndCollect(owner);
			owner.sendLoginRequest();
			owner.handler.post(owner.progressRunnable);
		} catch (Exception e) {
			owner.showErrorDialog(owner.getString(R.string.msg_app_lauch));
		}
	}
}
