/*
 * Click handler that dismisses its dialog and then sends the arena controller back to the
 * dashboard through returnToDashboard, with no exception handling.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

class ArenaDismissAndUpdateListener
  implements View.OnClickListener
{
  final ArenaController controller;
  private final Dialog dialog;

  ArenaDismissAndUpdateListener(ArenaController controller, Dialog dialog)
  {
    this.controller = controller;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
    this.controller.returnToDashboard();
  }
}
