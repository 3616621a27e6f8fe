/*
 * Runnable whose run does nothing; it only holds the connect helper reference.
 */
package com.zenlenix.gangwars2.facebook;

class FacebookNoopRunnable
  implements Runnable
{
  final FacebookConnectHelper helper;

  FacebookNoopRunnable(FacebookConnectHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public void run()
  {
  }
}
