/*
 * Click handler that closes its dialog and then asks the arena controller to re-run
 * checkStatusAlerts; an exception from either call is caught and dropped.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

class ArenaDismissAndRefreshListener
  implements View.OnClickListener
{
  final ArenaController controller;
  private final Dialog dialog;

  ArenaDismissAndRefreshListener(ArenaController controller, Dialog dialog)
  {
    this.controller = controller;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      this.dialog.dismiss();
      this.controller.checkStatusAlerts();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
