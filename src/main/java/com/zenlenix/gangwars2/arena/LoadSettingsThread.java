/*
 * Worker that fetches the settings from the server, then posts refreshTask so the checkboxes are
 * redrawn on uiHandler.
 */
package com.zenlenix.gangwars2.arena;

class LoadSettingsThread extends Thread {
	final SettingsFragment fragment;

	LoadSettingsThread(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.loadSettingsFromServer();
		fragment.uiHandler.post(fragment.refreshTask);
	}
}
