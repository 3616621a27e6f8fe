package com.zenlenix.gangwars2.facebook;

import android.widget.Toast;

class FacebookToastRunnable2
  implements Runnable
{
  final FacebookConnectHelper helper;
  private final String message;

  FacebookToastRunnable2(FacebookConnectHelper helper, String message)
  {
    this.helper = helper;
    this.message = message;
  }

  @Override
  public void run()
  {
    // Shows the message as a long toast; 1 is Toast.LENGTH_LONG.
    Toast.makeText(this.helper.context, this.message, 1).show();
  }
}
