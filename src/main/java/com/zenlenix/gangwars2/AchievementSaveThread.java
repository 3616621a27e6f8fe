/*
 * Runs AchievementManager.saveRewards for one tier id on its own thread, keeping the server
 * request off the caller's thread.
 */
package com.zenlenix.gangwars2;

class AchievementSaveThread extends Thread {

	private final int rewardId;
	final AchievementManager manager;
	
	AchievementSaveThread(AchievementManager manager, int rewardId){
		super();
		this.manager = manager;
		this.rewardId = rewardId;
	}
	
	@Override
	public void run() {
		manager.saveRewards(rewardId);
	}}
