/*
 * Authorization listener for FacebookLoginHelper. On completion it saves the session's c() string
 * and d() long through UserData.SaveFBToken under gw2_userdata, then requests the user's own info
 * and the friend list; the other callbacks only log.
 */
package com.zenlenix.gangwars2.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.a.d;
import com.facebook.a.i;
import com.melviren.roleplayinggame.dao.UserData;
import com.zenlenix.gangwars2.RPGSApplication;

class FacebookAuthListener extends FacebookRequestListenerBase
{
  final FacebookLoginHelper helper;

  FacebookAuthListener(FacebookLoginHelper helper)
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
    // An exception while saving is swallowed, so requestMeInfo and requestFriends still run.
    try
    {
      String str = RPGSApplication.facebookSession.c();
      long l = RPGSApplication.facebookSession.d();
      UserData.SaveFBToken(this.helper.context, "gw2_userdata", str, l);
    }
    catch (Exception e)
    {
    }
    this.helper.requestMeInfo();
    this.helper.requestFriends();
  }

  @Override
  public void a(d e)
  {
    Log.e(" mFacebook_authorize", "onError   " + e.getMessage());
  }

  @Override
  public void a(i e)
  {
    Log.e(" mFacebook_authorize", "onFacebookError" + e.getMessage());
  }
}
