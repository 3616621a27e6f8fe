package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

/**
 * Button handler that closes its dialog and then finishes the StartGame activity.
 */
class StartGameFinishListener
  implements View.OnClickListener
{
  final StartGame startGame;
  private final Dialog dialog;

  StartGameFinishListener(StartGame paramStartGame, Dialog paramDialog)
  {
    this.startGame = paramStartGame;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
    this.startGame.finish();
  }
}
