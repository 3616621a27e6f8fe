/*
 * Click handler that closes its dialog and then finishes the arena activity.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

import com.zenlenix.gangwars2.common.GameState;

class ArenaFinishListener
  implements View.OnClickListener
{
  final ArenaController controller;
  private final Dialog dialog;

  ArenaFinishListener(ArenaController controller, Dialog dialog)
  {
    this.controller = controller;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    // With isMusicOn set, modeIdle becomes 1 before finishing; otherwise modeIdle is left as it
    // is.
    if (GameState.isMusicOn)
      GameState.modeIdle = 1;
    this.dialog.dismiss();
    this.controller.finish();
  }
}
