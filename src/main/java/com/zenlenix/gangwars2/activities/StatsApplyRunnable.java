/*
 * Posted by StatsReloadThread once weapons are loaded; it hides the progress dialog and shows the
 * items dialog for the stored key, value and flag, swallowing any exception.
 */
package com.zenlenix.gangwars2.activities;

class StatsApplyRunnable implements Runnable {
	private final String key;
	private final String value;
	private final boolean enabled;
	final StatsReloadThread starter;
	
	StatsApplyRunnable(StatsReloadThread thread, String itemKey, String itemValue, boolean isBg) {
		starter = thread;
		key = itemKey;
		value = itemValue;
		enabled = isBg;
	}
	
	@Override
	public void run() {
		try {
			starter.owner.hideProgress();
			starter.owner.showItemsDialog(key, value, enabled);
		} catch (Exception e) { }
	}
}
