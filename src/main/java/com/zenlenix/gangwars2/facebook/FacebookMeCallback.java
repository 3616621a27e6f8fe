/*
 * Callback for the "me" request that saves the returned id through UserData.SaveFBID and also
 * stores it as GameState.userName.
 */
package com.zenlenix.gangwars2.facebook;

import com.melviren.roleplayinggame.dao.UserData;
import com.melviren.roleplayinggame.utils.GameState;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookMeCallback extends FacebookErrorListenerBase
{
  final FacebookLoginHelper helper;

  public FacebookMeCallback(FacebookLoginHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public void a(String response, Object state)
  {
    try
    {
      JSONObject json = new JSONObject(response);
      // The name is read and discarded, but a reply without it still throws here, before the id is
      // saved.
      json.getString("name");
      String id = json.getString("id");
      UserData.SaveFBID(this.helper.context, "gw2_userdata", id);
      GameState.userName = id;
      return;
    }
    catch (JSONException e)
    {
    }
  }
}
