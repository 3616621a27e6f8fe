/*
 * Runnable that casts the login helper's fragment to GangInvitationFragment and opens its Facebook
 * invite dialog; any other fragment type throws ClassCastException.
 */
package com.zenlenix.gangwars2.facebook;

import com.zenlenix.gangwars2.arena.GangInvitationFragment;

class FacebookShowMainRunnable
  implements Runnable
{
  final FacebookLoginHelper helper;

  FacebookShowMainRunnable(FacebookLoginHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public void run()
  {
    ((GangInvitationFragment)this.helper.fragment).showFacebookInviteDialog();
  }
}
