/*
 * Turns arena events into comma-separated text messages for every other joined participant in a
 * real-time multiplayer room, and applies incoming messages to the players held by an
 * ArenaFragment. The broadcast methods build a string whose first field is the message type and
 * pass its bytes to sendReliable, which loops over the controller's participant list. On receipt,
 * onMessageReceived reads that first field and dispatches to a handler. Each handler finds the
 * matching entry in game.players by participant id, updates it, then calls refreshOpponent to
 * redraw it.
 */
package com.zenlenix.gangwars2;

import android.util.Log;
import android.widget.Toast;

import com.melviren.roleplayinggame.bo.ArenaAttackInfo;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.zenlenix.gangwars2.arena.ArenaFragment;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.GameState;

import java.io.UnsupportedEncodingException;

public class RealTimeMessageHandler {

	/**
	 * Type code that makes onMessageReceived restart the round through game.startRound().
	 */
	int typeRefresh = 1;
	public int typePowerUp=5,typeSync=6;
	/**
	 * Type code for health messages, for example "4,40,<id>" built in broadcastStatus.
	 */
	int typeHealth = 4 ;
	int healthValue = 40;

	
	ArenaFragment game;

	public RealTimeMessageHandler(ArenaFragment game) {
		this.game = game;

	}
	/**
	 * Skips the local participant and anyone whose status is not STATUS_JOINED. A send failure is
	 * swallowed; a connection toast appears only when music is off and no network is reported.
	 */
	private void sendReliable(byte[] data,boolean isReliable) {
		try {
			for (Participant p : game.arenaController.participants) {
				if(!p.getParticipantId().equals(game.arenaController.myParticipantId) && p.getStatus()== p.STATUS_JOINED){
					if(isReliable)
						Games.RealTimeMultiplayer.sendReliableMessage(game.arenaController.googleApiClient, null, data, game.arenaController.roomId, p.getParticipantId());
					else
						Games.RealTimeMultiplayer.sendReliableMessage(game.arenaController.googleApiClient, null, data, game.arenaController.roomId, p.getParticipantId());
				}
			}
		} catch (Exception e) {
			if(!GameState.isMusicOn && !AppUtils.isNetworkAvailable(game.arenaController))
				Toast.makeText(game.arenaController, "Please check your internet connection", Toast.LENGTH_LONG).show();

		}



	}
	// Messages are comma-separated, with the message type as the first field.
	private String[] splitFields(byte[] msgBuf) {
		String msg = null;
		try {
			msg = new String(msgBuf,"UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return msg.split(",");
		
	}
	/**
	 * Parses only the leading type field, so "5,3,10,..." yields 5.
	 */
	private int parseMessageType(byte[] msgBuf) {
		String msg = new String(msgBuf);
		 String[] tokens = msg.split(",");
		return Integer.parseInt(tokens[0]);
	}
	private void handleRefresh(RealTimeMessage message){
		game.startRound();
	}

	/**
	 * Expects six fields: type, attacker score, attacker position, target id, target damage and
	 * attacker id.
	 */
	private void handleAttackResult(RealTimeMessage message){
		String[] tokens = splitFields(message.getMessageData());
		String senderId = message.getSenderParticipantId();
		int  attackerScore = Integer.parseInt(tokens[1]);
		
		int  attackerPosition = Integer.parseInt(tokens[2]);
		String  targetId = tokens[3];
		int  targetDamage = Integer.parseInt(tokens[4]);
		String  attackerId = tokens[5];

		// Drops the message unless the room's sender id matches the attacker id written inside it,
		// so a participant can only report its own attacks.
		if (senderId == null || !senderId.equals(attackerId)) {
			return;
		}

		for (Integer i : game.players.keySet()) {
			
			if (game.players.get(i).getId().equals(attackerId)){
				
				// The score only ever rises; a lower or equal reported score leaves the stored one
				// in place.
				if(attackerScore > game.players.get(i).getScore()){
					game.players.get(i).setScore(attackerScore);
				}
				game.players.get(i).setPosition(attackerPosition);
				game.refreshOpponent(i);
			}
			// Checked separately from the attacker test, so a player whose id matches both gets
			// the score update and the damage.
			if (game.players.get(i).getId().equals(targetId)){

				game.applyDamage(i, targetDamage);
				game.notifyArenaHelper(game.findIndexById(attackerId), i);
				game.refreshOpponent(i);
			}
		}
	
	}

	public void broadcastStatus() {
		try {
			String msg = typeHealth +","+ healthValue+","+game.players.get(game.selfIndex).getId();
			byte[] mymsg = msg.getBytes();		
			sendReliable(mymsg,true);
		} catch (Exception e) {
		}	
	}
	public void broadcastAttack(ArenaAttackInfo attackInfo, boolean isReliable) {
		try {
			// The first field is attackInfo.BOid, which receivers compare against game.attackerId
			// to recognise an attack message.
			String msg = attackInfo.BOid +","+ attackInfo.attackerScore+","+attackInfo.attackerPosition+","+attackInfo.targetId+","+attackInfo.targetDamage+","+attackInfo.attackerId;
			byte[] mymsg = msg.getBytes();		
			sendReliable(mymsg,isReliable);
		} catch (Exception e) {
		}	

	}
	public void broadcastPowerUp(WeaponInfo packInfo, int powerUpTime) {
		try {
			// Type 10 sends the attack value, type 11 the defense value, and any other type sends
			// 0.
			int operator=0;
			if(packInfo.getType()==10){
				operator = packInfo.getAttack();
			}else if(packInfo.getType()==11){
				operator = packInfo.getDefense();
			}
	
			String msg = typePowerUp +","+ packInfo.getId()+","+packInfo.getType()+","+packInfo.getImageUrl()+","+operator+","+powerUpTime;
			byte[] mymsg = msg.getBytes();		
			sendReliable(mymsg,true);
		} catch (Exception e) {
		}	

	}
	public void onMessageReceived(RealTimeMessage message) {
		byte[] buf = message.getMessageData();
		String senderId = message.getSenderParticipantId();
		Log.d("Gangwars2", "Message received: " + (char) buf[0] + "/"
				+ (int) buf[1]);
		int messageType = parseMessageType(buf);
		
		// The attack check comes first, so if game.attackerId equals one of the fixed type codes,
		// that message is handled as an attack.
		if (messageType == game.attackerId) {
			handleAttackResult(message);
		}else if (messageType == typeRefresh){
			handleRefresh(message);
		}
		else if (messageType == typeHealth){
			handleHealthUpdate(message);
		}
		else if (messageType == typePowerUp){
			handlePowerUp(message);
		}
		
		
	}
	public void handlePowerUp(RealTimeMessage message) {
		try {
			String[] tokens = splitFields(message.getMessageData());
			String senderId = message.getSenderParticipantId();

			for (Integer i : game.players.keySet()) {
				
				if (game.players.get(i).getId().equals(senderId)){
					WeaponInfo packInfo = new WeaponInfo();
					packInfo.setId(Integer.parseInt(tokens[1]));
					packInfo.setType(Integer.parseInt(tokens[2]));
					packInfo.setImageUrl(tokens[3]);
					int operator=0;
					// Mirrors broadcastPowerUp: the fifth field is read as attack for type 10 and
					// as defense for type 11, and is not parsed otherwise.
					if(packInfo.getType()==10){
						operator = Integer.parseInt(tokens[4]);
						packInfo.setAttack(operator);
					}else if(packInfo.getType()==11){
						operator = Integer.parseInt(tokens[4]);
						packInfo.setDefense(operator);
					}
				
				
					int powerUpTime = Integer.parseInt(tokens[5]);

					// Marks the sender's power-up active with the rebuilt pack, its type and its
					// duration. Any parse error aborts the whole update silently.
					game.players.get(i).setPowerUpPackInfo(packInfo,true);
					game.players.get(i).setUsedPowerPack(packInfo);
					game.players.get(i).setPowerUpEnable(true); 
					game.players.get(i).setPowerUpType(packInfo.getType());
					game.players.get(i).setPowerUpTime(powerUpTime);
					game.refreshOpponent(i);
				}
				
			}
		} catch (Exception e) {
		}	
	}
	public void handleHealthUpdate(RealTimeMessage message) {
		try {
			String[] tokens = splitFields(message.getMessageData());
			String senderId = message.getSenderParticipantId();

			for (Integer i : game.players.keySet()) {
				
				if (game.players.get(i).getId().equals(senderId)){
					// When GameState.maxFriendsToShow is 0 the sender returns to full health;
					// otherwise that value becomes its current health.
					if(GameState.maxFriendsToShow == 0)
						game.players.get(i).setCurrentHealth(game.players.get(i).getMaxHealth());
					else
						game.players.get(i).setCurrentHealth(GameState.maxFriendsToShow);
	
				}
				
			}
			// Refreshes only opponent1Index, whichever player the sender matched.
			game.refreshOpponent(game.opponent1Index);
	
		} catch (Exception e) {

		}	
	}
}
