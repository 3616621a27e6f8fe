/*
 * Describes one offer by id: a description, a long offerValue, respect points, and an optional
 * PromotionalItem and WeaponInfo, all set and read through plain accessors.
 */
package com.melviren.roleplayinggame.bo;

public class GodfatherOffer {

	private String description;

	private long id;

	private long offerValue;

	/**
	 * The field is named item, but its accessors are getPromotionalItem and setPromotionalItem, so
	 * bean-based mapping sees the property as promotionalItem.
	 */
	private PromotionalItem item;

	private int respectPoints;
	private WeaponInfo weapon;

	public String getDescription() {
		return description;
	}

	public long getId() {
		return id;
	}

	public long getOfferValue() {
		return offerValue;
	}

	public PromotionalItem getPromotionalItem() {
		return item;
	}

	public int getRespectPoints() {
		return respectPoints;
	}

	public WeaponInfo getWeapon() {
		return weapon;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setOfferValue(long offerValue) {
		this.offerValue = offerValue;
	}

	public void setPromotionalItem(PromotionalItem item) {
		this.item = item;
	}

	public void setRespectPoints(int respectPoints) {
		this.respectPoints = respectPoints;
	}

	public void setWeapon(WeaponInfo weapon) {
		this.weapon = weapon;
	}

}
