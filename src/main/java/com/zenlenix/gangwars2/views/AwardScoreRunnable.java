/*
 * Sets the host's current damage to 100 and applies it at index 2, adds 10 to player 0's score,
 * refreshes opponents 0 and 2, then redraws the current tutorial step.
 */
package com.zenlenix.gangwars2.views;

class AwardScoreRunnable implements Runnable {

	final TutorialController owner;
	AwardScoreRunnable(TutorialController tutorialController) {
		owner = tutorialController;
	}

	@Override
	public void run() {

		owner.host.setCurrentDamage(100);

		owner.host.applyDamage(2, owner.host.getCurrentDamage());

		
		owner.host.players.get(0).setScore(owner.host.players.get(0).getScore() + 10);
		owner.host.refreshOpponent(0);
		owner.host.refreshOpponent(2);

		owner.showStep();
	}	
}
