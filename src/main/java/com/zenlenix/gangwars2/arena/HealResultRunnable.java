/*
 * Runnable posted by HealCharacterThread that runs HospitalFragment.onHealComplete on the
 * handler's thread.
 */
package com.zenlenix.gangwars2.arena;

class HealResultRunnable implements Runnable {

	final HospitalFragment owner;

	HealResultRunnable(HospitalFragment hospitalFragment) {
		owner = hospitalFragment;
	}

	@Override
	public void run() {
		owner.onHealComplete();
	}
}
