/*
 * Runnable that refreshes the trophies on the owning MyStats screen.
 */
package com.zenlenix.gangwars2.activities;

class StatsUpdateRunnable implements Runnable {
	final MyStats owner;
	
	StatsUpdateRunnable(MyStats activity) {
		owner = activity;
	}
	
	@Override
	public void run() {
		owner.refreshTrophies();
	}
}
