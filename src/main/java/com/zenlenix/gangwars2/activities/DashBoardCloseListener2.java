/*
 * Click handler that only dismisses its dialog, leaving the dashboard activity open and unchanged.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

class DashBoardCloseListener2
  implements View.OnClickListener
{
  final DashBoard board;
  private final Dialog dialog;

  DashBoardCloseListener2(DashBoard board, Dialog dialog)
  {
    this.board = board;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
