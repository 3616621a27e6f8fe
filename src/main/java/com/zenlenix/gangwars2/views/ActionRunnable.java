package com.zenlenix.gangwars2.views;

/**
 * Runnable that calls applyNextDrawable() on the given invite list when run.
 */
class ActionRunnable implements Runnable {
	  final FriendInviteList inviteList;

	  ActionRunnable(FriendInviteList inviteList)
	  {
	    this.inviteList = inviteList;
	  }

	  @Override
	  public void run()
	  {
	    this.inviteList.applyNextDrawable();
	  }
	}
