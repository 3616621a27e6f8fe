/*
 * Background thread that passes its start, end and duration values to the owner's saveStats, then
 * posts stopTask to the UI handler once that call returns.
 */
package com.zenlenix.gangwars2.activities;

class StatsAnimateThread extends Thread {
	private final int startX, startY, endX, endY, duration;
	final MyStats owner;
	
	StatsAnimateThread(MyStats activity, int startX, int startY, int endX, int endY, int duration) {
		super();
		owner = activity;
		this.startX = startX; this.startY = startY;
		this.endX = endX; this.endY = endY;
		this.duration = duration;
	}
	
	@Override
	public void run() {
		owner.saveStats(startX, startY, endX, endY, duration);
		owner.uiHandler.post(owner.stopTask);
	}
}
