/*
 * Click handler that dismisses its dialog and then finishes the StartGame activity, closing that
 * screen.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

class StartGameFinishListener
  implements View.OnClickListener
{
  final StartGame startGame;
  private final Dialog dialog;

  StartGameFinishListener(StartGame startGame, Dialog dialog)
  {
    this.startGame = startGame;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
    this.startGame.finish();
  }
}
