/*
 * If GameState.isLoaded is set, clears it and gives DashBoard's centerLayout the main_childbg
 * background. Later runs then do nothing until the flag is set again. Exceptions are swallowed.
 */
package com.zenlenix.gangwars2.arena;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.GameState;

class ResetBackgroundTask implements Runnable {

	final DashboardFragment owner;

	ResetBackgroundTask(DashboardFragment dashboardFragment) {
		owner = dashboardFragment;
	}

	@Override
	public void run() {
		try {
			if (GameState.isLoaded) {
				GameState.isLoaded = false;
				((DashBoard) owner.context).centerLayout
						.setBackgroundResource(R.drawable.main_childbg);
			}
		} catch (Exception e) {
		}
	}
}
