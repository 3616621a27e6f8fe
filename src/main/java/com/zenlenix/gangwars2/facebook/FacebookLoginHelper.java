/*
 * Loads Facebook friends for GangInvitationFragment. loadFriendsOrLogin shows the invite dialog at
 * once when GameState.friendList already has entries, requests me/friends when the session is
 * valid, and otherwise hides the fragment's progress and posts FacebookLoginRunnable to authorize.
 * After authorization, FacebookAuthListener saves the token and calls requestMeInfo and
 * requestFriends, and FacebookFriendsCallback then posts showMainRunnable. Both handlers bind to
 * the thread that constructs this helper.
 */
package com.zenlenix.gangwars2.facebook;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.melviren.roleplayinggame.bo.FriendInfo;
import com.melviren.roleplayinggame.dao.UserData;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.RPGSApplication;
import com.zenlenix.gangwars2.arena.GangInvitationFragment;

import java.util.List;

public class FacebookLoginHelper
{
  public final Handler mainHandler = new Handler();
  /**
   * Carries showMainRunnable and loginRunnable, while mainHandler carries only toasts.
   */
  Handler friendsHandler = new Handler();
  Runnable loginRunnable;
  final Runnable showMainRunnable;
  Context context;
  Fragment fragment;

  public FacebookLoginHelper(Context context, Fragment fragment)
  {
    this.loginRunnable = new FacebookLoginRunnable(this);
    this.showMainRunnable = new FacebookShowMainRunnable(this);
    this.context = context;
    this.fragment = fragment;
  }

  /**
   * Loads the stored token and expiry into facebookSession unless they are the "empty" and -1
   * markers, then returns facebookSession.a(); any exception gives false.
   */
  private boolean restoreSavedToken()
  {
    boolean bool = false;
    try
    {
      String str = UserData.getFBToken(this.context, "gw2_userdata");
      long l = UserData.getFBTokenExpiries(this.context, "gw2_userdata");
      if ((!str.equals("empty")) && (l != -1L))
      {
        RPGSApplication.facebookSession.a(str);
        RPGSApplication.facebookSession.a(l);
      }
      if (RPGSApplication.facebookSession.a())
        bool = true;
    }
    catch (Exception localException)
    {
    }
    return bool;
  }

  public void loadFriendsOrLogin()
  {
    try
    {
      List<FriendInfo> friends = GameState.friendList;
      // A non-null but empty list falls through to the session check and a fresh friends request.
      if ((friends != null) && (friends.size() > 0))
      {
        this.friendsHandler.post(this.showMainRunnable);
      }
      else if (restoreSavedToken())
      {
        requestFriends();
      }
      else
      {
        try
        {
          ((GangInvitationFragment)this.fragment).hideProgress();
        }
        catch (Exception e)
        {
        }
        this.friendsHandler.post(this.loginRunnable);
      }
    }
    catch (Exception e)
    {
    }
  }

  public void showToast(String message)
  {
    this.mainHandler.post(new FacebookToastRunnable(this, message));
  }

  public void requestMeInfo()
  {
    try
    {
      Bundle parameters = new Bundle();
      // Only name and picture are asked for; FacebookMeCallback reads name and id from the reply.
      parameters.putString("fields", "name, picture");
      RPGSApplication.facebookHelper.a("me", parameters, new FacebookMeCallback(this));
      return;
    }
    catch (Exception e)
    {
    }
  }

  public void requestFriends()
  {
    try
    {
      Bundle parameters = new Bundle();
      parameters.putString("fields", "name, picture, location");
      RPGSApplication.facebookHelper.a("me/friends", parameters, new FacebookFriendsCallback(this));
      return;
    }
    catch (Exception e)
    {
    }
  }
}
