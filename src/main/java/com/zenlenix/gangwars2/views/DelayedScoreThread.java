/*
 * Waits 600 ms, then posts the score runnable on advanceHandler; any exception, including an
 * interrupted sleep, is silently dropped.
 */
package com.zenlenix.gangwars2.views;

class DelayedScoreThread extends Thread{
	final TutorialController owner; 
	DelayedScoreThread(TutorialController tutorialController){
		owner=tutorialController;
	}
	@Override
	public void run() {
		try{
			Thread.sleep(600);
			owner.advanceHandler.post(owner.scoreRunnable);
		}catch(Exception ex){
			
		}
	}	
}
