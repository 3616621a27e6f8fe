/*
 * Describes one boss and the player's fight with it: combat stats, health, fight and hospital
 * timers, status text, a level requirement, coin and XP rewards, and two weapon lists for
 * requirements and rewards. Every field is reached through plain accessors, and only
 * setCurrentHealth changes the value it is given. The class is Serializable, so its non-transient
 * fields, lists included, are written by Java serialization.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;
import java.util.List;

public class BossInfo implements Serializable{
	/**
	 * Fixed explicitly so serialized forms stay readable after compatible field changes, instead
	 * of depending on a computed id.
	 */
	private static final long serialVersionUID = 3985991752730983781L;

	private int id;
	private String name;
	private int bossLevel;
	/**
	 * Nothing in this class keeps currentHealth at or below this value; setCurrentHealth clamps
	 * only the lower end.
	 */
	private int maxHealth;
	private int currentHealth;
	private int attack;
	private int defence;
	/**
	 * The timers are plain ints with no unit or range enforced here, and each remaining, max and
	 * current value is set independently of the others.
	 */
	private int fightRemainTime;
	private int hospitalRemainTime;
	private int maxfightTime;
	private int maxHospitalTime;
	private int currentHospitalTime;
	private String imageUrl;
	private String status;
	private String message;
	private int requiredLevel;
	private int rewardCoin;
	private int rewardXP;
	
	
	/**
	 * Serializing a BossInfo succeeds only if these list objects and their WeaponInfo elements are
	 * themselves serializable; both lists start null.
	 */
	private List<WeaponInfo> requiredWeaponsList;
	private List<WeaponInfo> rewardWeaponsList;
	
	
	public int getAttack() {
		return attack;
	}
	public int getBossLevel() {
		return bossLevel;
	}
	public int getCurrentHealth() {
		return currentHealth;
	}
	public int getCurrentHospitalTime() {
		return currentHospitalTime;
	}
	public int getDefence() {
		return defence;
	}
	public int getFightRemainTime() {
		return fightRemainTime;
	}
	public int getHospitalRemainTime() {
		return hospitalRemainTime;
	}
	public int getId() {
		return id;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public int getMaxHealth() {
		return maxHealth;
	}
	public int getMaxHospitalTime() {
		return maxHospitalTime;
	}
	public int getMaxfightTime() {
		return maxfightTime;
	}
	public String getMessage() {
		return message;
	}
	public String getName() {
		return name;
	}
	public int getRequiredLevel() {
		return requiredLevel;
	}
	public List<WeaponInfo> getRequiredWeaponsList() {
		return requiredWeaponsList;
	}
	public int getRewardCoin() {
		return rewardCoin;
	}
	public List<WeaponInfo> getRewardWeaponsList() {
		return rewardWeaponsList;
	}
	public int getRewardXP() {
		return rewardXP;
	}
	public String getStatus() {
		return status;
	}
	public void setAttack(int attack) {
		this.attack = attack;
	}
	public void setBossLevel(int bossLevel) {
		this.bossLevel = bossLevel;
	}
	/**
	 * Clamps non-positive values to zero, so setCurrentHealth(-15) stores 0 and
	 * setCurrentHealth(40) stores 40; values above maxHealth pass through unchanged.
	 */
	public void setCurrentHealth(int currentHealth) {
		if(currentHealth <= 0){
			this.currentHealth = 0;}
		else{
			this.currentHealth = currentHealth;}
	}
	public void setCurrentHospitalTime(int currentHospitalTime) {
		this.currentHospitalTime = currentHospitalTime;
	}
	public void setDefence(int defence) {
		this.defence = defence;
	}
	public void setFightRemainTime(int fightRemainTime) {
		this.fightRemainTime = fightRemainTime;
	}
	public void setHospitalRemainTime(int hospitalRemainTime) {
		this.hospitalRemainTime = hospitalRemainTime;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setMaxHealth(int maxHealth) {
		this.maxHealth = maxHealth;
	}
	public void setMaxHospitalTime(int maxHospitalTime) {
		this.maxHospitalTime = maxHospitalTime;
	}
	public void setMaxfightTime(int maxfightTime) {
		this.maxfightTime = maxfightTime;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRequiredLevel(int requiredLevel) {
		this.requiredLevel = requiredLevel;
	}
	public void setRequiredWeaponsList(List<WeaponInfo> requiredWeaponsList) {
		this.requiredWeaponsList = requiredWeaponsList;
	}
	public void setRewardCoin(int rewardCoin) {
		this.rewardCoin = rewardCoin;
	}
	public void setRewardWeaponsList(List<WeaponInfo> rewardWeaponsList) {
		this.rewardWeaponsList = rewardWeaponsList;
	}
	public void setRewardXP(int rewardXP) {
		this.rewardXP = rewardXP;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
