/*
 * Holds one offered item: its id, name and count, attack and defense values, buying, selling and
 * upkeep amounts, image URL, type, required level and an active flag. Values are stored and
 * returned without checks or derivation.
 */
package com.melviren.roleplayinggame.bo;

public class OfferedItem {
	
	private long itemID;
	private String itemName;
	private int itemCount;
	private int upkeepAmount;
	private int sellingAmount;
	private int attack;
	private int defense;
	/**
	 * The amounts here are ints, whereas PlayerInfo keeps its buying and upkeep amounts as
	 * doubles.
	 */
	private int buyingAmount;
	private String imgURL;
	private int itemType;
	private int levelRequired;
	/**
	 * Read through isActive() but written through setIsActive. JavaBeans introspection therefore
	 * sees the reader as property "active" and the writer as property "isActive". A new instance
	 * reads false.
	 */
	private boolean isActive;
	
	public int getAttack() {
		return attack;
	}
	public int getBuyingAmount() {
		return buyingAmount;
	}
	public int getDefense() {
		return defense;
	}
	
	public String getImgURL() {
		return imgURL;
	}
	public int getItemCount() {
		return itemCount;
	}
	public long getItemID() {
		return itemID;
	}
	public String getItemName() {
		return itemName;
	}
	public int getItemType() {
		return itemType;
	}
	public int getLevelRequired() {
		return levelRequired;
	}
	public int getSellingAmount() {
		return sellingAmount;
	}
	public int getUpkeepAmount() {
		return upkeepAmount;
	}
	public boolean isActive() {
		return isActive;
	}
	public void setAttack(int attack) {
		this.attack = attack;
	}
	public void setBuyingAmount(int buyingAmount) {
		this.buyingAmount = buyingAmount;
	}
	public void setDefense(int defense) {
		this.defense = defense;
	}
	
	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}
	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}
	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}
	public void setItemID(long itemID) {
		this.itemID = itemID;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	public void setLevelRequired(int levelRequired) {
		this.levelRequired = levelRequired;
	}
	public void setSellingAmount(int sellingAmount) {
		this.sellingAmount = sellingAmount;
	}
	public void setUpkeepAmount(int upkeepAmount) {
		this.upkeepAmount = upkeepAmount;
	}

}
