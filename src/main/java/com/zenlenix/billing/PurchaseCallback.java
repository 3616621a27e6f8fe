package com.zenlenix.billing;

/** Told how a purchase flow ended; the purchase is null unless it went through and is verified. */
public interface PurchaseCallback {
	void onPurchaseFinished(IabResult result, Purchase2 purchase);
}
