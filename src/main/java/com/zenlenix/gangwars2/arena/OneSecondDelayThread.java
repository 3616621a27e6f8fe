/*
 * Waits one second on a background thread, then posts pendingTask to idleHandler. If the sleep is
 * interrupted, the task is never posted.
 */
package com.zenlenix.gangwars2.arena;

class OneSecondDelayThread extends Thread {
	final ArenaFragment fragment;

	OneSecondDelayThread(ArenaFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		try {
			Thread.sleep(1000);
			fragment.idleHandler.post(fragment.pendingTask);
		} catch (Exception e) {
		}
	}
}
