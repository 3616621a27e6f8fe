/*
 * Runnable that shows its message as a long Toast in the connect helper's context;
 * FacebookConnectHelper.showToast posts it to toastHandler.
 */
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
    Toast.makeText(this.helper.context, this.message, Toast.LENGTH_LONG).show();
  }
}
