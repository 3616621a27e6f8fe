package com.zenlenix.gangwars2.arena;

import android.os.Handler;

/**
 * Counts down the player's own power-up once a second. At zero it clears the power-up, as the
 * opponents' tickers do; the player's card shows no shield, so nothing is redrawn.
 */
class HostPowerUpTicker implements Runnable {
	final ArenaFragment fragment;

	private final Handler handler;

	HostPowerUpTicker(ArenaFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	public void run() {
		if (fragment.hostPowerUpSeconds > 0) {
			fragment.hostPowerUpSeconds--;
			if (fragment.hostPowerUpSeconds <= 0) {
				fragment.clearPowerUp(fragment.selfIndex);
			}
			handler.postDelayed(this, 1000);
		}
	}
}
