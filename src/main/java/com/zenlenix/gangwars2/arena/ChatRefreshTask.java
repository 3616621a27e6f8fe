package com.zenlenix.gangwars2.arena;

class ChatRefreshTask implements Runnable {

	final DashboardFragment owner;

	ChatRefreshTask(DashboardFragment dashboardFragment) {
		owner = dashboardFragment;
	}

	/**
	 * Wraps updateMenuLayout so it can be handed around as a Runnable.
	 */
	@Override
	public void run() {
		 owner.updateMenuLayout();
	}
}
