/*
 * Fills the arena controller's player list with bot players on a one-second countdown driven by a
 * Handler. Each run decrements pendingScreen. Once the counter is at or below one, a list of one
 * entry gets bots 0 to 2 and a list of three entries gets bot 2. The controller then re-checks the
 * count, and the power pack fragment, if there is one, is shown the new list. The task reposts
 * itself only while pendingScreen was positive when the run began.
 */
package com.zenlenix.gangwars2.activities;

import android.os.Handler;
import android.util.Log;

import com.melviren.roleplayinggame.dao.ArenaPlayerInfo;

class ArenaBotFillTask implements Runnable {

    final ArenaController arenaController;

    private final Handler handler;

    ArenaBotFillTask(ArenaController archController, Handler mhandler) {
        arenaController = archController;
        handler = mhandler;
    }

    @Override
    public void run() {
        // Example: starting from 3, the runs leave 2 (no fill), then 1 (fill), then 0 (fill tried
        // again, skipped if the size is no longer 1 or 3), and the fourth run sees 0 and stops
        // rescheduling.
        if(arenaController.pendingScreen > 0) {
        	if(arenaController.pendingScreen > 0) {
        		--arenaController.pendingScreen;
        	}

        	if(arenaController.pendingScreen <= 1) {
        		try {
        			if(arenaController.players != null) {	
        				if(arenaController.players.size() == 1) {
        					arenaController.isTutorial = true;
        			
        					// Each bot is appended only when canAddPlayer accepts it.
        					// getBotPlayers needs at least three entries, or the catch below
        					// silently ends the fill partway through.
        					if(arenaController.canAddPlayer((ArenaPlayerInfo) arenaController.userPower.getBotPlayers().get(0))) {
        						arenaController.players.add((ArenaPlayerInfo) arenaController.userPower.getBotPlayers().get(0));
        					}
        					if(arenaController.canAddPlayer((ArenaPlayerInfo) arenaController.userPower.getBotPlayers().get(1))) {
        						arenaController.players.add((ArenaPlayerInfo) arenaController.userPower.getBotPlayers().get(1));
        					}
        					if(arenaController.canAddPlayer((ArenaPlayerInfo) arenaController.userPower.getBotPlayers().get(2))) {
        						arenaController.players.add((ArenaPlayerInfo) arenaController.userPower.getBotPlayers().get(2));
        					}
        					arenaController.players.get(0).setHost(true);

        					arenaController.checkEnoughPlayers(arenaController.players);
        					
        					if(arenaController.powerPackFragment != null) {
        						arenaController.powerPackFragment.showPlayers(arenaController.players);
        					}
        					Log.v("mParticipantsList.size()==1", "WITH 3 BOTS");
        				} else if(arenaController.players.size() == 3) {
        					arenaController.isTutorial = true;
        					if(arenaController.canAddPlayer((ArenaPlayerInfo) arenaController.userPower.getBotPlayers().get(2))) {
        						arenaController.players.add((ArenaPlayerInfo) arenaController.userPower.getBotPlayers().get(2));
        					}
        					arenaController.checkEnoughPlayers(arenaController.players);
        					
        					if(arenaController.powerPackFragment != null) {
        						arenaController.powerPackFragment.showPlayers(arenaController.players);
        					}
        					Log.v("mParticipantsList.size()==3", "WITH BOTS ONLY = ");
        				} 	
        			}
        		} catch(Exception e) {
        		}
        	}
        	handler.postDelayed(this, 1000);
        } 
    }
}
