package com.melviren.roleplayinggame.bo;

import java.util.LinkedHashMap;

/**
 * Backed by a LinkedHashMap, so iteration gives categories in insertion order. The map is null
 * until set, and it is stored and returned as the same object.
 */
public class GFOfferCategoryLinkedHasMap {

	private LinkedHashMap<Integer, GFOfferCategory> gfcategory;

	/**
	 * @return the gfcategory
	 */
	public LinkedHashMap<Integer, GFOfferCategory> getGfcategory() {
		return gfcategory;
	}

	/**
	 * @param gfcategory
	 *            the gfcategory to set
	 */
	public void setGfcategory(LinkedHashMap<Integer, GFOfferCategory> gfcategory) {
		this.gfcategory = gfcategory;
	}
}
