package com.zenlenix.billing;

/** Told the result of an inventory query and, on success, the inventory. */
public interface InventoryQueryListener {
	void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
