package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for Google Play's in-app billing service (version 3), which the Play Store app serves
 * on a device and no registry serves. It answers as the store answers when nothing is paid:
 * billing is supported, nothing is owned, a purchase does not go through (no buy intent, "item
 * unavailable") and consuming a purchase fails ("item not owned"). BillingHelper asks current for
 * the service, so a test may put another one in its place.
 */
public class InAppBillingService {

	public static InAppBillingService current = new InAppBillingService();

	static final int RESULT_OK = 0;
	static final int RESULT_ITEM_UNAVAILABLE = 4;
	static final int RESULT_ITEM_NOT_OWNED = 8;

	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return RESULT_OK;
	}

	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle owned = new Bundle();
		owned.putInt("RESPONSE_CODE", RESULT_OK);
		owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
		owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
		return owned;
	}

	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle buy = new Bundle();
		buy.putInt("RESPONSE_CODE", RESULT_ITEM_UNAVAILABLE);
		return buy;
	}

	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return RESULT_ITEM_NOT_OWNED;
	}
}
