/*
 * Worker thread that calls acceptInvitation with the double and long given at construction, then
 * posts refreshRunnable to postHandler once the call returns.
 */
package com.zenlenix.gangwars2.arena;

class TimedLoadThread extends Thread {
	final GangFragment gangInfo;

	TimedLoadThread(GangFragment gangInfo, double cost, long adjust) {
		this.gangInfo = gangInfo;
		this.cost = cost;
		this.adjust = adjust;
	}

	public void run() {
		gangInfo.acceptInvitation(cost, adjust);
		gangInfo.postHandler.post(gangInfo.refreshRunnable);
	}

	private final double cost;
	private final long adjust;
}
