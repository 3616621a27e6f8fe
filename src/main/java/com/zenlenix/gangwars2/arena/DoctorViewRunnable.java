/*
 * Runnable posted to the fragment's handler that calls HospitalFragment.updateDoctorView.
 */
package com.zenlenix.gangwars2.arena;

class DoctorViewRunnable implements Runnable {

	final HospitalFragment owner;

	DoctorViewRunnable(HospitalFragment hospitalFragment) {
		owner = hospitalFragment;
	}

	@Override
	public void run() {
		owner.updateDoctorView();
	}
}
