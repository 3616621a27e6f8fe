package com.zenlenix.gangwars2.facebook;

import android.widget.Toast;

/**
 * Shows the message as a long toast in the helper's context.
 */
class FacebookToastRunnable
  implements Runnable
{
  final FacebookLoginHelper helper;
  private final String message;

  FacebookToastRunnable(FacebookLoginHelper helper, String message)
  {
    this.helper = helper;
    this.message = message;
  }

  @Override
  public void run()
  {
    Toast.makeText(this.helper.context, this.message, Toast.LENGTH_LONG).show();
  }
}
