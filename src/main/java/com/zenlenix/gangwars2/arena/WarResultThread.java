/*
 * Fetches the selected war's result off the UI thread, then posts warResultDoneTask to mainHandler
 * to show or report it.
 */
package com.zenlenix.gangwars2.arena;

class WarResultThread extends Thread {
	final NeighborhoodFragment fragment;

	WarResultThread(NeighborhoodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.fetchWarResult();

		fragment.mainHandler.post(fragment.warResultDoneTask);
	}
}
