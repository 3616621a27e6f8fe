package com.zenlenix.gangwars2.activities;

/**
 * Waits one second, then posts delayedTask to delayHandler; an interrupt cancels the post.
 */
class DashBoardDelayThread extends Thread
{
  final DashBoard board;

  DashBoardDelayThread(DashBoard paramDashBoard)
  {
    this.board = paramDashBoard;
  }

  @Override
  public void run()
  {
    try
    {
      Thread.sleep(1000L);
      this.board.delayHandler.post(this.board.delayedTask);
    }
    catch (Exception localException)
    {
    }
  }
}
