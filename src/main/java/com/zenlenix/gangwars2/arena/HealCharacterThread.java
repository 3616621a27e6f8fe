/*
 * Sends the heal request off the UI thread, then posts the heal-result runnable unless the
 * fragment is detached, paused or stopped.
 */
package com.zenlenix.gangwars2.arena;

class HealCharacterThread extends Thread {

	final HospitalFragment owner;

	HealCharacterThread(HospitalFragment hospitalFragment) {
		owner = hospitalFragment;
	}

	@Override
	public void run() {
		owner.sendHealRequest();

		if (!owner.detached && !owner.paused && !owner.stopped) {
			owner.handler.post(owner.showHealResultRunnable);
		}
	}
}
