/*
 * Posted by NeighborhoodFetchThread when the fetch ends, so onNeighborhoodLoaded updates the views
 * on mainHandler's thread.
 */
package com.zenlenix.gangwars2.arena;

class LoadNeighborhoodTask implements Runnable {
	final NeighborhoodFragment fragment;

	LoadNeighborhoodTask(NeighborhoodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.onNeighborhoodLoaded();

	}
}
