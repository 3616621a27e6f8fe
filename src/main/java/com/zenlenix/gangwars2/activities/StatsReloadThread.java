/*
 * Loads weapons in the background, then posts a StatsApplyRunnable with the same key, value and
 * flag to the owner's handler so the items are shown.
 */
package com.zenlenix.gangwars2.activities;

class StatsReloadThread extends Thread {
	private final String key;
	private final String value;
	private final boolean enabled;
	final MyStats owner;
	StatsReloadThread(MyStats activity, String itemKey, String itemValue, boolean isBg) {
		super();
		owner = activity;
		key = itemKey;
		value = itemValue;
		enabled = isBg;
	}
	@Override
	public void run()
	{
		owner.loadWeapons();
		owner.handler.post(new StatsApplyRunnable(this, key, value, enabled));
	}
}
