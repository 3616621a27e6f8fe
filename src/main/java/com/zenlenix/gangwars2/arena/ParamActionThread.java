/*
 * Holds the three arguments for GangFragment.assignRole until the thread starts; the fields are
 * final, so the values are fixed at construction. The refresh is queued only after assignRole
 * returns, so it runs after that call's work.
 */
package com.zenlenix.gangwars2.arena;

class ParamActionThread extends Thread {
	final GangFragment gangInfo;

	ParamActionThread(GangFragment gangInfo, int operation, double cost,
			long adjust) {
		this.gangInfo = gangInfo;
		this.operation = operation;
		this.cost = cost;
		this.adjust = adjust;
	}

	/**
	 * Runs assignRole on this worker thread, then posts refreshRunnable to
	 * postHandler.
	 */
	public void run() {
		gangInfo.assignRole(operation, cost, adjust);
		gangInfo.postHandler.post(gangInfo.refreshRunnable);
	}

	private final int operation;
	private final double cost;
	private final long adjust;
}
