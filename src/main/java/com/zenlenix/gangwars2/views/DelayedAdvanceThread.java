/*
 * Waits 600 ms off the handler's thread, then posts the advance runnable to advanceHandler so the
 * step is redrawn there.
 */
package com.zenlenix.gangwars2.views;

class DelayedAdvanceThread extends Thread {
	final TutorialController owner;

	DelayedAdvanceThread(TutorialController tutorialController) {
		owner = tutorialController;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(600);
			owner.advanceHandler.post(owner.advanceRunnable);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
