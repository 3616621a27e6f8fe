package com.zenlenix.gangwars2.arena;

import com.zenlenix.gangwars2.RPGSApplication;
import com.zenlenix.gangwars2.common.GameState;

class ArenaLoadRunnable implements Runnable {
	final ArenaResultFragment fragment;

	ArenaLoadRunnable(ArenaResultFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		try {
			// The auth listener handles the login result. If authorize throws, the error is
			// logged.
			RPGSApplication.facebookSession.authorize(fragment.arenaController, GameState.facebookPermissions, -1, new FacebookAuthListener(fragment));
		} catch (Exception err) {
			err.printStackTrace();
		}

	}
}
