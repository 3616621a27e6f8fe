/*
 * Holds one property entry of a sync: an id, two counts and two prices, each stored and returned
 * unchanged.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

public class SyncPropertyInfo implements Serializable {

	private static final long serialVersionUID = 48176370999915148L;
	private long id;
	private int propertyCount;
	private double propertyPrice;
	private int totalCount;
	private double updatedPrice;

	/**
	 * Reads propertyCount, not totalCount; setCount writes the same field.
	 */
	public int getCount() {
		return propertyCount;
	}

	public long getId() {
		return id;
	}

	/**
	 * Reads updatedPrice, not propertyPrice; setPrice writes the same field, so the two prices are
	 * kept apart.
	 */
	public double getPrice() {
		return updatedPrice;
	}

	public double getPropertyPrice() {
		return propertyPrice;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setCount(int propertyCount) {
		this.propertyCount = propertyCount;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPrice(double updatedPrice) {
		this.updatedPrice = updatedPrice;
	}

	public void setPropertyPrice(double propertyPrice) {
		this.propertyPrice = propertyPrice;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
