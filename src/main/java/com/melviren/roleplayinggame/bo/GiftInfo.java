/*
 * Describes one gift: a giftType code, a string giftValue, an optional PropertyInfo and
 * WeaponInfo, a day counter and a status flag. Nothing here ties the type to which of the value,
 * property or weapon fields is filled, so any of them may be set or null together.
 */
package com.melviren.roleplayinggame.bo;

public class GiftInfo {

	private int giftDayCounter;

	private PropertyInfo giftProperty;

	private int giftType;

	private String giftValue;

	private WeaponInfo giftWeapon;

	/**
	 * Defaults to false and is read through isStatus().
	 */
	private boolean status;

	public int getGiftDayCounter() {
		return giftDayCounter;
	}

	public PropertyInfo getGiftProperty() {
		return giftProperty;
	}

	public int getGiftType() {
		return giftType;
	}

	public String getGiftValue() {
		return giftValue;
	}

	public WeaponInfo getGiftWeapon() {
		return giftWeapon;
	}

	public boolean isStatus() {
		return status;
	}

	public void setGiftDayCounter(int giftDayCounter) {
		this.giftDayCounter = giftDayCounter;
	}

	public void setGiftProperty(PropertyInfo giftProperty) {
		this.giftProperty = giftProperty;
	}

	public void setGiftType(int giftType) {
		this.giftType = giftType;
	}

	public void setGiftValue(String giftValue) {
		this.giftValue = giftValue;
	}

	public void setGiftWeapon(WeaponInfo giftWeapon) {
		this.giftWeapon = giftWeapon;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

}
