/*
 * Worker thread that runs joinGangGroup with the given value off the calling thread, then posts
 * refreshRunnable to postHandler only after that returns.
 */
package com.zenlenix.gangwars2.arena;

class DoubleActionThread extends Thread {
	final GangFragment gangInfo;

	DoubleActionThread(GangFragment gangInfo, double operation) {
		this.gangInfo = gangInfo;
		this.operation = operation;
	}

	/**
	 * Calls joinGangGroup, then posts refreshRunnable.
	 */
	public void run() {
		gangInfo.joinGangGroup(operation);
		gangInfo.postHandler.post(gangInfo.refreshRunnable);
	}

	private final double operation;
}
