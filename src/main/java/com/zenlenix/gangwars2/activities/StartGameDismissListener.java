package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

/**
 * Button handler that only closes its dialog; the StartGame activity stays open.
 */
class StartGameDismissListener
  implements View.OnClickListener
{
  final StartGame startGame;
  private final Dialog dialog;

  StartGameDismissListener(StartGame paramStartGame, Dialog paramDialog)
  {
    this.startGame = paramStartGame;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
