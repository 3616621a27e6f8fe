package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog, then has the controller run its status alert check again.
 */
class ArenaDismissAndRefreshListener
  implements View.OnClickListener
{
  final ArenaController controller;
  private final Dialog dialog;

  ArenaDismissAndRefreshListener(ArenaController paramArenaController, Dialog paramDialog)
  {
    this.controller = paramArenaController;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    // Exceptions from either step are ignored.
    try
    {
      this.dialog.dismiss();
      this.controller.checkStatusAlerts();
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
