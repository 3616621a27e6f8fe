/*
 * Runnable that refreshes the arena user views by calling updateUserViews on whichever thread runs
 * it.
 */
package com.zenlenix.gangwars2.activities;

class ArenaPollRunnable
  implements Runnable
{
  final ArenaController controller;

  ArenaPollRunnable(ArenaController controller)
  {
    this.controller = controller;
  }

  @Override
  public void run()
  {
    this.controller.updateUserViews();
  }
}
