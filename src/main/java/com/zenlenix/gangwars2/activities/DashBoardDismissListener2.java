package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

/**
 * Button handler that only closes its dialog and leaves the dashboard as it is.
 */
class DashBoardDismissListener2
  implements View.OnClickListener
{
  final DashBoard board;
  private final Dialog dialog;

  DashBoardDismissListener2(DashBoard paramDashBoard, Dialog paramDialog)
  {
    this.board = paramDashBoard;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
