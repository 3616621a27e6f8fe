/*
 * Ticks the third opponent's power-up timer once a second through the given handler. Each run that
 * starts with a positive count takes one second off and reposts itself. When the count reaches
 * zero it hides the shield, clears the power-up and refreshes that opponent. The next run finds
 * zero and stops reposting.
 */
package com.zenlenix.gangwars2.arena;

import android.os.Handler;
import android.view.View;

class CountdownTask implements Runnable {
	final ArenaFragment countdownOwner;

	private final Handler handler;

	CountdownTask(ArenaFragment owner, Handler handler) {
		countdownOwner = owner;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (countdownOwner.opponent3PowerUpSeconds > 0) {
			// Update seconds
			if (countdownOwner.opponent3PowerUpSeconds > 0) {
				countdownOwner.opponent3PowerUpSeconds--;
			}
			if (countdownOwner.opponent3PowerUpSeconds <= 0) {
				countdownOwner.opponent3Shield.setVisibility(View.GONE);

				countdownOwner.clearPowerUp(countdownOwner.opponent3Index);
				countdownOwner.updateOpponent3();

			}

			handler.postDelayed(this, 1000);
		}
	}
}
