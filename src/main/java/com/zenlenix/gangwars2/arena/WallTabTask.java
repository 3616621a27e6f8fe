/*
 * Posted by CommentThread after the wall request, so showWallTab runs on mainHandler's thread.
 */
package com.zenlenix.gangwars2.arena;

class WallTabTask implements Runnable {
	final NeighborhoodFragment fragment;

	WallTabTask(NeighborhoodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.showWallTab();
	}
}
