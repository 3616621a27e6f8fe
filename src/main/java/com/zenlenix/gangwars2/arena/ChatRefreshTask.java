package com.zenlenix.gangwars2.arena;

class ChatRefreshTask implements Runnable {

	final DashboardFragment owner;

	ChatRefreshTask(DashboardFragment dashboardFragment) {
		owner = dashboardFragment;
	}

	/**
	 * Lays out the menu for the tutorial step, then binds the chat list to the room's messages.
	 */
	@Override
	public void run() {
		 owner.updateMenuLayout();
		 owner.refreshMessages();
	}
}
