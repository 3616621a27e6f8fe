/*
 * Background thread that waits, then opens MyStats for a result with the levelUp extra set, using
 * GameState.requestCodePurchase as the request code.
 */
package com.zenlenix.gangwars2.activities;

import android.content.Intent;

import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.GameState;

class ArenaLevelUpThread extends Thread
{
  final ArenaController controller;

  ArenaLevelUpThread(ArenaController controller)
  {
    this.controller = controller;
  }

  @Override
  public void run()
  {
    try
    {
      // The wait is 500 ms with isMusicOn set and 3000 ms otherwise.
      if (GameState.isMusicOn)
        Thread.sleep(500L);
      else
        Thread.sleep(3000L);
      Intent intent = new Intent(this.controller, MyStats.class);
      intent.putExtra("levelUp", true);
      this.controller.startActivityForResult(intent, GameState.requestCodePurchase);
      // Only with isMusicOn set does it send a design event and finish the arena activity after
      // launching MyStats.
      if (GameState.isMusicOn)
      {
        AppUtils.sendDesignEvent("Tutorial: Step1 : Arena", 0.0F);
        this.controller.finish();
      }
    }
    catch (Exception e)
    {
    }
  }
}
