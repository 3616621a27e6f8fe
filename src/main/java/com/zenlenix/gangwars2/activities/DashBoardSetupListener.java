/*
 * Billing setup callback: after a successful setup it starts the inventory query, whose result
 * goes to the board's inventoryListener; after a failed setup it logs the result and stops.
 */
package com.zenlenix.gangwars2.activities;

import android.util.Log;

import com.zenlenix.billing.IabResult;
import com.zenlenix.billing.SetupFinishedListener;

class DashBoardSetupListener
  implements SetupFinishedListener
{
  final DashBoard board;

  DashBoardSetupListener(DashBoard paramDashBoard)
  {
    this.board = paramDashBoard;
  }

  @Override
  public void onSetupFinished(IabResult paramIabResult)
  {
    Log.d(this.board.logTag, "Setup finished.");
    if (!paramIabResult.isSuccess())
    {
      this.board.logError("Problem setting up in-app billing: " + paramIabResult);
    }
    else if (this.board.billingHelper != null)
    {
      // With billingHelper null, a successful setup skips the query and logs nothing more.
      Log.d(this.board.logTag, "Setup successful. Querying inventory.");
      this.board.billingHelper.queryInventory(this.board.inventoryListener);
    }
  }
}
