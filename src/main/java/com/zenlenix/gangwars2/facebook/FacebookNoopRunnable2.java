/*
 * Runnable whose run does nothing; it only holds the connect helper reference.
 */
package com.zenlenix.gangwars2.facebook;

class FacebookNoopRunnable2
  implements Runnable
{
  final FacebookConnectHelper helper;

  FacebookNoopRunnable2(FacebookConnectHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public void run()
  {
  }
}
