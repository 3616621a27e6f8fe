/*
 * Click handler that dismisses its dialog, opens GameState.lastError as a URI in an ACTION_VIEW
 * intent and then finishes the dashboard.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melviren.roleplayinggame.utils.GameState;

class DashBoardOpenUrlListener
  implements View.OnClickListener
{
  final DashBoard board;
  private final Dialog dialog;

  DashBoardOpenUrlListener(DashBoard board, Dialog dialog)
  {
    this.board = board;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
    try
    {
      // If startActivity throws, for example when no app can handle the URI, finish is skipped and
      // the dashboard stays open.
      this.board.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GameState.lastError)));
      this.board.finish();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
