/*
 * Describes a free gift by id and value string, with slots for a PropertyInfo and a WeaponInfo
 * that can each be set or left null; nothing here requires exactly one of them to be present.
 */
package com.melviren.roleplayinggame.bo;

public class SendFreeGiftInfo {
	private long giftId;
	private String giftValue;
	private PropertyInfo giftProperty;
	private WeaponInfo giftWeapon;

	public long getGiftId() {
		return giftId;
	}

	public PropertyInfo getGiftProperty() {
		return giftProperty;
	}

	public String getGiftValue() {
		return giftValue;
	}

	public WeaponInfo getGiftWeapon() {
		return giftWeapon;
	}

	public void setGiftId(long giftId) {
		this.giftId = giftId;
	}

	public void setGiftProperty(PropertyInfo giftProperty) {
		this.giftProperty = giftProperty;
	}

	public void setGiftValue(String giftValue) {
		this.giftValue = giftValue;
	}

	public void setGiftWeapon(WeaponInfo giftWeapon) {
		this.giftWeapon = giftWeapon;
	}

}
