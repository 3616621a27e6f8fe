/*
 * Calls tickRoundTimer once per second while roundSecondsLeft is positive. Setting that field to
 * zero elsewhere ends the chain on its next run.
 */
package com.zenlenix.gangwars2.arena;

import android.os.Handler;

class CountdownTicker2 implements Runnable {

	private final Handler handler;
	final ArenaFragment fragment;
	CountdownTicker2(ArenaFragment fragment, Handler handler)
	{
		this.fragment = fragment;
		this.handler = handler;
	}

	public void run() {
		if (fragment.roundSecondsLeft > 0) {
			fragment.tickRoundTimer();
			handler.postDelayed(this, 1000);
		}
	}
}
