/*
 * Runnable that calls the controller's updateUserViews when run; its body matches
 * ArenaPollRunnable.
 */
package com.zenlenix.gangwars2.activities;

class ArenaRefreshRunnable
  implements Runnable
{
  final ArenaController controller;

  ArenaRefreshRunnable(ArenaController controller)
  {
    this.controller = controller;
  }

  @Override
  public void run()
  {
    this.controller.updateUserViews();
  }
}
