package com.zenlenix.gangwars2.activities;

/**
 * Waits one second, then posts uiRunnable to uiHandler; an interrupt cancels the post.
 */
class DashBoardDelayThread extends Thread
{
  final DashBoard board;

  DashBoardDelayThread(DashBoard board)
  {
    this.board = board;
  }

  @Override
  public void run()
  {
    try
    {
      Thread.sleep(1000L);
      this.board.uiHandler.post(this.board.uiRunnable);
    }
    catch (Exception e)
    {
    }
  }
}
