/*
 * Click handler that only dismisses its dialog; the arena controller is held but not called, so
 * the screen stays as it was.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

class ArenaDismissListener
  implements View.OnClickListener
{
  final ArenaController controller;
  private final Dialog dialog;

  ArenaDismissListener(ArenaController controller, Dialog dialog)
  {
    this.controller = controller;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
