/*
 * Groups a list of PropertyInfo entries under a category id, type and name, together with income,
 * cash-flow and upkeep figures held as strings.
 */
package com.melviren.roleplayinggame.bo;

import java.util.List;

public class PropertyInfoCategory {
	private static final long serialVersionUID = -55999129097131363L;

	private int catType;
	private int catId;
	private String name;
	/**
	 * Starts null and stays null until setPropertyInfoList runs; the setter stores the caller's
	 * list itself, so later changes to that list show through the getter.
	 */
	private List<PropertyInfo> propertyInfoList = null;
	/**
	 * These three figures are package-private text fields, null by default, so any numeric
	 * formatting is done wherever they are set.
	 */
	String income = null;
	String cashFlow = null;
	String upkeep = null;

	public String getCashFlow() {
		return cashFlow;
	}

	public int getCatId() {
		return catId;
	}

	public int getCatType() {
		return catType;
	}

	public String getIncome() {
		return income;
	}

	public String getName() {
		return name;
	}

	public List<PropertyInfo> getPropertyInfoList() {
		return propertyInfoList;
	}

	public String getUpkeep() {
		return upkeep;
	}

	public void setCashFlow(String cashFlow) {
		this.cashFlow = cashFlow;
	}

	public void setCatId(int catId) {
		this.catId = catId;
	}

	public void setCatType(int catType) {
		this.catType = catType;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPropertyInfoList(List<PropertyInfo> propertyInfoList) {
		this.propertyInfoList = propertyInfoList;
	}

	public void setUpkeep(String upkeep) {
		this.upkeep = upkeep;
	}

}
