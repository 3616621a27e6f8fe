/*
 * Calls the host's arenaSync.takeTurnBotOne with 6; posted 500 ms into the stamina-to-health
 * transition.
 */
package com.zenlenix.gangwars2.views;

class ShowRewardRunnable implements Runnable {
	final TutorialController owner;

	ShowRewardRunnable(TutorialController tutorialController) {
		owner = tutorialController;
	}

	@Override
	public void run() {


		owner.host.arenaSync.takeTurnBotOne(6);
	}

}
