package com.zenlenix.billing;

/** Told whether a purchase was consumed. */
public interface ConsumeCallback {
	void onConsumeFinished(Purchase2 purchase, IabResult result);
}
