/*
 * Runs on the animator's handler thread and starts a freshly built host animation on each host
 * bullet; any exception, such as one from a null bullet view, is swallowed.
 */
package com.zenlenix.gangwars2.activities;

class HostAnimationRunnable implements Runnable {
	private final int animationType;
	final HostAnimationThread starter;
	
	HostAnimationRunnable(HostAnimationThread thread, int type) {
		starter = thread;
		animationType = type;
	}

	@Override
	public void run() {
		try {
			for (int i = 0; i < starter.owner.hostBullets.size(); i++) {
				starter.owner.hostBullets.get(i).startAnimation(
						starter.owner.createHostAnim(animationType));

			}
		} catch (Exception e) {
		}
	}
}
