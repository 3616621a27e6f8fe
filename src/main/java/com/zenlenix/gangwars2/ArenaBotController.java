/*
 * Plays three computer-controlled arena opponents, one method per bot, each called with that bot's
 * tick count. Once past its tick threshold, a bot picks a random target slot. If both the bot and
 * its target are alive, it attacks through arena.tryAttack, refreshes both slots and broadcasts
 * the attack through arena.arenaMessenger. If either is down, the bot counts a turn, and after
 * turnsBeforeRespawn such turns its health is restored. The bots share one Random and read and
 * write arena.players directly.
 */
package com.zenlenix.gangwars2;

import com.melviren.roleplayinggame.bo.ArenaAttackInfo;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.arena.ArenaFragment;

import java.util.Random;

public class ArenaBotController {

	Random random;
	ArenaFragment arena;
	public ArenaBotController(ArenaFragment arena)
	{
		this.arena = arena;
		random = new Random();
	}
	int botOneTurns = 0;
	int botTwoTurns = 0;
	int botThreeTurns = 0;
	/**
	 * Dead turns needed before a bot is revived; each counter above resets to 0 when it reaches
	 * this value.
	 */
	int turnsBeforeRespawn = 7;
	
	
public void takeTurnBotOne(int botOneTick)
{
	if(botOneTick>3){
		// While common GameState.isMusicOn is true, bot one skips the normal rules and attacks
		// player 0 up to six times in the tick. Each success also takes 5 extra health from player
		// 0. The first exception ends the burst, and a failed tryAttack just moves on to the next
		// try.
		if(com.zenlenix.gangwars2.common.GameState.isMusicOn){
			for(int x=0;x<6;x++)
			{
				try{
					if(arena.tryAttack(arena.opponent2Index, 0)){
						arena.refreshOpponent(arena.opponent2Index);

						 arena.players.get(0).setCurrentHealth(arena.players.get(0).getCurrentHealth()-5);
						 arena.refreshOpponent(0);
							arena.arenaMessenger.broadcastAttack(new ArenaAttackInfo(arena.attackerId,arena.players.get(arena.opponent2Index).getScore(),arena.players.get(arena.opponent2Index).getPosition(),arena.players.get(0).getId(),arena.getCurrentDamage(),arena.players.get(arena.opponent2Index).getId()),false);	
					 	}
				}catch(Exception ex){
					break;
				}				
			}
		}
		else{
			// nextInt(3) yields 0, 1 or 2, and 2 is moved to 3, so bot one targets slot 0, 1 or 3
			// with equal odds.
			int opponentIndex = random.nextInt(3) ;
			if(opponentIndex==2){
				opponentIndex = 3;
			}
			// Bot one acts only on ticks that are multiples of 3, so together with the check above
			// its first move is on tick 6, and its dead-turn counter advances only on those ticks.
			if(botOneTick%3==0){
				if(arena.players.get(arena.opponent2Index).isAlive()&&arena.players.get(opponentIndex).isAlive())
				{
					

					
					if(arena.tryAttack(arena.opponent2Index, opponentIndex)){
						arena.refreshOpponent(arena.opponent2Index);
						arena.refreshOpponent(opponentIndex);
						arena.arenaMessenger.broadcastAttack(new ArenaAttackInfo(arena.attackerId,arena.players.get(arena.opponent2Index).getScore(),arena.players.get(arena.opponent2Index).getPosition(),arena.players.get(opponentIndex).getId(),arena.getCurrentDamage(),arena.players.get(arena.opponent2Index).getId()),false);	
					}	
					else{
						// A failed attack refills stamina to the current gang's maximum only when
						// this slot's id is bot1.
						if(arena.players.get(arena.opponent2Index).getId().equals("bot1")){
							arena.players.get(arena.opponent2Index).setArenaStemina(GameState.currentGangNew.getMaxStamina());
						}
					}

				}
				else{	
					
					botOneTurns++;
					if(botOneTurns==turnsBeforeRespawn){
						botOneTurns = 0;
						// The bot is revived to full health when maxFriendsToShow is 0, and
						// otherwise to that value.
						if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow==0){
						arena.players.get(arena.opponent2Index).setCurrentHealth(arena.players.get(arena.opponent2Index).getMaxHealth());
						}
						else{
							arena.players.get(arena.opponent2Index).setCurrentHealth(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow);
						}
						arena.refreshOpponent(arena.opponent2Index);	
					}
				}
			}
		}
	}
}
public void takeTurnBotTwo(int botTwoTick)
	{
		// Bot two acts on every tick after 4 and picks slot 0, 1 or 2 with equal odds.
		if(botTwoTick>4){

			int opponentIndex = random.nextInt(3);

			if(arena.players.get(arena.opponent3Index).isAlive()&&arena.players.get(opponentIndex).isAlive())
			{
				

			
				
				
				if(arena.tryAttack(arena.opponent3Index, opponentIndex)){
					arena.refreshOpponent(arena.opponent3Index);
					arena.refreshOpponent(opponentIndex);					
					arena.arenaMessenger.broadcastAttack(new ArenaAttackInfo(arena.attackerId,arena.players.get(arena.opponent3Index).getScore(),arena.players.get(arena.opponent3Index).getPosition(),arena.players.get(opponentIndex).getId(),arena.getCurrentDamage(),arena.players.get(arena.opponent3Index).getId()),false);	
				}
				else{
					if(arena.players.get(arena.opponent3Index).getId().equals("bot2")){
						arena.players.get(arena.opponent3Index).setArenaStemina(GameState.currentGangNew.getMaxStamina());
					}
				}
				
				
				
			}
			else{
				botTwoTurns++;
				if(botTwoTurns==turnsBeforeRespawn){
					
					botTwoTurns = 0;
					if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow==0){
					arena.players.get(arena.opponent3Index).setCurrentHealth(arena.players.get(arena.opponent3Index).getMaxHealth());
					}
					else{
						arena.players.get(arena.opponent3Index).setCurrentHealth(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow);
					}
					arena.refreshOpponent(arena.opponent3Index);	
				}
			}
		}
	}
	
