/*
 * Runnable that tells the owning MyStats screen its server sync is done.
 */
package com.zenlenix.gangwars2.activities;

class StatsRefreshRunnable implements Runnable {
	final MyStats owner;
	
	StatsRefreshRunnable(MyStats activity) {
		owner = activity;
	}
	
	@Override
	public void run() {
		owner.onSyncDone();
	}
}
