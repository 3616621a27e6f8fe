package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog, then has the controller return the user to the dashboard.
 */
class ArenaDismissAndUpdateListener
  implements View.OnClickListener
{
  final ArenaController controller;
  private final Dialog dialog;

  ArenaDismissAndUpdateListener(ArenaController paramArenaController, Dialog paramDialog)
  {
    this.controller = paramArenaController;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
    this.controller.returnToDashboard();
  }
}
