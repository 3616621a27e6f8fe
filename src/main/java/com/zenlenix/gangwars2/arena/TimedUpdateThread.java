/*
 * Worker thread that calls rejectInvitation with the double and long given at construction, then
 * posts refreshRunnable to postHandler once the call returns.
 */
package com.zenlenix.gangwars2.arena;

class TimedUpdateThread extends Thread {
	final GangFragment gangInfo;

	TimedUpdateThread(GangFragment gangInfo, double cost, long adjust) {
		this.gangInfo = gangInfo;
		this.cost = cost;
		this.adjust = adjust;
	}

	public void run() {
		gangInfo.rejectInvitation(cost, adjust);
		gangInfo.postHandler.post(gangInfo.refreshRunnable);
	}

	private final double cost;
	private final long adjust;
}
