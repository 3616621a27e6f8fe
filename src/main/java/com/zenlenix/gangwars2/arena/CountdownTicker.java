/*
 * Runnable that counts opponent 2's power-up down once per second on the handler; when the count
 * reaches zero it hides the shield, clears the power-up and refreshes opponent 2.
 */
package com.zenlenix.gangwars2.arena;

import android.os.Handler;
import android.view.View;

class CountdownTicker implements Runnable {
	final ArenaFragment owner;

	CountdownTicker(ArenaFragment owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	public void run() {
		if (owner.opponent2PowerUpSeconds > 0) {
			if (owner.opponent2PowerUpSeconds > 0) {
				owner.opponent2PowerUpSeconds--;
			}
			if (owner.opponent2PowerUpSeconds <= 0) {
				owner.opponent2Shield.setVisibility(View.GONE);
				owner.clearPowerUp(owner.opponent2Index);
				owner.updateOpponent2();
			}
			// Reposts even after reaching zero; that last run sees no positive count and stops.
			// From 2: run to 1, run to 0 and clear, then stop.
			handler.postDelayed(this, 1000L);
		}
	}

	private final Handler handler;
}
