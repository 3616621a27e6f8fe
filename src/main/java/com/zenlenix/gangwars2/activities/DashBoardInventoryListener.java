/*
 * Billing inventory callback for the dashboard: after a successful query it consumes the first
 * owned purchase, if there is one, and then calls the board hooks onPlacementNoop and
 * noopBoolean(false).
 */
package com.zenlenix.gangwars2.activities;

import android.util.Log;

import com.zenlenix.billing.IabResult;
import com.zenlenix.billing.Inventory;
import com.zenlenix.billing.InventoryQueryListener;
import com.zenlenix.billing.Purchase2;

import java.util.List;

class DashBoardInventoryListener
  implements InventoryQueryListener
{
  final DashBoard board;

  DashBoardInventoryListener(DashBoard paramDashBoard)
  {
    this.board = paramDashBoard;
  }

  @Override
  public void onQueryInventoryFinished(IabResult paramIabResult, Inventory paramInventory)
  {
    Log.d(this.board.logTag, "Query inventory finished.");
    // With billingHelper null the result is ignored: nothing is consumed, no error is logged and
    // no hooks are called.
    if (this.board.billingHelper != null)
    {
      if (paramIabResult.isFailure())
      {
        // On failure only the error is logged, and the hooks below are skipped.
        this.board.logError("Failed to query inventory: " + paramIabResult);
      }
      else
      {
        Log.d(this.board.logTag, "Query inventory was successful.");
        try
        {
          List<Purchase2> localList = paramInventory.getPurchases();
          if ((localList != null) && (localList.size() > 0))
          {
            Log.d(this.board.logTag, "We have gas. Consuming it.");
            // Only one purchase is consumed per query; with two purchases, the one at index 1 is
            // left for a later query.
            this.board.billingHelper.consume(localList.get(0), this.board.consumeListener);
          }
        }
        catch (Exception localException)
        {
        }
        // Runs even when reading or consuming purchases threw, because the catch above swallows
        // the exception.
        this.board.onPlacementNoop();
        this.board.noopBoolean(false);
        Log.d(this.board.logTag, "Initial inventory query finished; enabling main UI.");
      }
    }
  }
}
