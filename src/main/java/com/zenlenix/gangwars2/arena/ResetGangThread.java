package com.zenlenix.gangwars2.arena;

class ResetGangThread extends Thread {
	final GangFragment gangInfo;

	ResetGangThread(GangFragment gangInfo) {
		this.gangInfo = gangInfo;
	}

	/**
	 * Calls fetchGangGroup with null, then posts refreshRunnable to postHandler.
	 */
	public void run() {
		gangInfo.fetchGangGroup(null);
		gangInfo.postHandler.post(gangInfo.refreshRunnable);
	}
}
