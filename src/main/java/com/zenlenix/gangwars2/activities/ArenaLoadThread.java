/*
 * Background thread that fetches arena stats into controller.lastMessage and posts
 * ArenaLoadResultRunnable so handleBattleResponse runs on the handler's thread.
 */
package com.zenlenix.gangwars2.activities;

class ArenaLoadThread extends Thread
{
  final ArenaController controller;

  ArenaLoadThread(ArenaController controller)
  {
    this.controller = controller;
  }

  @Override
  public void run()
  {
    try
    {
      // Once the controller is stopped, neither fetch nor post happens.
      if (!this.controller.wasStopped)
      {
        this.controller.lastMessage = this.controller.arenaStatsClient.getArenaStats();
        this.controller.handler.post(new ArenaLoadResultRunnable(this));
      }
      return;
    }
    catch (Exception e)
    {
    }
  }
}
