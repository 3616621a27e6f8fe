/*
 * Finishes a consumable purchase by updating the tank level and UI state held on MainActivity. On
 * success the tank gains one quarter up to a cap of 4, is saved, and the user is alerted; on
 * failure an error is shown. Both outcomes then refresh the UI and dismiss the wait screen.
 */
package com.example.android.trivialdrivesample;

import android.util.Log;

import com.zenlenix.billing.IabResult;
import com.zenlenix.billing.ConsumeCallback;
import com.zenlenix.billing.Purchase2;

// Callback for when a consumption is finished
class ConsumeFinishedListener implements ConsumeCallback {
    final MainActivity mainActivity;

    ConsumeFinishedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onConsumeFinished(Purchase2 purchase, IabResult result) {
        Log.d("TrivialDrive", "Consumption finished. Purchase: " + purchase + ", result: " + result);

        // Nothing to do once the billing helper is gone.
        if (mainActivity.billingHelper == null) return;

        if (result.isSuccess()) {
            Log.d("TrivialDrive", "Consumption successful. Provisioning.");
            // The level is capped at 4, so 3 becomes 4 while 4 stays 4; a consumed purchase at
            // full tank adds nothing.
            mainActivity.tank = ( mainActivity.tank == 4 ) ? 4 :  mainActivity.tank + 1;

            mainActivity.saveData();
            mainActivity.alert("You filled 1/4 tank. Your tank is now " + String.valueOf(mainActivity.tank)  + "/4 full!");
        }
        else {
            mainActivity.complain("Error while consuming: " + result);
        }
        // Runs after either branch, so the wait screen is cleared even when consumption fails.
        mainActivity.updateUi();
        mainActivity.setWaitScreen(false);
        Log.d("TrivialDrive", "End consumption flow.");
    }
}
