package com.melviren.roleplayinggame.bo;

import java.util.List;

/**
 * Holder for one offer category. Fields keep their Java defaults (0, false or null) until set, so
 * categoryOffers is null, not an empty list, on a new instance.
 */
public class GFOfferCategory {

	private long categoryID;
	private List<CategoryOffer> categoryOffers;
	private String description;
	private int discountEnable;
	private boolean isBundle;
	private boolean isMessageEnable;
	private String message;
	private int requiredRP;
	private int sortingID;

	public long getCategoryID() {
		return categoryID;
	}

	public List<CategoryOffer> getCategoryOffers() {
		return categoryOffers;
	}

	public String getDescription() {
		return description;
	}

	public int getDiscountEnable() {
		return discountEnable;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @return the requiredRP
	 */
	public int getRequiredRP() {
		return requiredRP;
	}

	/**
	 * @return the sortingID
	 */
	public int getSortingID() {
		return sortingID;
	}

	/**
	 * @return the isBundle
	 */
	public boolean isBundle() {
		return isBundle;
	}

	/**
	 * @return the isMessageEnable
	 */
	public boolean isMessageEnable() {
		return isMessageEnable;
	}

	/**
	 * @param categoryID
	 *            the categoryID to set
	 */
	public void setCategoryID(long categoryID) {
		this.categoryID = categoryID;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to that list show through
	 * getCategoryOffers.
	 */
	public void setCategoryOffers(List<CategoryOffer> categoryOffers) {
		this.categoryOffers = categoryOffers;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param discountEnable
	 *            the discountEnable to set
	 */
	public void setDiscountEnable(int discountEnable) {
		this.discountEnable = discountEnable;
	}

	/**
	 * @param isBundle
	 *            the isBundle to set
	 */
	public void setIsBundle(boolean isBundle) {
		// Pairs with isBundle(). The setter name carries the Is prefix and the getter's does not.
		this.isBundle = isBundle;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @param isMessageEnable
	 *            the isMessageEnable to set
	 */
	public void setMessageEnable(boolean isMessageEnable) {
		// Pairs with isMessageEnable(). This setter drops the is prefix.
		this.isMessageEnable = isMessageEnable;
	}

	/**
	 * @param requiredRP
	 *            the requiredRP to set
	 */
	public void setRequiredRP(int requiredRP) {
		this.requiredRP = requiredRP;
	}

	/**
	 * @param sortingID
	 *            the sortingID to set
	 */
	public void setSortingID(int sortingID) {
		this.sortingID = sortingID;
	}

}
