/*
 * Profile callback for FacebookConnectHelper: it copies name, email and id into the helper,
 * derives displayName, saves the id and calls onLoginReady; an IOException shows a connection
 * toast in place of the base class logging.
 */
package com.zenlenix.gangwars2.facebook;

import com.melviren.roleplayinggame.dao.UserData;
import com.melviren.roleplayinggame.utils.GameState;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookProfileCallback extends FacebookErrorListenerBase
{
  final FacebookConnectHelper helper;

  public FacebookProfileCallback(FacebookConnectHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public void a(IOException e, Object state)
  {
    this.helper.showToast("Please Check your internet connection.");
  }

  @Override
  public void a(String response, Object state)
  {
    try
    {
      JSONObject json = new JSONObject(response);
      this.helper.userName = json.getString("name");
      this.helper.email = json.getString("email");
      try
      {
        this.helper.displayName = this.helper.userName;
        // Example: "a.b_c d" becomes "a b c d" after both replaces, then "abcd" once all
        // whitespace is stripped.
        this.helper.displayName = this.helper.displayName.replace(".", " ");
        this.helper.displayName = this.helper.displayName.replace("_", " ");
        this.helper.displayName = this.helper.displayName.replaceAll("\\s", "");
      }
      catch (Exception e)
      {
      }
      // A missing id throws after userName and email are already set, so onLoginReady is not
      // reached.
      this.helper.fbUserId = json.getString("id");
      UserData.SaveFBID(this.helper.context, "gw2_userdata", this.helper.fbUserId);
      GameState.userName = this.helper.fbUserId;
      this.helper.onLoginReady();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
