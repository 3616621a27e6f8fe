/*
 * Runnable that passes the upgrade result to the owning MyStats screen.
 */
package com.zenlenix.gangwars2.activities;

class StatsRedrawRunnable implements Runnable {
	final MyStats owner;
	
	StatsRedrawRunnable(MyStats activity) {
		owner = activity;
	}
	
	public void run() {
		owner.onUpgradeResult();
	}
}
