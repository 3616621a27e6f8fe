/*
 * Carries one snapshot of game state for a sync between layers. Scalar stats and cash deltas sit
 * in private fields with getters and setters. Alongside them are collections: traded weapons and
 * properties, job and training summaries, owned weapon and property lists, per-job info and used
 * power-up packs. No method derives one value from another. Each setter stores its argument as
 * given, except setProperty and setWeaponGained, which append to lists created with the object.
 * Several collections are also public fields, so callers reaching them directly or through
 * accessors share one instance.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class SyncInfo implements Serializable {

	/**
	 * Fixed serialVersionUID; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -94913138896523308L;
	/**
	 * Each new instance gets a fresh random UUID, so separately built objects differ unless
	 * setSyncId copies one over.
	 */
	private UUID syncId = UUID.randomUUID();
	private long gangId = 0;
	private double cashInHand = 0;
	private double jobCashDelta = 0;
	private double propertyCashDelta = 0;
	private double weaponCashDelta = 0;
	private int currentEnergy = 0;
	private int maxEnergy = 0;
	private int energyDelta = 0;
	private int currentHealth = 0;
	private int maxHealth = 0;
	private int healthDelta = 0;
	private int currentStamina = 0;
	private int maxStamina = 0;
	private int attackStrength = 0;
	private int defenceStrength = 0;
	private long experiencePoints = 0;
	private int skillPoints = 0;
	/**
	 * No setter exists, so within this class it stays 0 after construction; getCashFlow widens the
	 * long to double.
	 */
	private long cashFlow = 0;
	private double income = 0;
	private double upkeep = 0;
	private int respectPoints = 0;
	private int isFactoryCollect = 0;
	private long factorPropertyId = 0;
	private int factoryWeaponCount = 0;
	private long factoryWeaponId = 0;
	private int likeRP = 0;
	private boolean isMercTrainingComplete = false;
	private int hoursConsumed = 0;
	/**
	 * Starts false and changes only through setIsChanged; no other setter here touches it when its
	 * own field changes.
	 */
	private boolean isChanged = false;
	private boolean isNeedToSync = false;

	/**
	 * No initializer, so Java's default makes these start at 0, the same as the explicitly zeroed
	 * fields above.
	 */
	private int fightsWon;
	private int fightsLost;
	private int jobMasteredCount;
	
	/**
	 * Both trade lists are created empty with each instance and are public. setWeaponGained and
	 * setProperty append here, and getWeaponGained and getProperty hand back this same list, not a
	 * copy.
	 */
	public List<SyncWeaponInfo> tradeWeapon = new ArrayList<SyncWeaponInfo>();
	public List<SyncPropertyInfo> tradeProperty = new ArrayList<SyncPropertyInfo>();

	/**
	 * Starts as an empty summary. setSyncJobs can replace it, including with null, and getSyncJobs
	 * then returns null.
	 */
	public SyncJobsPerformed syncJobs = new SyncJobsPerformed();

	/**
	 * This, propertiesList and syncJobInfoList have no initializer, so they are null until their
	 * setters run, unlike the trade lists, which start empty.
	 */
	private List<WeaponInfo> weaponsList;

	private List<PropertyInfo> propertiesList;

	private int numberOfJobs;

	/**
	 * Public and starts empty, like syncJobs; getSyncTrainingsPerformed returns this same
	 * instance.
	 */
	public SyncTrainingsPerformed syncTrainingsPerformed = new SyncTrainingsPerformed();

	private double halloweenJobCash = 0;
	private int halloweenJobsCount = 0;
	private List<SyncJobInfo> syncJobInfoList;
	/**
	 * Starts as an empty map keyed by String; setUsedPowerUpPacks replaces it wholesale rather
	 * than merging entries.
	 */
	private HashMap<String, PowerUpPackInfo> usedPowerUpPacks = new HashMap<String, PowerUpPackInfo>();



	/**
	 * Sets jobMasteredCount through its setter; every other field keeps its initializer or the
	 * Java default.
	 */
	public SyncInfo() {
		setJobMasteredCount(0);
	}

	public int getAttackStrength() {
		return attackStrength;
	}

	public double getCashFlow() {
		return cashFlow;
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

	public int getDefenceStrength() {
		return defenceStrength;
	}

	/**
	 * Reads energyDelta, and setEnergyDelat writes it; bean-style tooling that derives names from
	 * accessors sees energyDelat, not energyDelta.
	 */
	public int getEnergyDelat() {
		return energyDelta;
	}

	public long getExperiencePoints() {
		return experiencePoints;
	}

	public long getFactorPropertyId() {
		return factorPropertyId;
	}

	public int getFactoryWeaponCount() {
		return factoryWeaponCount;
	}

	public long getFactoryWeaponId() {
		return factoryWeaponId;
	}

	public int getFightsLost() {
		return fightsLost;
	}

	public int getFightsWon() {
		return fightsWon;
	}

	public long getGangId() {
		return gangId;
	}

	public double getHalloweenJobCash() {
		return halloweenJobCash;
	}

	public int getHalloweenJobsCount() {
		return halloweenJobsCount;
	}

	public int getHealthDelta() {
		return healthDelta;
	}

	/**
	 * Paired with setHourConsumed; both use the hoursConsumed field.
	 */
	public int getHourConsumed() {
		return hoursConsumed;
	}

	public double getIncome() {
		return income;
	}

	public boolean getIsChanged() {
		return isChanged;
	}

	public int getIsFactoryCollect() {
		return isFactoryCollect;
	}

	public double getJobCashDelta() {
		return jobCashDelta;
	}

	public int getJobMasteredCount() {
		return jobMasteredCount;
	}

	public int getLikeRP() {
		return likeRP;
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

	public int getNumberOfJobs() {
		return numberOfJobs;
	}

	public List<PropertyInfo> getPropertiesList() {
		return propertiesList;
	}

	/**
	 * Pairs with setProperty, which appends one entry at a time; only the public field allows
	 * swapping in a whole new list.
	 */
	public List<SyncPropertyInfo> getProperty() {
		return tradeProperty;
	}

	public double getPropertyCashDelta() {
		return propertyCashDelta;
	}

	public int getRespectPoints() {
		return respectPoints;
	}

	public int getSkillPoints() {
		return skillPoints;
	}

	public UUID getSyncId() {
		return syncId;
	}

	public List<SyncJobInfo> getSyncJobInfoList() {
		return syncJobInfoList;
	}

	public SyncJobsPerformed getSyncJobs() {
		return syncJobs;
	}

	public SyncTrainingsPerformed getSyncTrainingsPerformed() {
		return syncTrainingsPerformed;
	}

	public double getUpkeep() {
		return upkeep;
	}

	public HashMap<String, PowerUpPackInfo> getUsedPowerUpPacks() {
		return usedPowerUpPacks;
	}

	public double getWeaponCashDelta() {
		return weaponCashDelta;
	}

	public List<SyncWeaponInfo> getWeaponGained() {
		return tradeWeapon;
	}

	public List<WeaponInfo> getWeaponsList() {
		return weaponsList;
	}

	public boolean isMercTrainingComplete() {
		return isMercTrainingComplete;
	}

	public void setAttackStrength(int attackStrength) {
		this.attackStrength = attackStrength;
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

	public void setDefenceStrength(int defenceStrength) {
		this.defenceStrength = defenceStrength;
	}

	public void setEnergyDelat(int energyDelta) {
		this.energyDelta = energyDelta;
	}

	public void setExperiencePoints(long experiencePoints) {
		this.experiencePoints = experiencePoints;
	}

	public void setFactorPropertyId(long factorPropertyId) {
		this.factorPropertyId = factorPropertyId;
	}

	public void setFactoryWeaponCount(int factoryWeaponCount) {
		this.factoryWeaponCount = factoryWeaponCount;
	}

	public void setFactoryWeaponId(long factoryWeaponId) {
		this.factoryWeaponId = factoryWeaponId;
	}

	public void setFightsLost(int fightsLost) {
		this.fightsLost = fightsLost;
	}

	public void setFightsWon(int fightsWon) {
		this.fightsWon = fightsWon;
	}

	public void setGangId(long gangId) {
		this.gangId = gangId;
	}

	public void setHalloweenJobCash(double halloweenJobCash) {
		this.halloweenJobCash = halloweenJobCash;
	}

	public void setHalloweenJobsCount(int halloweenJobsCount) {
		this.halloweenJobsCount = halloweenJobsCount;
	}

	public void setHealthDelta(int healthDelta) {
		this.healthDelta = healthDelta;
	}

	public void setHourConsumed(int hoursConsumed) {
		this.hoursConsumed = hoursConsumed;
	}

	public void setIncome(double income) {
		this.income = income;
	}

	public void setIsChanged(boolean isChanged) {
		this.isChanged = isChanged;
	}

	public void setIsFactoryCollect(int isFactoryCollect) {
		this.isFactoryCollect = isFactoryCollect;
	}

	public void setJobCashDelta(double jobCashDelta) {
		this.jobCashDelta = jobCashDelta;
	}

	public void setJobMasteredCount(int jobMasteredCount) {
		this.jobMasteredCount = jobMasteredCount;
	}

	public void setLikeRP(int likeRP) {
		this.likeRP = likeRP;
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

	public void setMercTrainingComplete(boolean isMercTrainingComplete) {
		this.isMercTrainingComplete = isMercTrainingComplete;
	}

	public void setNumberOfJobs(int numberOfJobs) {
		this.numberOfJobs = numberOfJobs;
	}

	public void setPropertiesList(List<PropertyInfo> propertiesList) {
		this.propertiesList = propertiesList;
	}

	/**
	 * Appends rather than replaces: each call adds one more entry, so two calls for the same id
	 * leave two entries. getId runs first, so a null argument throws NullPointerException and the
	 * list stays unchanged.
	 */
	public void setProperty(SyncPropertyInfo propertyTrade) {
		propertyTrade.getId();
		this.tradeProperty.add(propertyTrade);
	}

	public void setPropertyCashDelta(double propertyCashDelta) {
		this.propertyCashDelta = propertyCashDelta;
	}

	public void setRespectPoints(int respectPoints) {
		this.respectPoints = respectPoints;
	}

	public void setSkillPoints(int skillPoints) {
		this.skillPoints = skillPoints;
	}

	public void setSyncId(UUID syncId) {
		this.syncId = syncId;
	}

	public void setSyncJobInfoList(List<SyncJobInfo> syncJobInfoList) {
		this.syncJobInfoList = syncJobInfoList;
	}

	public void setSyncJobs(SyncJobsPerformed syncJobs) {
		this.syncJobs = syncJobs;
	}

	public void setSyncTrainingsPerformed(
			SyncTrainingsPerformed syncTrainingsPerformed) {
		this.syncTrainingsPerformed = syncTrainingsPerformed;
	}

	public void setUpkeep(double upkeep) {
		this.upkeep = upkeep;
	}

	/**
	 * Stores the caller's map by reference, so later edits by either side are shared; passing null
	 * makes getUsedPowerUpPacks return null.
	 */
	public void setUsedPowerUpPacks(
			HashMap<String, PowerUpPackInfo> usedPowerUpPacks) {
		this.usedPowerUpPacks = usedPowerUpPacks;
	}

	public void setWeaponCashDelta(double weaponCashDelta) {
		this.weaponCashDelta = weaponCashDelta;
	}

	/**
	 * Adds weaponBought to tradeWeapon. After setWeaponGained(a) then setWeaponGained(b) the list
	 * is [a, b]; no check for duplicates or null is made.
	 */
	public void setWeaponGained(SyncWeaponInfo weaponBought) {
		this.tradeWeapon.add(weaponBought);
	}

	/**
	 * Keeps the reference passed in; no copy is taken.
	 */
	public void setWeaponsList(List<WeaponInfo> weaponsList) {
		this.weaponsList = weaponsList;
	}

	
}
