/*
 * Waits 500 ms and posts the reward runnable, then waits 800 ms more and posts the advance
 * runnable, so the step redraws about 1.3 s after start.
 */
package com.zenlenix.gangwars2.views;

class DelayedRewardThread extends Thread{

	final TutorialController owner;

	DelayedRewardThread(TutorialController tutorialController){
		owner = tutorialController;
	}
	@Override
	public void run() {
		try {

			Thread.sleep(500);
			owner.rewardHandler.post(owner.rewardRunnable);
			Thread.sleep(800);
			owner.advanceHandler.post(owner.advanceRunnable);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	}
