/*
 * Runnable that calls facebookSession.a with the connect helper's context cast to Activity,
 * GameState.facebookPermissions, -1 and a FacebookConnectListener; any exception, a failed cast
 * included, is swallowed.
 */
package com.zenlenix.gangwars2.facebook;

import android.app.Activity;

import com.zenlenix.gangwars2.RPGSApplication;
import com.zenlenix.gangwars2.common.GameState;

class FacebookAuthorizeRunnable
  implements Runnable
{
  final FacebookConnectHelper helper;

  FacebookAuthorizeRunnable(FacebookConnectHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public void run()
  {
    try
    {
      RPGSApplication.facebookSession.a((Activity)this.helper.context, GameState.facebookPermissions, -1, new FacebookConnectListener(this.helper));
      return;
    }
    catch (Exception e)
    {
    }
  }
}
