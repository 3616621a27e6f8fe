/*
 * Describes one respect-points offer: the points granted, description, offer id and heading, an
 * old and new price as floats, a discount, a special points amount and a deplete time.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

public class RespectPointsInfo implements Serializable {
	private static final long serialVersionUID = -55997124047131363L;

	private long respectPoints;
	private String description;
	/**
	 * Old and new prices are floats while discount is a long, and no method here relates them, so
	 * the discount is never derived from the two prices in this class.
	 */
	private float oldpricefloat;
	/**
	 * Held as a String, unlike the int offerId in PromotionalItem.
	 */
	private String offerId;
	/**
	 * Stored as a plain long with no unit or clock conversion in this class.
	 */
	private long depleteTime;
	private long discount;
	private long newSpecialRps;
	private float newpricefloat;
	private String offerHeading;

	public long getDepleteTime() {
		return depleteTime;
	}

	public String getDescription() {
		return description;
	}

	public long getDiscount() {
		return discount;
	}

	public long getNewSpecialRps() {
		return newSpecialRps;
	}

	public float getNewpricefloat() {
		return newpricefloat;
	}

	public String getOfferHeading() {
		return offerHeading;
	}

	public String getOfferId() {
		return offerId;
	}

	public float getOldpricefloat() {
		return oldpricefloat;
	}

	public long getRespectPoints() {
		return respectPoints;
	}

	public void setDepleteTime(long depleteTime) {
		this.depleteTime = depleteTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiscount(long discount) {
		this.discount = discount;
	}

	public void setNewSpecialRps(long newSpecialRps) {
		this.newSpecialRps = newSpecialRps;
	}

	public void setNewpricefloat(float newpricefloat) {
		this.newpricefloat = newpricefloat;
	}

	public void setOfferHeading(String offerHeading) {
		this.offerHeading = offerHeading;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public void setOldpricefloat(float oldpricefloat) {
		this.oldpricefloat = oldpricefloat;
	}

	public void setRespectPoints(long respectPoints) {
		this.respectPoints = respectPoints;
	}

}
