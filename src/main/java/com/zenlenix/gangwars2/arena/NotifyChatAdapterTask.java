/*
 * Tells the dashboard's messageAdapter that its data changed and stacks messageList from the
 * bottom. Exceptions are swallowed.
 */
package com.zenlenix.gangwars2.arena;

class NotifyChatAdapterTask implements Runnable {

	final DashboardFragment owner;

	NotifyChatAdapterTask(DashboardFragment dashboardFragment) {
		owner = dashboardFragment;
	}

	@Override
	public void run() {
		try {
			owner.messageAdapter.notifyDataSetChanged();
			owner.messageList.setStackFromBottom(true);
		} catch (Exception e) {
		}
	}
}
