/*
 * Counts down opponent 1's power-up once per second. When the count reaches zero it hides the
 * shield, clears the power-up and refreshes that opponent. The chain reposts once more and stops
 * on the next run. If the count is already zero, nothing runs.
 */
package com.zenlenix.gangwars2.arena;

import android.os.Handler;
import android.view.View;

class ArenaTimerTicker implements Runnable {
	final ArenaFragment fragment;

	private final Handler handler;

	ArenaTimerTicker(ArenaFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	public void run() {
		if (fragment.opponent1PowerUpSeconds > 0) {
			if (fragment.opponent1PowerUpSeconds > 0)
				fragment.opponent1PowerUpSeconds = fragment.opponent1PowerUpSeconds - 1;
			if (fragment.opponent1PowerUpSeconds <= 0) {
				fragment.opponent1Shield.setVisibility(View.GONE);
				fragment.clearPowerUp(fragment.opponent1Index);
				fragment.updateOpponent1();
			}
			handler.postDelayed(this, 1000);
		}
	}
}
