/*
 * Runnable that calls GangFragment.refresh on whatever thread runs it.
 */
package com.zenlenix.gangwars2.arena;

class ReloadGangTask implements Runnable {
	final GangFragment gangInfo;

	ReloadGangTask(GangFragment gangInfo) {
		this.gangInfo = gangInfo;
	}

	public void run() {
		gangInfo.refresh();
	}
}
