/*
 * Holds the result of one successful in-app purchase: the product and order ids, the signedData
 * payload with its signature, and whether the purchase began in the monetization dialog. The only
 * constructor takes all five values, so no no-argument form exists, and setters can change any of
 * them afterward.
 */
package com.melviren.roleplayinggame.bo;

public class InappResponseInfo {

	private String productId;
	private String orderId;
	private String signedData;
	private String signature;
	
	/*
	 * flag which shows whethers the successful inapp purchase 
	 * is initiated from monetization dialog or not
	 */
	private boolean fromMonetizationDialog;

	/**
	 * Stores the five arguments exactly as given, with no null or format checks.
	 */
	public InappResponseInfo(String productId, String orderId, String signedData, String signature, boolean fromMonetizationDialog) {
		this.productId = productId;
		this.orderId = orderId;
		this.signedData = signedData;
		this.signature = signature;
		this.fromMonetizationDialog = fromMonetizationDialog;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getProductId() {
		return productId;
	}

	public String getSignature() {
		return signature;
	}

	public String getSignedData() {
		return signedData;
	}

	public boolean isFromMonetizationDialog() {
		return fromMonetizationDialog;
	}

	public void setFromMonetizationDialog(boolean fromMonetizationDialog) {
		this.fromMonetizationDialog = fromMonetizationDialog;
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setSignedData(String signedData) {
		this.signedData = signedData;
	}
	
}
