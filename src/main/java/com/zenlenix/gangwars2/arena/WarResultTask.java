/*
 * Posted by WarResultThread, so onWarResultLoaded handles the fetched result on mainHandler's
 * thread.
 */
package com.zenlenix.gangwars2.arena;

class WarResultTask implements Runnable {
	final NeighborhoodFragment fragment;

	WarResultTask(NeighborhoodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.onWarResultLoaded();
	}
}
