/*
 * Handles the billing library's report that a purchase has been consumed for the dashboard. It
 * always logs the purchase and the result. When the dashboard still has a billingHelper, it logs
 * success or the error result, calls onPlacementNoop and noopBoolean(false) in both cases, and
 * logs the end of the flow. With no billingHelper, nothing else happens.
 */
package com.zenlenix.gangwars2.activities;

import android.util.Log;

import com.zenlenix.billing.IabResult;
import com.zenlenix.billing.Purchase2;

class ConsumeFinishedListener
implements com.zenlenix.billing.ConsumeCallback {

    final DashBoard dashBoard;

            ConsumeFinishedListener(DashBoard dashboard) {
        dashBoard = dashboard;
    }

    @Override
    public void onConsumeFinished(Purchase2 purchase, IabResult result) {
        Log.d(dashBoard.logTag, (new StringBuilder("Consumption finished. Purchase: ")).append(purchase).append(", result: ").append(result).toString());
        if (dashBoard.billingHelper != null)
        {
            if (result.isSuccess())
            {
                Log.d(dashBoard.logTag, "Consumption successful. Provisioning.");
                dashBoard.logError("Successfully consumed");
            } else
            {
                dashBoard.logError((new StringBuilder("Error while consuming: ")).append(result).toString());
            }
            dashBoard.onPlacementNoop();
            dashBoard.noopBoolean(false);
            Log.d(dashBoard.logTag, "End consumption flow.");
        }
    }
}
