/*
 * Syncs stats with the server, then posts updateTask unless the owner's finishing, active or
 * backPressed flag is set.
 */
package com.zenlenix.gangwars2.activities;

class StatsLoadThread extends Thread {
	final MyStats owner;
	StatsLoadThread(MyStats activity) {
		super();
		owner = activity;
	}
	public void run() {
		owner.syncWithServer();
		if(!owner.finishing && !owner.active && !owner.backPressed)
			owner.uiHandler.post(owner.updateTask);
	}
}
