/*
 * Waits 900 ms, then posts the stamina runnable on advanceHandler, which applies damage and
 * redraws the step; exceptions are ignored.
 */
package com.zenlenix.gangwars2.views;

class DelayedStaminaThread extends Thread {
	final TutorialController  owner;

	DelayedStaminaThread(TutorialController tutorialController) {
		owner = tutorialController;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(900);

			owner.advanceHandler.post(owner.staminaRunnable);

		} catch (Exception ex) {

		}
	}
}
