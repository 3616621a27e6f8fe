/*
 * Background thread that sends one arena result, stores the reply in controller.lastMessage and
 * posts ArenaResultRunnable to process it.
 */
package com.zenlenix.gangwars2.activities;

import com.melviren.roleplayinggame.bo.ArenaResultBO;

class ArenaResultThread extends Thread
{
  final ArenaController controller;
  private final ArenaResultBO result;

  ArenaResultThread(ArenaController controller, ArenaResultBO result)
  {
    this.controller = controller;
    this.result = result;
  }

  @Override
  public void run()
  {
    // This send is outside the try, so an exception from it ends the thread before anything is
    // posted.
    this.controller.lastMessage = this.controller.arenaStatsClient.sendArenaResult(this.result);
    try
    {
      this.controller.handler.post(new ArenaResultRunnable(this));
      return;
    }
    catch (Exception e)
    {
    }
  }
}
