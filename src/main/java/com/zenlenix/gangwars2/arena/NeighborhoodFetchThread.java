/*
 * Runs the neighborhood fetch off the UI thread, then posts neighborhoodLoadedTask, including
 * after a failed or empty reply.
 */
package com.zenlenix.gangwars2.arena;

class NeighborhoodFetchThread extends Thread {
	final NeighborhoodFragment fragment;

	NeighborhoodFetchThread(NeighborhoodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.fetchNeighborhoodVisit();

		fragment.mainHandler.post(fragment.neighborhoodLoadedTask);
	}
}
