/*
 * Runnable that, when posted to a handler, redraws the controller's current tutorial step.
 */
package com.zenlenix.gangwars2.views;

class AdvanceStepRunnable implements Runnable {
	final TutorialController owner;

	AdvanceStepRunnable(TutorialController tutorialController) {
		owner = tutorialController;
	}

	@Override
	public void run() {
		owner.showStep();
	}

}
