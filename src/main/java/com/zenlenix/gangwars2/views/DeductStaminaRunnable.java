/*
 * Sets the host's current damage to 20 and applies it at index 2, takes 10 from player 0's
 * getArenaStemina value, refreshes opponents 0 and 2, then redraws the current step.
 */
package com.zenlenix.gangwars2.views;

class DeductStaminaRunnable implements Runnable {

	final TutorialController owner;

	DeductStaminaRunnable(TutorialController tutorialController) {
		owner = tutorialController;
	}

	@Override
	public void run() {

		owner.host.setCurrentDamage(20);
		owner.host.applyDamage(2, owner.host.getCurrentDamage());

		owner.host.players.get(0).setArenaStemina(owner.host.players.get(0).getArenaStemina() - 10);
		owner.host.refreshOpponent(0);
		owner.host.refreshOpponent(2);

		owner.showStep();
	}
}
