package com.zenlenix.billing;

/** Told when BillingHelper's setup has finished, successfully or not. */
public interface SetupFinishedListener {
	void onSetupFinished(IabResult result);
}
