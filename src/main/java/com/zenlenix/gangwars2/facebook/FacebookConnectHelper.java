/*
 * Links the StartGame screen or GangInvitationFragment to a Facebook profile. checkSession loads
 * any saved token into RPGSApplication.facebookSession; if facebookSession.a() then returns false,
 * FacebookAuthorizeRunnable is posted to authorize with FacebookConnectListener, which calls
 * requestProfile on completion. requestProfile asks "me" for name and email, and
 * FacebookProfileCallback fills userName, email, displayName and fbUserId before calling
 * onLoginReady. onLoginReady hides the fragment's login button and hands the profile to StartGame.
 */
package com.zenlenix.gangwars2.facebook;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.dao.UserData;
import com.zenlenix.gangwars2.RPGSApplication;
import com.zenlenix.gangwars2.activities.StartGame;
import com.zenlenix.gangwars2.arena.GangInvitationFragment;

public class FacebookConnectHelper
{
  /**
   * Filled by FacebookProfileCallback from the profile name; empty until that callback succeeds.
   */
  public String userName = "";
  public String displayName = "";
  public String email = "";
  String fbUserId = "";
  /**
   * Each Handler binds to the looper of the thread that constructs this helper, so posted toasts,
   * authorization and startLogin run on that thread.
   */
  public final Handler toastHandler = new Handler();
  public final Handler loginHandler = new Handler();
  public final Handler dialogHandler = new Handler();
  final Runnable noopRunnable = new FacebookNoopRunnable(this);
  final Runnable noopRunnable2 = new FacebookNoopRunnable2(this);
  final Runnable cancelRunnable = new FacebookCancelRunnable(this);
  Context context;
  Fragment fragment;
  StartGame startGame;

  public FacebookConnectHelper(Context context, StartGame startGame, Fragment fragment)
  {
    this.context = context;
    this.fragment = fragment;
    this.startGame = startGame;
  }

  final void onLoginReady()
  {
    if ((GangInvitationFragment)this.fragment != null)
    {
      try
      {
        // The Facebook login button is removed from the layout.
        ((Button)((GangInvitationFragment)this.fragment).rootView.findViewById(R.id.btnfblogin)).setVisibility(View.GONE);
      }
      catch (Exception e)
      {
      }
    }
    if (this.startGame != null)
    {
      try
      {
        // StartGame gets the profile email and displayName with an empty password before
        // startLogin is posted.
        this.startGame.email = this.email;
        this.startGame.password = "";
        this.startGame.displayName = this.displayName;
        this.dialogHandler.post(this.cancelRunnable);
      }
      catch (Exception e)
      {
      }
    }
  }

  public void checkSession()
  {
    try
    {
      restoreSession();
      return;
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Posting through toastHandler lets network callbacks show a Toast on the handler's thread.
   */
  public void showToast(String message)
  {
    this.toastHandler.post(new FacebookToastRunnable2(this, message));
  }

  /**
   * "empty" and -1 mean nothing was stored. A valid session goes straight to requestProfile;
   * otherwise authorization is posted.
   */
  void restoreSession()
  {
    try
    {
      String str = UserData.getFBToken(this.context, "gw2_userdata");
      long l = UserData.getFBTokenExpiries(this.context, "gw2_userdata");
      if ((!str.equals("empty")) && (l != -1L))
      {
        RPGSApplication.facebookSession.a(str);
        RPGSApplication.facebookSession.a(l);
      }
      // This check runs even when nothing was restored, so a session that facebookSession already
      // holds still skips authorization.
      if (!RPGSApplication.facebookSession.a())
      {
        this.toastHandler.post(new FacebookAuthorizeRunnable(this));
        return;
      }
      // The profile is fetched so that startGame gets the real email and displayName.
      requestProfile();
      return;
    }
    catch (Exception localException)
    {
    }
  }

  public void requestProfile()
  {
    try
    {
      Bundle parameters = new Bundle();
      // The callback also reads id, and any field missing from the response makes it throw
      // JSONException before onLoginReady.
      parameters.putString("fields", "name, email");
      RPGSApplication.facebookHelper.a("me", parameters, new FacebookProfileCallback(this));
      return;
    }
    catch (Exception e)
    {
    }
  }
}
