/*
 * Waits half a second on a background thread, then posts healthRefreshTask to idleHandler. If the
 * sleep is interrupted, the task is never posted.
 */
package com.zenlenix.gangwars2.arena;

class HalfSecondDelayThread extends Thread {

	final ArenaFragment fragment;
	HalfSecondDelayThread(ArenaFragment fragment)
	{
		this.fragment = fragment;
	}

	public void run() {
		try {
			Thread.sleep(500);
			fragment.idleHandler.post(fragment.healthRefreshTask);
		} catch (Exception e) {
		}
	}
}
