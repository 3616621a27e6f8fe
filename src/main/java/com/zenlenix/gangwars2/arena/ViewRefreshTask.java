/*
 * Runnable that redraws the fighter list via refreshViews; FighterLoadThread posts it to
 * mainHandler.
 */
package com.zenlenix.gangwars2.arena;

class ViewRefreshTask implements Runnable {
	final FightFragment fragment;

	ViewRefreshTask(FightFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshViews();
	}
}
