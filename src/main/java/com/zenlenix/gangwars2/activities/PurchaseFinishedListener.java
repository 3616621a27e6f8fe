/*
 * Handles a finished in-app purchase for the dashboard. It toasts the outcome, verifies the
 * purchase with runBillingCallback, and records an Error or Bought state on GameState.purchase.
 * For a verified purchase whose SKU equals the dashboard's pendingSku, it starts consumption and
 * the server purchase task.
 */
package com.zenlenix.gangwars2.activities;

import android.util.Log;

import com.playhaven.android.c.m;
import com.playhaven.android.data.Purchase;
import com.playhaven.android.data.f;
import com.zenlenix.billing.IabResult;
import com.zenlenix.billing.Purchase2;
import com.zenlenix.billing.PurchaseCallback;
import com.zenlenix.gangwars2.common.GameState;

class PurchaseFinishedListener
implements PurchaseCallback {

    final DashBoard dashBoard;

            PurchaseFinishedListener(DashBoard dashboard) {
        dashBoard = dashboard;
    }

    @Override
    public void onPurchaseFinished(IabResult paramIabResult, Purchase2 paramPurchase) {
        Log.d(dashBoard.logTag, (new StringBuilder("Purchase finished: ")).append(paramIabResult).append(", purchase: ").append(paramPurchase).toString());
        if (dashBoard.billingHelper == null) {
            return;
        }
        f paramPurchaseState;
        if (paramIabResult.isFailure()) {
            paramPurchaseState = f.Error;
            dashBoard.showShortToast("Error while purchasing.");
            dashBoard.noopBoolean(false);
        } else {
            paramPurchaseState = f.Bought;
            dashBoard.showShortToast("Processing...");
        }
        // Verification runs after a failed result too, so a failure that runBillingCallback still
        // accepts goes on to the SKU check below.
        boolean verified = dashBoard.runBillingCallback(paramPurchase);
        if (!verified) {
            dashBoard.logError("Error purchasing. Authenticity verification failed.");
            dashBoard.noopBoolean(false);
        }
        
        // The state is set through a on GameState.purchase, and e is called on a new m built from
        // it. This happens before the verified check, so Error and unverified outcomes are passed
        // on as well; any exception here is ignored.
        try {
        	((Purchase) GameState.purchase).a(paramPurchaseState);
        	new m((Purchase) GameState.purchase).e(dashBoard.getApplicationContext());			
		} catch (Exception e) {
		}

        if (!verified) {
            return;
        }

        Log.d(dashBoard.logTag, "Purchase successful.");
        if (paramPurchase != null)
            try {
                // A purchase with any other SKU is verified and recorded but neither consumed nor
                // passed to startPurchaseTask.
                if (paramPurchase.getSku().equals(dashBoard.pendingSku)) {
                    Log.d(dashBoard.logTag, "Purchase is gas. Starting gas consumption.");
                    // Consumption starts before the server task, and its result arrives later in
                    // consumeListener.
                    dashBoard.billingHelper.consumeAsync(paramPurchase, dashBoard.consumeListener);
                    dashBoard.startPurchaseTask(paramPurchase.getSku(), paramPurchase.getOrderId(), paramPurchase.getOriginalJson(), paramPurchase.getSignature());
                }
            } catch (Exception localException) {
        }

    }
}
