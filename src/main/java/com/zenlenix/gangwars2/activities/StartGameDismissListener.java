/*
 * Click handler that only dismisses its dialog, leaving the StartGame activity open and unchanged.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

class StartGameDismissListener
  implements View.OnClickListener
{
  final StartGame startGame;
  private final Dialog dialog;

  StartGameDismissListener(StartGame startGame, Dialog dialog)
  {
    this.startGame = startGame;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
