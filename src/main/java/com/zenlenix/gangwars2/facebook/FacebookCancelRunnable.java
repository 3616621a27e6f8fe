/*
 * Runnable that makes StartGame run startLogin; onLoginReady posts it after copying the profile
 * fields.
 */
package com.zenlenix.gangwars2.facebook;

class FacebookCancelRunnable
  implements Runnable
{
  final FacebookConnectHelper helper;

  FacebookCancelRunnable(FacebookConnectHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public void run()
  {
    this.helper.startGame.startLogin();
  }
}
