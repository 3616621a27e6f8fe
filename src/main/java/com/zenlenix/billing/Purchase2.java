/*
 * Holds one purchase as the billing service reports it. The constructor parses the purchase JSON
 * into order id, product id, payload and token, and keeps the raw JSON and signature beside them.
 * BillingHelper.verifiedPurchase builds one after the signature checks out, and consume sends its
 * token.
 */
package com.zenlenix.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the billing service reports it: its JSON and the store's signature of it.
 */
public class Purchase2 {
	String orderId;
	String sku;
	String developerPayload;
	String token;
	String originalJson;
	String signature;

	public Purchase2(String jsonPurchaseInfo, String signature) throws JSONException {
		this.originalJson = jsonPurchaseInfo;
		this.signature = signature;
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		// optString gives an empty string for a missing key, so a purchase lacking any of these
		// fields still builds. Only JSON that does not parse throws.
		orderId = o.optString("orderId");
		sku = o.optString("productId");
		developerPayload = o.optString("developerPayload");
		token = o.optString("purchaseToken");
	}

	public String getOrderId() { return orderId; }
	public String getSku() { return sku; }
	public String getDeveloperPayload() { return developerPayload; }
	public String getOriginalJson() { return originalJson; }
	public String getSignature() { return signature; }

	@Override
	public String toString() {
		return "PurchaseInfo:" + originalJson;
	}
}