public void takeTurnBotThree(int botThreeTick)
	{
		if(botThreeTick>4){

			// nextInt(3) with 1 moved to 0 gives slot 0 two chances in three and slot 2 one
			// chance.
			int opponentIndex = random.nextInt(3);
			if(opponentIndex==1){
				opponentIndex = 0;
			}
			if(arena.players.get(arena.opponent1Index).isAlive()&&arena.players.get(opponentIndex).isAlive())
			{


				if(arena.tryAttack(arena.opponent1Index, opponentIndex)){
					arena.refreshOpponent(arena.opponent1Index);
					arena.refreshOpponent(opponentIndex);
					
					
					arena.arenaMessenger.broadcastAttack(new ArenaAttackInfo(arena.attackerId,arena.players.get(arena.opponent1Index).getScore(),arena.players.get(arena.opponent1Index).getPosition(),arena.players.get(opponentIndex).getId(),arena.getCurrentDamage(),arena.players.get(arena.opponent1Index).getId()),false);	
				}
				else{
					if(arena.players.get(arena.opponent1Index).getId().equals("bot1")){
						arena.players.get(arena.opponent1Index).setArenaStemina(GameState.currentGangNew.getMaxStamina());
					}
				}
				
				

			}
			else{			
				botThreeTurns++;
				// Same revive rule as bot one, applied to opponent1Index.
				if(botThreeTurns==turnsBeforeRespawn){
					botThreeTurns = 0;
					if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow==0){
					arena.players.get(arena.opponent1Index).setCurrentHealth(arena.players.get(arena.opponent1Index).getMaxHealth());
					}
					else{
						arena.players.get(arena.opponent1Index).setCurrentHealth(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow);
					}
					arena.refreshOpponent(arena.opponent1Index);	
				}
			}
		}
	}
}
