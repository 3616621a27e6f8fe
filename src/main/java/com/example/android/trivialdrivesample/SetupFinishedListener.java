package com.example.android.trivialdrivesample;

import android.util.Log;

import com.zenlenix.billing.IabResult;

// Listener that's called when in-app billing setup finishes
class SetupFinishedListener implements com.zenlenix.billing.SetupFinishedListener {
    final MainActivity mainActivity;

    SetupFinishedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        Log.d("TrivialDrive", "Setup finished.");

        // On failure the inventory is never queried and billing stays unusable.
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            mainActivity.complain("Problem setting up in-app billing: " + result);
            return;
        }

        // Nothing to do once the billing helper is gone.
        if (mainActivity.billingHelper == null) return;

        // IAB is fully set up. Now, let's get an inventory of stuff we own.
        Log.d("TrivialDrive", "Setup successful. Querying inventory.");
        // The owned items are delivered to inventoryListener once the query finishes.
        mainActivity.billingHelper.queryInventoryAsync(mainActivity.inventoryListener);
    }
}
