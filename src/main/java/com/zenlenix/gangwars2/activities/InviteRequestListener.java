/*
 * Receives the outcome of the Facebook app request made by FriendInviteDialog. When the result
 * bundle holds a request value, it posts the invite to the game server through the dialog, marks
 * the matching friend as invited and rebuilds the list view. A cancel and a Facebook error are
 * each shown as a short toast.
 */
package com.zenlenix.gangwars2.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.facebook.FacebookRequestListenerBase;
import com.zenlenix.gangwars2.views.FriendInviteList;

public class InviteRequestListener extends FacebookRequestListenerBase {
	final FriendInviteDialog owner;
	
	public InviteRequestListener(FriendInviteDialog dialog)
	{
		super();
		owner = dialog;
	}
	@Override
	public void a() {
		Toast.makeText(owner.context, "App request cancelled", Toast.LENGTH_SHORT).show();
		
	}
	@Override
	public void a(Bundle values) {
		// A bundle without a request value ends the flow with no message.
		if(values.getString("request")!=null)
		{
			try{
				// sendInvite starts its own thread, so the list below updates without waiting for
				// the server.
				owner.sendInvite(owner.senderFbId,""+owner.selectedFriend.getFriendId());
			}catch (Exception e) {
			}
			if(GameState.friendList!=null && owner.selectedFriend != null)
			{
				try {
					for(int i=0;i<GameState.friendList.size();i++)
					{
						
						// The loop does not stop at the first match; every matching entry is
						// marked, and the list is rebuilt once per match.
						if(owner.selectedFriend.getFriendId() == GameState.friendList.get(i).getFriendId())
						{
							GameState.friendList.get(i).setRequestSent(true);
							FriendInviteList list;
							try {
								// Rebuilding from the updated list lets the row show its sent
								// state; the dialog stays the row click listener.
								list = new FriendInviteList(
										owner.context, GameState.friendList,owner);
								try {
									((LinearLayout) owner.findViewById(R.id.weapon_List))
									.removeAllViews();
									((LinearLayout) owner
											.findViewById(R.id.weapon_List))
											.addView(list, new LinearLayout.LayoutParams(
													LinearLayout.LayoutParams.FILL_PARENT,
													LinearLayout.LayoutParams.FILL_PARENT));
								} catch (Resources.NotFoundException e) {
								}

								catch (Exception e) {
								}
							} catch (Throwable t) {
							}
						}
					}
				} catch (Throwable t) {
				}
			}
			
		}
	}
	@Override
	public void a(com.facebook.a.d e) {
		
	}
	@Override
	public void a(com.facebook.a.i e) {
		Toast.makeText(owner.context, "Facebook Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();	
	}

}
