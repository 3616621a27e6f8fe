package com.zenlenix.gangwars2.activities;

class DashBoardUpdateThread extends Thread
{
  final DashBoard board;

  DashBoardUpdateThread(DashBoard board)
  {
    this.board = board;
  }

  @Override
  public void run()
  {
    // Runs the sync on this thread; screenRequested is read only after it returns.
    this.board.syncRequestToServer();
    if (this.board.screenRequested)
      this.board.resumeHandler.post(this.board.tickRunnable);
  }
}
