/*
 * Authorization listener for FacebookConnectHelper: on completion it fetches the profile through
 * requestProfile, the d and i callbacks show a connection or authorization toast, and a() only
 * logs.
 */
package com.zenlenix.gangwars2.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.a.d;
import com.facebook.a.i;

class FacebookConnectListener extends FacebookRequestListenerBase
{
  final FacebookConnectHelper helper;

  FacebookConnectListener(FacebookConnectHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public void a()
  {
    Log.e(" mFacebook_authorize", "onCancel ");
  }

  @Override
  public void a(Bundle values)
  {
    this.helper.requestProfile();
  }

  @Override
  public void a(d e)
  {
    this.helper.showToast("Please Check your internet connection.");
  }

  @Override
  public void a(i e)
  {
    this.helper.showToast("Authorization Error.");
  }
}
