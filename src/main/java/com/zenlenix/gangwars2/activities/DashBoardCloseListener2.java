package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

/**
 * Closes its dialog and nothing else, the same action as DashBoardDismissListener2.
 */
class DashBoardCloseListener2
  implements View.OnClickListener
{
  final DashBoard board;
  private final Dialog dialog;

  DashBoardCloseListener2(DashBoard paramDashBoard, Dialog paramDialog)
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
