/*
 * Runnable that hands controller.lastMessage, filled by ArenaResultThread, to handleResultResponse
 * when the handler runs it.
 */
package com.zenlenix.gangwars2.activities;

class ArenaResultRunnable
  implements Runnable
{
  final ArenaResultThread thread;

  ArenaResultRunnable(ArenaResultThread thread)
  {
    this.thread = thread;
  }

  @Override
  public void run()
  {
    this.thread.controller.handleResultResponse(this.thread.controller.lastMessage);
  }
}
