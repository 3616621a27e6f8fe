/*
 * Runnable that calls SettingsFragment.updateCheckboxes; the load and save threads post it to
 * uiHandler.
 */
package com.zenlenix.gangwars2.arena;

class RefreshCheckboxesTask implements Runnable {
	final SettingsFragment fragment;

	RefreshCheckboxesTask(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.updateCheckboxes();
	}
}
