/*
 * Runnable that shows its fixed message as a long Toast, using the arena controller as the
 * context.
 */
package com.zenlenix.gangwars2.activities;

import android.widget.Toast;

class ArenaToastRunnable
  implements Runnable
{
  final ArenaController controller;
  private final String message;

  ArenaToastRunnable(ArenaController controller, String message)
  {
    this.controller = controller;
    this.message = message;
  }

  @Override
  public void run()
  {
    Toast.makeText(this.controller, this.message, Toast.LENGTH_LONG).show();
  }
}
