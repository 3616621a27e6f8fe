/*
 * Worker thread that calls kickMember with the int, double and long given at construction, then
 * posts refreshRunnable to postHandler once the call returns.
 */
package com.zenlenix.gangwars2.arena;

class ParamUpdateThread extends Thread {
	final GangFragment gangInfo;

	ParamUpdateThread(GangFragment gangInfo, int operation, double cost,
			long adjust) {
		this.gangInfo = gangInfo;
		this.operation = operation;
		this.cost = cost;
		this.adjust = adjust;
	}

	public void run() {
		gangInfo.kickMember(operation, cost, adjust);
		gangInfo.postHandler.post(gangInfo.refreshRunnable);
	}

	private final int operation;
	private final double cost;
	private final long adjust;
}
