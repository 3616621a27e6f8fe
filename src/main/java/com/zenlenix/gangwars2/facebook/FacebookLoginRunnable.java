/*
 * Runnable that calls facebookSession.a with the login helper's context cast to Activity,
 * GameState.facebookPermissions, -1 and a FacebookAuthListener; any exception is swallowed.
 */
package com.zenlenix.gangwars2.facebook;

import android.app.Activity;

import com.zenlenix.gangwars2.RPGSApplication;
import com.zenlenix.gangwars2.common.GameState;

class FacebookLoginRunnable
  implements Runnable
{
  final FacebookLoginHelper helper;

  FacebookLoginRunnable(FacebookLoginHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public void run()
  {
    try
    {
      RPGSApplication.facebookSession.a((Activity)this.helper.context, GameState.facebookPermissions, -1, new FacebookAuthListener(this.helper));
      return;
    }
    catch (Exception e)
    {
    }
  }
}
