/*
 * Loop that posts the controller's timerRunnable to mainHandler about once a second until its
 * thread is interrupted.
 */
package com.zenlenix.gangwars2.activities;

class ArenaTimerRunnable
  implements Runnable
{
  final ArenaController controller;

  ArenaTimerRunnable(ArenaController controller)
  {
    this.controller = controller;
  }

  @Override
  public void run()
  {
    while (!Thread.currentThread().isInterrupted())
    {
      this.controller.mainHandler.post(this.controller.timerRunnable);
      try
      {
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
        // Restoring the interrupt flag makes the while test fail, which ends the loop.
        Thread.currentThread().interrupt();
      }
    }
  }
}
