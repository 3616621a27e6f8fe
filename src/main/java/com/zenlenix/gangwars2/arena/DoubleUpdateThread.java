/*
 * Worker thread that runs leaveGroup with the given value, then posts refreshRunnable to
 * postHandler once the call returns.
 */
package com.zenlenix.gangwars2.arena;

class DoubleUpdateThread extends Thread {
	final GangFragment gangInfo;

	DoubleUpdateThread(GangFragment gangInfo, double operation) {
		this.gangInfo = gangInfo;
		this.operation = operation;
	}

	public void run() {
		gangInfo.leaveGroup(operation);
		gangInfo.postHandler.post(gangInfo.refreshRunnable);
	}

	private final double operation;
}
