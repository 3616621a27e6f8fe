/*
 * Tracks one weapon's counts in a sync: an id, a purchased count, a total count, a weapon count
 * and a consumable count. The three add methods accumulate onto existing values, while the setters
 * overwrite them.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

public class SyncWeaponInfo implements Serializable{

	private static final long serialVersionUID = 5575334130284320255L;

	private long id;

	private int purchasedcount;

	private int totalCount;

	private int weaponCount;

	private int consumableCount;

	/**
	 * Adds i to consumableCount; a negative i lowers it and int overflow wraps silently. Starting
	 * at 2, addToConsumeCount(3) gives 5.
	 */
	public void addToConsumeCount(int i) {
		this.consumableCount += i;
	}

	/**
	 * Accumulates into weaponCount, the field getCount reads.
	 */
	public void addToCount(int i) {
		this.weaponCount += i;
	}

	public void addToPurchasedcoun(int i) {
		this.purchasedcount += i;
	}

	public int getConsumableCount() {
		return consumableCount;
	}

	public int getCount() {
		return weaponCount;
	}

	public long getId() {
		return id;
	}

	public int getPurchasedcount() {
		return purchasedcount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setConsumableCount(int consumableCount) {
		this.consumableCount = consumableCount;
	}

	public void setCount(int weaponCount) {
		this.weaponCount = weaponCount;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPurchasedcount(int purchasedcount) {
		this.purchasedcount = purchasedcount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
