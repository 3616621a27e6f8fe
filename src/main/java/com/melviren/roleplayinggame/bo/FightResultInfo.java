/*
 * Gathers the outcome of one fight: result and description text, the consumable weapons used on
 * each side, power-up status, hospital, death and bounty values kept as ints, cash, experience,
 * skill points and points gained, damage in both directions, kill and death counts, level
 * experience progress, and gang data in two forms. Fields are set one by one through setters and
 * returned unchanged by getters.
 */
package com.melviren.roleplayinggame.bo;

import java.util.List;

public class FightResultInfo {
	
	/**
	 * Fields without a modifier are package-private, so other classes in this package can read and
	 * write them directly without the setters; only gangInfoGW1 is private.
	 */
	String result;
	String description;
	
	/**
	 * Both lists are stored by reference as given and default to null until set.
	 */
	List<WeaponInfo> consumableAttackers;
	List<WeaponInfo> consumableDefencers;
	String powerupreason;
	boolean powerupstatus;
	int powerupweaponid;
	
	/**
	 * isHospitalized, bountyStatus and isDead are ints, not booleans, so their getters return
	 * whatever number was stored.
	 */
	int isHospitalized;
	int cashGained;
	int experienceGained;
	
	int bountyStatus;
	
	/**
	 * levelExp and levelMaxExp are stored apart; nothing here keeps levelExp within levelMaxExp.
	 */
	int levelExp;
	int levelMaxExp;
	
	/**
	 * Two gang holders of different types, GangInfo and GangInfoNew, each with its own accessor
	 * pair; setting one leaves the other untouched.
	 */
	private GangInfo gangInfoGW1;
	GangInfoNew gangInfo;
	
	int killCount;
	int deathCount;
	int isDead;
	
	int gangLevel;
	
	/**
	 * Damage is recorded in both directions, to the target and to the user, as separate ints.
	 */
	int damageToTarget;
	int damageToUser;
	
	int skillPoints;
	int points;
	
	/**
	 * Read through isAttackboost and written through setattackboost.
	 */
	boolean isattackboost;

	public int getBountyStatus() {
		return bountyStatus;
	}
	public int getCashGained() {
		return cashGained;
	}
	public List<WeaponInfo> getConsumableAttackers() {
		return consumableAttackers;
	}
	public List<WeaponInfo> getConsumableDefencers() {
		return consumableDefencers;
	}
	public int getDamageToTarget() {
		return damageToTarget;
	}
	public int getDamageToUser() {
		return damageToUser;
	}
	public int getDeathCount() {
		return deathCount;
	}
	public String getDescription() {
		return description;
	}
	public int getExperienceGained() {
		return experienceGained;
	}

	public int getGangLevel() {
		return gangLevel;
	}
	public GangInfoNew getGangInfo() {
		return gangInfo;
	}
	public GangInfo getGangInfoGW1() {
		return gangInfoGW1;
	}
	public int getIsDead() {
		return isDead;
	}
	public int getIsHospitalized() {
		return isHospitalized;
	}
	public int getKillCount() {
		return killCount;
	}

	public int getLevelExp() {
		return levelExp;
	}
	public int getLevelMaxExp() {
		return levelMaxExp;
	}
	public int getPoints() {
		return points;
	}
	public String getPowerupreason() {
		return powerupreason;
	}
	public int getPowerupweaponid() {
		return powerupweaponid;
	}
	public String getResult() {
		return result;
	}
	public int getSkillPoints() {
		return skillPoints;
	}
	public boolean isAttackboost() {
		return isattackboost;
	}

	public boolean isPowerupstatus() {
		return powerupstatus;
	}
	public void setBountyStatus(int bountyStatus) {
		this.bountyStatus = bountyStatus;
	}
	public void setCashGained(int cashGained) {
		this.cashGained = cashGained;
	}
	public void setConsumableAttackers(List<WeaponInfo> consumableAttackers) {
		this.consumableAttackers = consumableAttackers;
	}
	public void setConsumableDefencers(List<WeaponInfo> consumableDefencers) {
		this.consumableDefencers = consumableDefencers;
	}
	public void setDamageToTarget(int damageToTarget) {
		this.damageToTarget = damageToTarget;
	}
	public void setDamageToUser(int damageToUser) {
		this.damageToUser = damageToUser;
	}
	public void setDeathCount(int deathCount) {
		this.deathCount = deathCount;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setExperienceGained(int experienceGained) {
		this.experienceGained = experienceGained;
	}
	public void setGangInfo(GangInfoNew gangInfo) {
		this.gangInfo = gangInfo;
	}
	public void setGangInfoGW1(GangInfo gangInfoGW1) {
		this.gangInfoGW1 = gangInfoGW1;
	}
	public void setGangLevel(int gangLevel) {
		this.gangLevel = gangLevel;
	}
	public void setIsDead(int isDead) {
		this.isDead = isDead;
	}
	public void setIsHospitalized(int isHospitalized) {
		this.isHospitalized = isHospitalized;
	}
	public void setKillCount(int killCount) {
		this.killCount = killCount;
	}
	public void setLevelExp(int levelExp) {
		this.levelExp = levelExp;
	}
	public void setLevelMaxExp(int levelMaxExp) {
		this.levelMaxExp = levelMaxExp;
	}
	
	public void setPoints(int points) {
		this.points = points;
	}
	public void setPowerupreason(String powerupreason) {
		this.powerupreason = powerupreason;
	}
	
	public void setPowerupstatus(boolean powerupstatus) {
		this.powerupstatus = powerupstatus;
	}
	public void setPowerupweaponid(int powerupweaponid) {
		this.powerupweaponid = powerupweaponid;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public void setSkillPoints(int skillPoints) {
		this.skillPoints = skillPoints;
	}
	
	public void setattackboost(boolean isattackboost) {
		this.isattackboost = isattackboost;
	}
}
