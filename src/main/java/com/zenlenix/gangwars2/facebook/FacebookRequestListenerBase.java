/*
 * Base for listener interface g that does nothing in a() and prints the stack trace for the d and
 * i callbacks.
 */
package com.zenlenix.gangwars2.facebook;

import com.facebook.a.d;
import com.facebook.a.g;
import com.facebook.a.i;

public abstract class FacebookRequestListenerBase
  implements g
{
  @Override
  public void a()
  {
  }

  @Override
  public void a(d e)
  {
    e.printStackTrace();
  }

  @Override
  public void a(i e)
  {
    e.printStackTrace();
  }
}
