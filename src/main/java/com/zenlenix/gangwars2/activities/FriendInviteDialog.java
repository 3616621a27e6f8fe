/*
 * Shows the friends in GameState.friendList, each row's tag carrying its FriendInfo. A row click,
 * accepted at most once per 600 ms, sends an app request through the Facebook session;
 * InviteRequestListener then calls sendInvite, which shows progress and runs postInvite on an
 * InviteThread. postInvite posts the invite to the game server and reports the result through
 * showToast, which goes through the handler so the toast appears on the thread that built the
 * dialog. selectedFriend is shared state: the click sets it, and the listener and postInvite read
 * it later.
 */
package com.zenlenix.gangwars2.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.FriendInfo;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.RPGSApplication;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.ImageLoader;
import com.zenlenix.gangwars2.views.BaseDialog;
import com.zenlenix.gangwars2.views.FriendInviteList;

import java.util.HashMap;
import java.util.List;

public class FriendInviteDialog extends BaseDialog implements View.OnClickListener{

	FriendInfo selectedFriend;
	/**
	 * Time of the last accepted click in ms; it starts at 0, so the first click always passes.
	 */
	private long lastClickTime = 0;
	private final Handler handler = new Handler();
	String senderFbId = "";
	private ImageLoader appCache;

	/**
	 * The themeId argument is not passed on; the superclass always gets the full-screen
	 * translucent theme.
	 */
	public FriendInviteDialog(Fragment ftt, Context applicationContext, int themeId,String senderFbIdTemp) {
		super(ftt, applicationContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		AppUtils.logAndCollect(this);
		senderFbId = senderFbIdTemp;
		appCache = new ImageLoader(applicationContext.getApplicationContext());
	}

	/**
	 * Exceptions here are swallowed, in which case no request is posted.
	 */
	final void sendInvite(String senderFbId, String userFbId){
		try{
			showProgress("Sending..."); 
			new InviteThread(this, senderFbId, userFbId).start();
		}catch(Exception e){
		}
	}

	final void postInvite(String senderFbId, String receiverFbId)
	{
		try
		{
			HashMap<String, String> params = new HashMap<String, String>();
			// Both gang fields carry the current gang's id; GameState.currentGangNew must be
			// non-null or this throws before any request is sent.
			params.put("gangId", new StringBuilder(String.valueOf(GameState.currentGangNew.getId())).toString());
			params.put("senderGangId", new StringBuilder(String.valueOf(GameState.currentGangNew.getId())).toString());
			params.put("senderFbId", new StringBuilder(String.valueOf(senderFbId)).toString());
			params.put("receiverFbId", new StringBuilder(String.valueOf(receiverFbId)).toString());
			// PageName is the server base URL with the endpoint name appended directly, with
			// nothing inserted between them.
			params.put("PageName", new StringBuilder(String.valueOf(GameState.serverUrl))
			.append("inviteFriendByFb.aspx").toString());
			String jsonResponse = NewConnectionManager.sendRequest(params);
			// An empty response skips the toast but still hides the progress dialog.
			if(!jsonResponse.equals(""))
			{
				try {
					UpdateResponse resp = new UpdateResponse();
					ResponseStatus response = resp.getResponseStatus(jsonResponse);
					if(response.getStatus().equalsIgnoreCase("success")){
						showToast("Request sent to "+selectedFriend.getName());
					}else{
						// On any status other than success, the second entry of the info list is
						// shown; a shorter list throws, the exception is swallowed and no toast
						// appears.
						showToast(response.getInfo().get(1));
					}
				} catch (Exception e) {
				}
			}
			hideProgress();
		}catch (GWException e) {
			hideProgress();
		}
	}
	/**
	 * Created lazily by showProgress and reused; hideProgress only dismisses it, so a later
	 * showProgress shows the same dialog again with its first message.
	 */
	private ProgressDialog dialog;

	public void hideProgress(){
		try{
			if(dialog!= null){
				dialog.dismiss();
			}	}catch(Exception e){

			}
	}
	public void showToast(String txt) {
		handler.post(new ToastRunnable(this, txt));
	}


	public void showProgress(String s) {
		try{
			if(dialog == null){
				dialog = new ProgressDialog(context);
				dialog.setMessage(s);
				dialog.setIndeterminate(true);
				if(!dialog.isShowing())
				{
					dialog.setMessage(s);
					dialog.show();
				}
			}else{
				if(!dialog.isShowing())
					dialog.show();
			}
		}catch(Exception e){
		}
	}

	@Override
	public void onClick(View v)
	{
		// A click within 600 ms of the last accepted one is dropped; with the last click at 1000,
		// a click at 1500 is ignored and one at 1600 passes.
		if (System.currentTimeMillis() >= lastClickTime + 600){
			lastClickTime = System.currentTimeMillis();
			if(v.getId() == R.id.img_close){
				dismiss();
			}else{
				// Rows carry their FriendInfo as the view tag; a click on a view without a tag
				// does nothing.
				selectedFriend = (FriendInfo)v.getTag();
				if(selectedFriend!=null){
					try{
						Bundle params = new Bundle();
						params.putString("message", "You are invited to play Downtown Gangster");
						params.putString("data", "{\"friend_code\":\""+GameState.currentGangNew.getFriendCode()+"\"}");
						params.putString("to", ""+selectedFriend.getFriendId());
						// The Facebook request only asks the user to confirm;
						// InviteRequestListener carries on to the server call once the request
						// succeeds.
						RPGSApplication.facebookSession.a(context, "apprequests", params, new InviteRequestListener(this));
					}catch(Exception e){
						
					}
				}
			}
		}
	}
	@Override

	public void onCreate(Bundle savedInstanceState) {
		Log.i("dalvikvm", "FacebookFriends.java");
		System.gc();
		try {
			super.onCreate(savedInstanceState);
			setContentView(LayoutProviderFactory.getInstance().getFbFriendsListLayout());
			findViewById(R.id.img_close).setOnClickListener(this);
			List<FriendInfo> friendList;
			FriendInviteList list;
			// Without a friend list the dialog stays up with only its layout and close button.
			if(GameState.friendList == null){
				return;
			}
			friendList = GameState.friendList;
			try {
				// The list gets this dialog as its click listener, which is how row clicks reach
				// onClick.
				list = new FriendInviteList(context, friendList,this);
				try {
					((LinearLayout) findViewById(R.id.weapon_List)).removeAllViews();
					((LinearLayout) findViewById(R.id.weapon_List)).addView(list,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.FILL_PARENT));
				} catch (Resources.NotFoundException e)
				{
				}
				catch (Exception e){
				}

			}
			catch (Throwable t) 
			{
			}
		} catch (Exception e) {
		}
	}
}
