/*
 * Mutable record describing one property: prices, income, production settings, level requirement,
 * owned count and optional promotional-game details. Apart from addToCount, every method is a
 * plain getter or setter, so nothing here checks that fields agree with each other. The nested
 * PropertyType enum sorts properties into undeveloped, developed and factories.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

public class PropertyInfo implements Serializable {
	private static final long serialVersionUID = 9024094293123017279L;
	private boolean isActive;
	private double basePrice;
	private long builtOn;
	private String builtOnName;
	private double buyingAmount;
	/**
	 * Changed either by setCount, which replaces it, or by addToCount, which accumulates onto it.
	 */
	private int count;
	private int factoryType;
	private String consumableWeapon;
	private long id;
	private String imageUrl;
	private double income;
	private String name;
	private int productionCapacity;
	private int productionLimit;
	private int requiredLevel;
	private double sellingAmount;
	/**
	 * Stored independently of typeInt; setting one does not update the other, so callers that read
	 * both must set both.
	 */
	private PropertyType type;
	/**
	 * Integer counterpart of type; no mapping between the two is defined in this class.
	 */
	private int typeInt;
	/**
	 * Kept as a String, unlike the int count, so any parsing to a number is left to the caller.
	 */
	private String selectedCount;

	/**
	 * This flag and the package and message strings below describe an optional promotional game;
	 * they are independent fields, and nothing here clears the strings when the flag is false.
	 */
	private boolean isPromotionalGame;
	private String promotionalGamePackage;
	private String promotionalGameMessage;

	/**
	 * Adds the argument to the current count instead of replacing it, so a count of 4 followed by
	 * addToCount(3) becomes 7, and addToCount(-2) then gives 5; no bound is checked, so very large
	 * sums wrap as int arithmetic does.
	 */
	public void addToCount(int count) {
		this.count += count;
	}

	public double getBasePrice() {
		return basePrice;
	}

	public long getBuiltOn() {
		return builtOn;
	}

	public String getBuiltOnName() {
		return builtOnName;
	}

	public double getBuyingAmount() {
		return buyingAmount;
	}

	public String getConsumableWeapon() {
		return consumableWeapon;
	}

	public int getCount() {
		return count;
	}

	public int getFactoryType() {
		return factoryType;
	}

	public long getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public double getIncome() {
		return income;
	}

	public String getName() {
		return name;
	}

	public int getProductionCapacity() {
		return productionCapacity;
	}

	public int getProductionLimit() {
		return productionLimit;
	}

	public String getPromotionalGameMessage() {
		return promotionalGameMessage;
	}

	public String getPromotionalGamePackage() {
		return promotionalGamePackage;
	}

	public int getRequiredLevel() {
		return requiredLevel;
	}

	public String getSelectedCount() {
		return selectedCount;
	}

	public double getSellingAmount() {
		return sellingAmount;
	}

	public PropertyType getType() {
		return type;
	}

	public int getTypeInt() {
		return typeInt;
	}

	public boolean isActive() {
		return isActive;
	}

	public boolean isPromotionalGame() {
		return isPromotionalGame;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public void setBasePrice(double basePrice) {
		this.basePrice = basePrice;
	}

	public void setBuiltOn(long builtOn) {
		this.builtOn = builtOn;
	}

	public void setBuiltOnName(String builtOnName) {
		this.builtOnName = builtOnName;
	}

	public void setBuyingAmount(double buyingAmount) {
		this.buyingAmount = buyingAmount;
	}

	public void setConsumableWeapon(String consumableWeapon) {
		this.consumableWeapon = consumableWeapon;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFactoryType(int factoryType) {
		this.factoryType = factoryType;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIncome(double income) {
		this.income = income;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProductionCapacity(int productionCapacity) {
		this.productionCapacity = productionCapacity;
	}

	public void setProductionLimit(int productionLimit) {
		this.productionLimit = productionLimit;
	}

	public void setPromotionalGame(boolean isPromotionalGame) {
		this.isPromotionalGame = isPromotionalGame;
	}

	public void setPromotionalGameMessage(String promotionalGameMessage) {
		this.promotionalGameMessage = promotionalGameMessage;
	}

	public void setPromotionalGamePackage(String promotionalGamePackage) {
		this.promotionalGamePackage = promotionalGamePackage;
	}

	public void setRequiredLevel(int requiredLevel) {
		this.requiredLevel = requiredLevel;
	}

	public void setSelectedCount(String selectedCount) {
		this.selectedCount = selectedCount;
	}

	public void setSellingAmount(double sellingAmount) {
		this.sellingAmount = sellingAmount;
	}

	public void setType(PropertyType type) {
		this.type = type;
	}

	public void setTypeInt(int typeInt) {
		this.typeInt = typeInt;
	}

	/**
	 * Three-way classification held in the type field; ordinals follow declaration order,
	 * UNDEVELOPED 0, DEVELOPED 1, FACTORIES 2.
	 */
	public enum PropertyType {
		UNDEVELOPED, DEVELOPED, FACTORIES
	}

}
