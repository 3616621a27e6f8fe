/*
 * Posted to mainHandler by ClaimThread, so the claim outcome is handled on the handler's thread.
 */
package com.zenlenix.gangwars2.arena;

class ClaimResultTask implements Runnable {
	final NeighborhoodFragment fragment;

	ClaimResultTask(NeighborhoodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.onClaimResult();
	}
}
