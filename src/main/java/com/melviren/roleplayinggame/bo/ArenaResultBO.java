/*
 * Bundles one arena result: position, health, stamina, scores, gained XP and the list of consumed
 * power-up packs, all passed in at construction since there is no no-argument constructor.
 */
package com.melviren.roleplayinggame.bo;

import java.util.List;

public class ArenaResultBO {
	private int position;
	private int currentStamina;
	private int currentHealth;
	private int scores;
	private int arenaGainedXp;
	
	/**
	 * Public, so callers can reach it directly as well as through getPowerupConsuemArena and
	 * setPowerupConsuemArena, which read and replace this same reference.
	 */
	public List<PowerUpPackInfo> PowerupConsumedArena;
	
	/**
	 * Health comes before stamina here, the reverse of the field order; swapping the two arguments
	 * would still compile and silently mix the values.
	 */
	public ArenaResultBO(int position,int currentHealth,
			int currentStamina,int scores,int arenaGainedXp,List<PowerUpPackInfo> PowerupConsumedArena) {
		
		this.position = position;
		this.currentStamina = currentStamina;
		this.currentHealth = currentHealth;
		this.scores=scores;
		this.arenaGainedXp=arenaGainedXp;
		// Stores the caller's list reference as is, so later changes to that list show through
		// this object.
		this.PowerupConsumedArena=PowerupConsumedArena;
	}
	
	
	public int getArenaGainedXp() {
		return arenaGainedXp;
	}
	
	
	public List<PowerUpPackInfo> getPowerupConsuemArena() {
		return PowerupConsumedArena;
	}

	public int get_currentHealth() {
		return currentHealth;
	}

	public int get_currentStamina() {
		return currentStamina;
	}

	public int get_position() {
		return position;
	}

	public int get_scores() {
		return scores;
	}

	public void setArenaGainedXp(int arenaGainedXp) {
		this.arenaGainedXp = arenaGainedXp;
	}


	public void setPowerupConsuemArena(List<PowerUpPackInfo> powerupConsuemArena) {
		PowerupConsumedArena = powerupConsuemArena;
	}
	
	public void set_currentHealth(int currentHealth) {
		this.currentHealth = currentHealth;
	}

	public void set_currentStamina(int currentStamina) {
		this.currentStamina = currentStamina;
	}

	public void set_position(int position) {
		this.position = position;
	}

	public void set_scores(int scores) {
		this.scores = scores;
	}
}
