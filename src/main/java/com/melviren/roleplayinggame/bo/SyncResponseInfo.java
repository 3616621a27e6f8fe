/*
 * Carries the result sent back after a sync. It holds current energy, health, stamina and cash,
 * income and upkeep, and weapon and special attack and defence. It also holds experience and skill
 * points, fight, kill, death and job counts, a status and reason text, and a trophy list. It only
 * stores and returns what callers set; no member derives one value from another.
 */
package com.melviren.roleplayinggame.bo;

import java.util.List;

public class SyncResponseInfo {

	/**
	 * Most fields are package-private, so classes in this package can read and write them without
	 * the accessors; only cashInHand and objResponseTrophy are private.
	 */
	int currentEnergy;
	private double cashInHand;
	int currentHealth;
	double income;
	int currentStamina;
	double upkeep;
	double weaponAttack;
	double weaponDefence;
	double specialAttack;
	double specialDefence;
	long experiencePoints;
	int skillPoints;
	int fightsWon;
	int fightsLost;
	int killCount;
	int deathCount;
	int jobCompletedCount;
	/**
	 * status and reason start as empty strings, so their getters return non-null values until a
	 * setter stores null.
	 */
	String status = "";
	String reason = "";
	/**
	 * Null until setObjResponseTrophy runs; the list is stored and returned by reference, not
	 * copied.
	 */
	private List<TrophyBO> objResponseTrophy;

	/**
	 * Leaves numeric fields at zero and the trophy list null.
	 */
	public SyncResponseInfo() {

	}

	public double getCashInHand() {
		return cashInHand;
	}

	public int getCurrentEnergy() {
		return currentEnergy;
	}

	public int getCurrentHealth() {
		return currentHealth;
	}

	public int getCurrentStamina() {
		return currentStamina;
	}

	public int getDeathCount() {
		return deathCount;
	}

	public long getExperiencePoints() {
		return experiencePoints;
	}

	public int getFightsLost() {
		return fightsLost;
	}

	public int getFightsWon() {
		return fightsWon;
	}

	public double getIncome() {
		return income;
	}

	/**
	 * The accessors say JobsCompleted while the field is jobCompletedCount; this getter and
	 * setJobsCompletedCount both use that one field.
	 */
	public int getJobsCompletedCount() {
		return jobCompletedCount;
	}

	public int getKillCount() {
		return killCount;
	}

	public List<TrophyBO> getObjResponseTrophy() {
		return objResponseTrophy;
	}

	public String getReason() {
		return reason;
	}

	public int getSkillPoints() {
		return skillPoints;
	}

	public double getSpecialAttack() {
		return specialAttack;
	}

	public double getSpecialDefence() {
		return specialDefence;
	}

	public String getStatus() {
		return status;
	}

	public double getUpkeep() {
		return upkeep;
	}

	public double getWeaponAttack() {
		return weaponAttack;
	}

	public double getWeaponDefence() {
		return weaponDefence;
	}

	public void setCashInHand(double cashInHand) {
		this.cashInHand = cashInHand;
	}

	public void setCurrentEnergy(int currentEnergy) {
		this.currentEnergy = currentEnergy;
	}

	public void setCurrentHealth(int currentHealth) {
		this.currentHealth = currentHealth;
	}

	public void setCurrentStamina(int currentStamina) {
		this.currentStamina = currentStamina;
	}

	public void setDeathCount(int deathCount) {
		this.deathCount = deathCount;
	}

	public void setExperiencePoints(long experiencePoints) {
		this.experiencePoints = experiencePoints;
	}

	public void setFightsLost(int fightsLost) {
		this.fightsLost = fightsLost;
	}

	public void setFightsWon(int fightsWon) {
		this.fightsWon = fightsWon;
	}

	public void setIncome(double income) {
		this.income = income;
	}

	public void setJobsCompletedCount(int jobCompletedCount) {
		this.jobCompletedCount = jobCompletedCount;
	}

	public void setKillCount(int killCount) {
		this.killCount = killCount;
	}

	public void setObjResponseTrophy(List<TrophyBO> objResponseTrophy) {
		this.objResponseTrophy = objResponseTrophy;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setSkillPoints(int skillPoints) {
		this.skillPoints = skillPoints;
	}

	public void setSpecialAttack(double specialAttack) {
		this.specialAttack = specialAttack;
	}

	public void setSpecialDefence(double specialDefence) {
		this.specialDefence = specialDefence;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUpkeep(double upkeep) {
		this.upkeep = upkeep;
	}

	public void setWeaponAttack(double weaponAttack) {
		this.weaponAttack = weaponAttack;
	}

	public void setWeaponDefence(double weaponDefence) {
		this.weaponDefence = weaponDefence;
	}

}
