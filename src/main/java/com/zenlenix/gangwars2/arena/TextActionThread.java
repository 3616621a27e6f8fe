/*
 * Worker thread carrying a double, a string and an int into GangFragment.sendMessage off the
 * calling thread; the refresh is posted to postHandler only after sendMessage returns.
 */
package com.zenlenix.gangwars2.arena;

class TextActionThread extends Thread {
	final GangFragment gangInfo;

	TextActionThread(GangFragment gangInfo, double operation,
			String additional, int cost) {
		this.gangInfo = gangInfo;
		this.operation = operation;
		this.additional = additional;
		this.cost = cost;
	}

	public void run() {
		// Calls sendMessage with operation, text and cost, then posts
		// refreshRunnable.
		gangInfo.sendMessage(operation, additional, cost);
		gangInfo.postHandler.post(gangInfo.refreshRunnable);
	}

	private final double operation;
	private final String additional;
	private final int cost;
}
