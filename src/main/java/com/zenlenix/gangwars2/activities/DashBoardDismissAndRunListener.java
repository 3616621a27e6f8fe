package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog, then calls syncStatsIfChanged on the dashboard.
 */
class DashBoardDismissAndRunListener
  implements View.OnClickListener
{
  final DashBoard board;
  private final Dialog dialog;

  DashBoardDismissAndRunListener(DashBoard paramDashBoard, Dialog paramDialog)
  {
    this.board = paramDashBoard;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
    this.board.syncStatsIfChanged();
  }
}
