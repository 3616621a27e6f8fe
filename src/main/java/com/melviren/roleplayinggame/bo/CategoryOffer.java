/*
 * Describes one offer entry in a category: its ids and type codes, image and message text, item
 * count, discount and message switches, a featured flag, respect point costs, a deplete time, and
 * attached PropertyInfo and WeaponInfo references. It also holds a list of further CategoryOffer
 * objects, so offers can nest into a tree. Every field is a plain property with no checks or
 * derived values.
 */
package com.melviren.roleplayinggame.bo;

import java.util.List;

public class CategoryOffer 
{
	/**
	 * Same type as the enclosing class, so each offer can carry child offers; the list defaults to
	 * null, and code walking the tree has to treat both null and empty as a leaf.
	 */
	private List<CategoryOffer> categoryOffer;
	private String imgURL;
	private String message;
	private String offerDescription;
	private String offerImgUrl;
	private int offerItemCount;
	private int offerType;
	
	private PropertyInfo propertyInfo;
	private WeaponInfo weaponInfo;
	private long categoryId;
	
	private int categoryType;
	private long depleteTime;
	
	/**
	 * Two switch-and-value pairs: isDiscountEnable goes with discount, and IsMessageEnable with
	 * message; each setter changes only one member of its pair.
	 */
	private boolean isDiscountEnable;
	private int discount;
	private boolean IsMessageEnable;
	
	private long offerID;
	/**
	 * Stored as a long, while actualrespectPointsRequired below is an int, so copying this value
	 * into that field needs a narrowing cast.
	 */
	private long respectPointsRequired;
	
	private int actualrespectPointsRequired;

	private boolean isFeatured;
	
	public int getActualrespectPointsRequired() {
		return actualrespectPointsRequired;
	}
	public long getCategoryId() {
		return categoryId;
	}
	public List<CategoryOffer> getCategoryOffer() {
		return categoryOffer;
	}
	public int getCategoryType() {
		return categoryType;
	}
	public long getDepleteTime() {
		return depleteTime;
	}
	public int getDiscount() {
		return discount;
	}
	public String getImgURL() {
		return imgURL;
	}
	public String getMessage() {
		return message;
	}
	public String getOfferDescription() {
		return offerDescription;
	}
	public long getOfferID() {
		return offerID;
	}
	public String getOfferImgUrl() {
		return offerImgUrl;
	}
	public int getOfferItemCount() {
		return offerItemCount;
	}
	public int getOfferType() {
		return offerType;
	}
	public PropertyInfo getPropertyInfo() {
		return propertyInfo;
	}
	public long getRespectPointsRequired() {
		return respectPointsRequired;
	}
	public WeaponInfo getWeaponInfo() {
		return weaponInfo;
	}
	public boolean isDiscountEnable() {
		return isDiscountEnable;
	}
	public boolean isFeatured() {
		return isFeatured;
	}
	/**
	 * Reads the capitalised field IsMessageEnable, which setMessageEnable writes; JavaBeans tools
	 * see the property as messageEnable.
	 */
	public boolean isMessageEnable() {
		return IsMessageEnable;
	}
	public void setActualrespectPointsRequired(int actualrespectPointsRequired) {
		this.actualrespectPointsRequired = actualrespectPointsRequired;
	}
	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}
	public void setCategoryOffer(List<CategoryOffer> categoryOffer) {
		this.categoryOffer = categoryOffer;
	}
	public void setCategoryType(int categoryType) {
		this.categoryType = categoryType;
	}
	public void setDepleteTime(long depleteTime) {
		this.depleteTime = depleteTime;
	}
	public void setDiscount(int discount) {
		this.discount = discount;
	}
	public void setDiscountEnable(boolean isDiscountEnable) {
		this.isDiscountEnable = isDiscountEnable;
	}
	public void setFeatured(boolean isFeatured) {
		this.isFeatured = isFeatured;
	}
	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setMessageEnable(boolean isMessageEnable) {
		IsMessageEnable = isMessageEnable;
	}
	public void setOfferDescription(String offerDescription) {
		this.offerDescription = offerDescription;
	}
	public void setOfferID(long offerID) {
		this.offerID = offerID;
	}
	public void setOfferImgUrl(String offerImgUrl) {
		this.offerImgUrl = offerImgUrl;
	}
	public void setOfferItemCount(int offerItemCount) {
		this.offerItemCount = offerItemCount;
	}
	public void setOfferType(int offerType) {
		this.offerType = offerType;
	}
	public void setPropertyInfo(PropertyInfo propertyInfo) {
		this.propertyInfo = propertyInfo;
	}
	public void setRespectPointsRequired(long respectPointsRequired) {
		this.respectPointsRequired = respectPointsRequired;
	}
	public void setWeaponInfo(WeaponInfo weaponInfo) {
		this.weaponInfo = weaponInfo;
	}
}
