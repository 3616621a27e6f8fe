/*
 * Posted at the last tutorial step; it only tells the host fragment to end the arena.
 */
package com.zenlenix.gangwars2.views;

class ScheduleNextRunnable implements Runnable {
	final TutorialController owner;

	ScheduleNextRunnable(TutorialController tutorialController) {
		owner = tutorialController;
	}

	@Override
	public void run() {
		owner.host.endArena();

	}

}
