/*
 * Describes one promotional item offer: id, name, description, image URL, count, type, active
 * flag, offer id, required respect points and attack and defence values. Count and type are
 * reached through getItemCount/setItemCount and getItemType/setItemType rather than their field
 * names, and toString summarises only the count and the required respect points.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

public class PromotionalItem implements Serializable {
	private static final long serialVersionUID = 2984991752730988921L;
	private long itemId;
	private String itemName;
	private String description;
	private String imageUrl;
	private int count;
	private int type;
	/**
	 * Read through isActive and written through setActive, so it is false until set.
	 */
	private boolean isActive;
	private int offerId;
	private int requiredRespectPoints;
	private int defence;
	private int attack;

	public int getAttack() {
		return attack;
	}

	public int getDefence() {
		return defence;
	}

	public String getDescription() {
		return description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getItemCount() {
		return count;
	}

	public long getItemId() {
		return itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public int getItemType() {
		return type;
	}

	public int getOfferId() {
		return offerId;
	}

	public int getRequiredRespectPoints() {
		return requiredRespectPoints;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public void setDefence(int defence) {
		this.defence = defence;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setItemCount(int count) {
		this.count = count;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setItemType(int type) {
		this.type = type;
	}

	public void setOfferId(int offerId) {
		this.offerId = offerId;
	}

	public void setRequiredRespectPoints(int requiredRespectPoints) {
		this.requiredRespectPoints = requiredRespectPoints;
	}

	/**
	 * Appends the count, a space, then " for " and the required points, so a count of 3 with 50
	 * points yields "3  for 50", with two spaces between the count and for.
	 */
	@Override
	public String toString() {

		return new StringBuilder(String.valueOf(getItemCount())).append(" ")
				.append(" for ").append(getRequiredRespectPoints()).toString();
	}
}
