/*
 * Worker that sends the notification choice to the server, then posts refreshTask so the
 * checkboxes show the outcome.
 */
package com.zenlenix.gangwars2.arena;

class SaveSettingsThread extends Thread {
	final SettingsFragment fragment;

	SaveSettingsThread(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.sendNotificationSetting();
		fragment.uiHandler.post(fragment.refreshTask);
	}
}
