/*
 * Worker thread that fetches the fighter list, then posts refreshTask to the fragment's
 * mainHandler to redraw it.
 */
package com.zenlenix.gangwars2.arena;

class FighterLoadThread extends Thread {
	final FightFragment fragment;

	FighterLoadThread(FightFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.fetchFighters();
		fragment.mainHandler.post(fragment.refreshTask);
	}
}
