/*
 * Click handler that dismisses its dialog and then calls syncStatsIfChanged on the dashboard, so
 * the dialog is gone before the sync starts.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

class DashBoardDismissAndRunListener
  implements View.OnClickListener
{
  final DashBoard board;
  private final Dialog dialog;

  DashBoardDismissAndRunListener(DashBoard board, Dialog dialog)
  {
    this.board = board;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
    this.board.syncStatsIfChanged();
  }
}
