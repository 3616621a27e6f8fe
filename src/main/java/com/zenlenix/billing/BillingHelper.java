package com.zenlenix.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;

/**
 * In-app billing through Google Play's billing service (version 3): setup, the inventory of owned
 * purchases, the purchase flow and consumption. Every purchase must carry the store's signature,
 * checked against the app's base64 RSA public key; a purchase that fails the check is never
 * handed on. Listeners are called on the main thread.
 */
public class BillingHelper {

	static final int BILLING_RESPONSE_RESULT_OK = 0;
	static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	static final int IABHELPER_VERIFICATION_FAILED = -1003;
	static final int IABHELPER_BAD_RESPONSE = -1002;
	static final int IABHELPER_SEND_INTENT_FAILED = -1004;

	static final int API_VERSION = 3;
	static final String ITEM_TYPE_INAPP = "inapp";
	static final String RESPONSE_CODE = "RESPONSE_CODE";

	private static final String TAG = "BillingHelper";

	final String packageName;
	final String base64PublicKey;
	final Handler handler = new Handler(Looper.getMainLooper());
	boolean debugLogging;

	/** Null before setup and after dispose. */
	InAppBillingService service;

	PurchaseCallback purchaseListener;
	int purchaseRequestCode;

	public BillingHelper(Context context, String base64PublicKey) {
		this.packageName = context.getPackageName();
		this.base64PublicKey = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	void logDebug(String msg) {
		if (debugLogging)
			Log.d(TAG, msg);
	}

	/** Connects to the billing service; the listener learns whether in-app billing is supported. */
	public void startSetup(final SetupFinishedListener listener) {
		logDebug("Starting in-app billing setup.");
		service = InAppBillingService.current;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (service == null)
					return;
				int response = service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
				listener.onSetupFinished(new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
						? "Setup successful." : "Billing v3 not supported for " + packageName));
			}
		});
	}

	/** Asks for the owned purchases; only those whose signature checks out enter the inventory. */
	public void queryInventory(final InventoryQueryListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (service == null)
					return;
				Inventory inventory = new Inventory();
				Bundle owned = service.getPurchases(API_VERSION, packageName, ITEM_TYPE_INAPP, null);
				int response = owned.getInt(RESPONSE_CODE);
				IabResult result = new IabResult(response, "Inventory refresh successful.");
				if (response != BILLING_RESPONSE_RESULT_OK) {
					result = new IabResult(response, "Error refreshing inventory.");
				} else {
					ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
					ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
					for (int i = 0; i < data.size(); i++) {
						Purchase2 purchase = verifiedPurchase(data.get(i), signatures.get(i));
						if (purchase != null)
							inventory.purchases.add(purchase);
						else
							result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Purchase signature verification failed.");
					}
				}
				logDebug("Inventory query finished: " + result);
				listener.onQueryInventoryFinished(result, inventory);
			}
		});
	}

	public void queryInventoryAsync(InventoryQueryListener listener) {
		queryInventory(listener);
	}

	/**
	 * Asks the store for the item's buy screen and starts it; handleActivityResult reports its
	 * outcome. When the store gives no buy screen the listener hears of the failure at once.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseCallback listener,
			String extraData) {
		logDebug("Launching purchase flow for " + sku);
		Bundle buy = service.getBuyIntent(API_VERSION, packageName, sku, ITEM_TYPE_INAPP, extraData);
		int response = buy.getInt(RESPONSE_CODE);
		if (response != BILLING_RESPONSE_RESULT_OK) {
			listener.onPurchaseFinished(new IabResult(response, "Unable to buy item " + sku), null);
			return;
		}
		PendingIntent pendingIntent = buy.getParcelable("BUY_INTENT");
		purchaseListener = listener;
		purchaseRequestCode = requestCode;
		try {
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			purchaseListener = null;
			listener.onPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
		}
	}

	/**
	 * Takes the buy screen's result. Returns false when the result is not that of a running
	 * purchase flow, so the activity handles it itself.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != purchaseRequestCode || purchaseListener == null)
			return false;
		PurchaseCallback listener = purchaseListener;
		purchaseListener = null;
		IabResult result;
		Purchase2 purchase = null;
		int response = data == null ? IABHELPER_BAD_RESPONSE : data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
		if (resultCode != Activity.RESULT_OK) {
			result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase canceled.");
		} else if (response != BILLING_RESPONSE_RESULT_OK) {
			result = new IabResult(response, "Problem purchasing item.");
		} else {
			purchase = verifiedPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"),
					data.getStringExtra("INAPP_DATA_SIGNATURE"));
			result = purchase != null ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Success")
					: new IabResult(IABHELPER_VERIFICATION_FAILED, "Purchase signature verification failed.");
		}
		logDebug("Purchase finished: " + result);
		listener.onPurchaseFinished(result, purchase);
		return true;
	}

	public void consume(final Purchase2 purchase, final ConsumeCallback listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (service == null)
					return;
				int response = service.consumePurchase(API_VERSION, packageName, purchase.token);
				listener.onConsumeFinished(purchase, new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
						? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku()));
			}
		});
	}

	public void consumeAsync(Purchase2 purchase, ConsumeCallback listener) {
		consume(purchase, listener);
	}

	/** Lets the billing service go; listeners still waiting are not called. */
	public void dispose() {
		logDebug("Disposing.");
		service = null;
		purchaseListener = null;
	}

	/** The purchase, or null when its JSON or its signature does not check out. */
	Purchase2 verifiedPurchase(String json, String signature) {
		if (json == null || signature == null || !verifySignature(base64PublicKey, json, signature)) {
			Log.w(TAG, "Purchase signature verification failed.");
			return null;
		}
		try {
			return new Purchase2(json, signature);
		} catch (JSONException e) {
			return null;
		}
	}

	/** SHA1withRSA over the purchase JSON; an empty or malformed key verifies nothing. */
	static boolean verifySignature(String base64PublicKey, String signedData, String signature) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(base64PublicKey)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			sig.update(signedData.getBytes(StandardCharsets.UTF_8));
			return sig.verify(Base64.getMimeDecoder().decode(signature));
		} catch (Exception e) {
			return false;
		}
	}
}
