/*
 * Base for request callbacks of interface c: each of its three exception overloads logs the
 * message under the Facebook tag and prints the stack trace.
 */
package com.zenlenix.gangwars2.facebook;

import android.util.Log;

import com.facebook.a.c;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public abstract class FacebookErrorListenerBase
  implements c
{
  @Override
  public void a(FileNotFoundException e, Object state)
  {
    // String.valueOf turns a null message into "null", so Log.e always receives a string.
    Log.e("Facebook", String.valueOf(e.getMessage()));
    e.printStackTrace();
  }

  @Override
  public void a(IOException e, Object state)
  {
    Log.e("Facebook", String.valueOf(e.getMessage()));
    e.printStackTrace();
  }

  @Override
  public void a(MalformedURLException e, Object state)
  {
    Log.e("Facebook", String.valueOf(e.getMessage()));
    e.printStackTrace();
  }
}
