/*
 * Friends request callback that parses the response with parseJSonArray and then checks
 * GameState.friendList, posting showMainRunnable on success and a failure toast otherwise.
 */
package com.zenlenix.gangwars2.facebook;

import com.melviren.roleplayinggame.bl.XMLResponseParser;
import com.melviren.roleplayinggame.utils.GameState;

public class FacebookFriendsCallback extends FacebookErrorListenerBase
{
  final FacebookLoginHelper helper;

  public FacebookFriendsCallback(FacebookLoginHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public void a(String response, Object state)
  {
    XMLResponseParser.parseJSonArray(response, "graph");
    // A list that is non-null but empty also counts as success here.
    if (GameState.friendList != null)
    {
      this.helper.friendsHandler.post(this.helper.showMainRunnable);
      return;
    }
    this.helper.showToast("Fail to load Friends");
  }
}
