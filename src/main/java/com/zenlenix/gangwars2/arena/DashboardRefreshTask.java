/*
 * Runnable that calls updateDashboardHealth, refreshing health and showing the latest fight
 * result.
 */
package com.zenlenix.gangwars2.arena;

class DashboardRefreshTask implements Runnable {
	final FightFragment fragment;

	DashboardRefreshTask(FightFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.updateDashboardHealth();
	}
}
