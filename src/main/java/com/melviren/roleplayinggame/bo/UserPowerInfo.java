package com.melviren.roleplayinggame.bo;

import com.melviren.roleplayinggame.dao.ArenaPlayerInfo;

import java.util.Hashtable;
import java.util.List;

/**
 * Business object for UserPowerInfo
 */

public class UserPowerInfo {

	/**
	 * Attack and defence are kept per source: trophy, purchased, gained and level-up. Nothing here
	 * totals them, so callers must sum the pairs they need.
	 */
	private int trophyAttack;
	private int trophyDefense;
	private int purchasedWeaponAttack;
	private int purchasedWeaponDefense;
	private int gainedWeaponAttack;
	private int gainedWeaponDefense;
	private int levelUpAttack;
	private int levelUpDefense;
	/**
	 * No field is initialized, so botPlayers and powerPackList are null until set and the ints are
	 * 0.
	 */
	private List<ArenaPlayerInfo> botPlayers;
	/**
	 * Hashtable is synchronized and rejects null keys and values, so every entry needs a non-null
	 * WeaponInfo.
	 */
	private Hashtable<Long, WeaponInfo> powerPackList;

	/**
	 * @return the botPlayers
	 */
	public List<ArenaPlayerInfo> getBotPlayers() {
		// Returns the held list, not a copy. getPowerPackList likewise returns the held table.
		return botPlayers;
	}

	/**
	 * @return the gainedWeaponAttack
	 */
	public int getGainedWeaponAttack() {
		return gainedWeaponAttack;
	}

	/**
	 * @return the gainedWeaponDefense
	 */
	public int getGainedWeaponDefense() {
		return gainedWeaponDefense;
	}

	/**
	 * @return the levelUpAttack
	 */
	public int getLevelUpAttack() {
		return levelUpAttack;
	}

	/**
	 * @return the levelUpDefense
	 */
	public int getLevelUpDefense() {
		return levelUpDefense;
	}

	public Hashtable<Long, WeaponInfo> getPowerPackList() {
		return powerPackList;
	}

	/**
	 * @return the purchasedWeaponAttack
	 */
	public int getPurchasedWeaponAttack() {
		return purchasedWeaponAttack;
	}

	/**
	 * @return the purchasedWeaponDefense
	 */
	public int getPurchasedWeaponDefense() {
		return purchasedWeaponDefense;
	}

	public int getTrophyAttack() {
		return trophyAttack;
	}

	public int getTrophyDefense() {
		return trophyDefense;
	}

	/**
	 * @param botPlayers
	 *            the botPlayers to set
	 */
	public void setBotPlayers(List<ArenaPlayerInfo> botPlayers) {
		this.botPlayers = botPlayers;
	}

	/**
	 * @param gainedWeaponAttack
	 *            the gainedWeaponAttack to set
	 */
	public void setGainedWeaponAttack(int gainedWeaponAttack) {
		this.gainedWeaponAttack = gainedWeaponAttack;
	}

	/**
	 * @param gainedWeaponDefense
	 *            the gainedWeaponDefense to set
	 */
	public void setGainedWeaponDefense(int gainedWeaponDefense) {
		this.gainedWeaponDefense = gainedWeaponDefense;
	}

	/**
	 * @param levelUpAttack
	 *            the levelUpAttack to set
	 */
	public void setLevelUpAttack(int levelUpAttack) {
		this.levelUpAttack = levelUpAttack;
	}

	/**
	 * @param levelUpDefense
	 *            the levelUpDefense to set
	 */
	public void setLevelUpDefense(int levelUpDefense) {
		this.levelUpDefense = levelUpDefense;
	}

	public void setPowerPackList(Hashtable<Long, WeaponInfo> powerPackList) {
		this.powerPackList = powerPackList;
	}

	/**
	 * @param purchasedWeaponAttack
	 *            the purchasedWeaponAttack to set
	 */
	public void setPurchasedWeaponAttack(int purchasedWeaponAttack) {
		this.purchasedWeaponAttack = purchasedWeaponAttack;
	}

	/**
	 * @param purchasedWeaponDefense
	 *            the purchasedWeaponDefense to set
	 */
	public void setPurchasedWeaponDefense(int purchasedWeaponDefense) {
		this.purchasedWeaponDefense = purchasedWeaponDefense;
	}

	public void setTrophyAttack(int trophyAttack) {
		this.trophyAttack = trophyAttack;
	}

	public void setTrophyDefense(int trophyDefense) {
		this.trophyDefense = trophyDefense;
	}

}
