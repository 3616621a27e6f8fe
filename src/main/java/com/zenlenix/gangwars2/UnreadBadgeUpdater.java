/*
 * Posted through ChatManager's handler each time a message arrives, and reads DashBoard fragments
 * through a cast of the ChatManager context. When the chat fragment is visible, it shows the
 * unread count on the badge or hides the badge at zero. When the dashboard fragment is visible, it
 * reloads its messages. Any exception, including a context that is not a DashBoard, is swallowed.
 */
package com.zenlenix.gangwars2;

import android.view.View;

import com.zenlenix.gangwars2.activities.DashBoard;

// Shows the unread chat message count on the chat screen, or the new messages in the home screen's list.
class UnreadBadgeUpdater implements Runnable{

	final ChatManager chatManager;

	UnreadBadgeUpdater(ChatManager chatmanager)
	{
		chatManager = chatmanager;
	}

	public void run()
	{
		try{
			if(((DashBoard) chatManager.context).chatFragment != null)
			{
				if(((DashBoard) chatManager.context).chatFragment.isVisible()) {
					if(chatManager.unreadCount > 0) {
						((DashBoard) chatManager.context).chatFragment.unreadBadge.setVisibility(View.VISIBLE);
						((DashBoard) chatManager.context).chatFragment.unreadBadge.setText((new StringBuilder(String.valueOf(chatManager.unreadCount))).toString());
						// An existing badge task is refreshed only when there are unread messages.
						if(((DashBoard) chatManager.context).chatFragment.badgeTask != null) {
							((DashBoard) chatManager.context).chatFragment.refreshBadgeTask();
						}
					} else {
						((DashBoard) chatManager.context).chatFragment.unreadBadge.setVisibility(View.GONE);
					}
					// The badge task is created on the first update while the chat fragment is
					// visible, even when the count is zero.
					if(((DashBoard) chatManager.context).chatFragment.badgeTask == null) {
						((DashBoard) chatManager.context).chatFragment.createBadgeTask();
					}
				}                
			}
			if(((DashBoard) chatManager.context).dashboardFragment != null && ((DashBoard) chatManager.context).dashboardFragment.isVisible()) {
				((DashBoard) chatManager.context).dashboardFragment.refreshMessages();
			}
		}
		catch(Exception e) {

		}
	}
}
