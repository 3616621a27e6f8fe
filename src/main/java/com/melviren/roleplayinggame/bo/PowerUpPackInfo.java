/*
 * Serializable, cloneable value holder for a pack count plus the weapon id and weapon type it
 * belongs to.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

public class PowerUpPackInfo implements Cloneable, Serializable {

	private static final long serialVersionUID = 2984991756630983781L;
	private int packCount;
	private int weaponId;
	private int weaponType;

	/**
	 * Uses Object.clone, a shallow field copy; every instance field is a primitive int, so
	 * changing the copy leaves the source unchanged.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public int getPackCount() {
		return packCount;
	}

	public int getWeaponId() {
		return weaponId;
	}

	public int getWeaponType() {
		return weaponType;
	}

	public void setPackCount(int packCount) {
		this.packCount = packCount;
	}

	public void setWeaponId(int weaponId) {
		this.weaponId = weaponId;
	}

	public void setWeaponType(int weaponType) {
		this.weaponType = weaponType;
	}

}
