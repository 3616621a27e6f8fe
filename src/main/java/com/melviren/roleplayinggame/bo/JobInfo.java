/*
 * Describes one job through plain accessors with no checks. It holds what the job gives (payout
 * and payout increment, item chance, the weapon that may be gained, experience and mastery gained)
 * and what it needs (level, energy, gangsters, a preceding job id, and lists of required
 * properties and weapons). It also tracks mastery reached toward a maximum. Serializing an
 * instance also serializes the weapon and property objects and lists it references, so those must
 * be serializable too.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;
import java.util.List;

public class JobInfo implements Serializable {
	private static final long serialVersionUID = -55997124047131363L;
	private long id;
	private String name;
	/**
	 * Payout is a double while payoutInc is an int; this class never applies the increment itself.
	 */
	private double payout;
	private int payoutInc;
	private int itemChance;
	private WeaponInfo weaponGained;
	private int experienceGained;
	private int masteryGained;
	/**
	 * achievedMastery and maxMastery are independent ints. No setter clamps the achieved value to
	 * the maximum, so any progress figure, such as 3 of 10, is left for callers to compute.
	 */
	private int achievedMastery;
	private int maxMastery;

	private int levelRequired;

	private int energyRequired;
	private int gangstersRequired;

	/**
	 * Stored apart from propertiesRequired and written only through setHasRequiredProperties.
	 * Nothing in this class derives the flag from the list, so the two agree only when callers set
	 * both.
	 */
	private boolean hasRequiredProperties;
	private List<PropertyInfo> propertiesRequired;

	private int categoryId;

	private List<WeaponInfo> weaponsRequired;
	/**
	 * Same arrangement as hasRequiredProperties: this flag and weaponsRequired are independent
	 * fields that callers must keep in step.
	 */
	private boolean hasRequiredWeapons;

	private boolean uiUpdated;

	private int requiredJobId;

	public int getAchievedMastery() {
		return achievedMastery;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getEnergyRequired() {
		return energyRequired;
	}

	public int getExperienceGained() {
		return experienceGained;
	}

	public int getGangstersRequired() {
		return gangstersRequired;
	}

	public long getId() {
		return id;
	}

	public int getItemChance() {
		return itemChance;
	}

	public int getLevelRequired() {
		return levelRequired;
	}

	public int getMasteryGained() {
		return masteryGained;
	}

	public int getMaxMastery() {
		return maxMastery;
	}

	public String getName() {
		return name;
	}

	public double getPayout() {
		return payout;
	}

	public int getPayoutInc() {
		return payoutInc;
	}

	public List<PropertyInfo> getPropertiesRequired() {
		return propertiesRequired;
	}

	public int getRequiredJobId() {
		return requiredJobId;
	}

	public WeaponInfo getWeaponGained() {
		return weaponGained;
	}

	public List<WeaponInfo> getWeaponsRequired() {
		return weaponsRequired;
	}

	/**
	 * Named has… rather than is… or get…, so JavaBeans introspection does not report it as a
	 * readable property; callers invoke it directly, as with hasRequiredWeapons.
	 */
	public boolean hasRequiredProperties() {
		return hasRequiredProperties;
	}

	public boolean hasRequiredWeapons() {
		return hasRequiredWeapons;
	}

	public boolean isUiUpdated() {
		return uiUpdated;
	}

	public void setAchievedMastery(int achievedMastery) {
		this.achievedMastery = achievedMastery;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setEnergyRequired(int energyRequired) {
		this.energyRequired = energyRequired;
	}

	public void setExperienceGained(int experienceGained) {
		this.experienceGained = experienceGained;
	}

	public void setGangstersRequired(int gangstersRequired) {
		this.gangstersRequired = gangstersRequired;
	}

	public void setHasRequiredProperties(boolean hasRequiredProperties) {
		this.hasRequiredProperties = hasRequiredProperties;
	}

	public void setHasRequiredWeapons(boolean hasRequiredWeapons) {
		this.hasRequiredWeapons = hasRequiredWeapons;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setItemChance(int itemChance) {
		this.itemChance = itemChance;
	}

	public void setLevelRequired(int levelRequired) {
		this.levelRequired = levelRequired;
	}

	public void setMasteryGained(int masteryGained) {
		this.masteryGained = masteryGained;
	}

	public void setMaxMastery(int maxMastery) {
		this.maxMastery = maxMastery;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPayout(double payout) {
		this.payout = payout;
	}

	public void setPayoutInc(int payoutInc) {
		this.payoutInc = payoutInc;
	}

	public void setPropertiesRequired(List<PropertyInfo> list) {
		this.propertiesRequired = list;
	}

	public void setRequiredJobId(int requiredJobId) {
		this.requiredJobId = requiredJobId;
	}

	public void setUiUpdated(boolean uiUpdated) {
		this.uiUpdated = uiUpdated;
	}

	public void setWeaponGained(WeaponInfo weaponGained) {
		this.weaponGained = weaponGained;
	}

	public void setWeaponsRequired(List<WeaponInfo> weaponsRequired) {
		this.weaponsRequired = weaponsRequired;
	}

}
