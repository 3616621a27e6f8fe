/*
 * Sends the claim request off the UI thread, then posts claimDoneTask so onClaimResult runs on
 * mainHandler's thread.
 */
package com.zenlenix.gangwars2.arena;

class ClaimThread extends Thread {
	final NeighborhoodFragment fragment;

	ClaimThread(NeighborhoodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.claimNeighborhoodRequest();
		fragment.mainHandler.post(fragment.claimDoneTask);
	}
}
