package com.zenlenix.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * The verified purchases the player owns, as an inventory query found them.
 */
public class Inventory {
	final List<Purchase2> purchases = new ArrayList<Purchase2>();

	public List<Purchase2> getPurchases() {
		return purchases;
	}
}
