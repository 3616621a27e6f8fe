/*
 * Waits 600 ms, then posts the schedule runnable, which ends the arena; an interrupted sleep posts
 * nothing and is silently ignored.
 */
package com.zenlenix.gangwars2.views;

class DelayedScheduleThread extends Thread{
	final TutorialController owner; 
	DelayedScheduleThread(TutorialController tutorialController){
		owner=tutorialController;
	}
	@Override
	public void run() {
		try{
			Thread.sleep(600);
			owner.scheduleHandler.post(owner.scheduleRunnable);
		}catch(Exception ex){
			
		}
	}	
}
