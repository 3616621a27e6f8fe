/*
 * Serializable set of five int stats: attack and defence strength plus maximum energy, health and
 * stamina. Each defaults to 0 and the setters accept any int, so no range or sign is enforced
 * here.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

public class SkillPointInfo implements Serializable {
	private static final long serialVersionUID = 6718139370432239793L;
	private int attackStrength;
	private int defenseStrength;
	private int maxEnergy;
	private int maxHealth;
	private int maxStamina;

	public int getAttackStrength() {
		return attackStrength;
	}

	public int getDefenseStrength() {
		return defenseStrength;
	}

	public int getMaxEnergy() {
		return maxEnergy;
	}

	public int getMaxHealth() {
		return maxHealth;
	}

	public int getMaxStamina() {
		return maxStamina;
	}

	/**
	 * Setters replace values outright; raising a stat means reading it, adding, and setting the
	 * sum in the caller.
	 */
	public void setAttackStrength(int attackStrength) {
		this.attackStrength = attackStrength;
	}

	public void setDefenseStrength(int defenseStrength) {
		this.defenseStrength = defenseStrength;
	}

	public void setMaxEnergy(int maxEnergy) {
		this.maxEnergy = maxEnergy;
	}

	public void setMaxHealth(int maxHealth) {
		this.maxHealth = maxHealth;
	}

	public void setMaxStamina(int maxStamina) {
		this.maxStamina = maxStamina;
	}

}
