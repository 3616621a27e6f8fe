/*
 * Loads hospital info off the UI thread, then posts the doctor-view update through the fragment's
 * handler unless the fragment is detached, paused or stopped.
 */
package com.zenlenix.gangwars2.arena;

class FetchHospitalInfoThread extends Thread {

	final HospitalFragment owner;

	FetchHospitalInfoThread(HospitalFragment hospitalFragment) {
		owner = hospitalFragment;
	}

	@Override
	public void run() {
		owner.fetchHospitalInfo();

		if (!owner.detached && !owner.paused && !owner.stopped) {
			owner.handler.post(owner.showDoctorRunnable);
		}
	}
}
