package com.zenlenix.gangwars2.activities;

/**
 * Passes the loaded message to handleBattleResponse when the handler runs it.
 */
class ArenaLoadResultRunnable
  implements Runnable
{
  final ArenaLoadThread thread;

  ArenaLoadResultRunnable(ArenaLoadThread thread)
  {
    this.thread = thread;
  }

  @Override
  public void run()
  {
    this.thread.controller.handleBattleResponse(this.thread.controller.lastMessage);
  }
}
