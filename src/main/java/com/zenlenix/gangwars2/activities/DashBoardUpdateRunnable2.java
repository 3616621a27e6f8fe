/*
 * Runnable that shows the dashboard's center fragment through showCenterFragment.
 */
package com.zenlenix.gangwars2.activities;

class DashBoardUpdateRunnable2
  implements Runnable
{
  final DashBoard board;

  DashBoardUpdateRunnable2(DashBoard board)
  {
    this.board = board;
  }

  @Override
  public void run()
  {
    this.board.showCenterFragment();
  }
}
