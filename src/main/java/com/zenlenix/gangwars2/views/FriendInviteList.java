/*
 * Vertical LinearLayout that inflates one row per friend up front, with no adapter or recycling.
 * Each row shows the friend's name and loads the picture through ImageLoader. Only friends who are
 * neither gang members nor already invited get an Invite button, which carries the FriendInfo as
 * its tag for the caller's listener. imageUpdater wraps applyNextDrawable, which applies one
 * queued drawable per call to the image view stored under the same URL.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.FriendInfo;
import com.zenlenix.gangwars2.common.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class FriendInviteList extends LinearLayout {
	
	private final Handler handler = new Handler();
	private ImageLoader imageLoader;
	
	/**
	 * Runnable form of applyNextDrawable, so the step can be posted to a Handler.
	 */
	final Runnable imageUpdater = new Runnable() {
		public void run() {
			applyNextDrawable();
		}
	};
	
	/** A list of the image views and urls. */
	private HashMap<String, ImageView> imageViews;
	/**
	 * Drawables keyed by image URL, paired with imageViews through the same key.
	 */
	private HashMap<String, Drawable> drawables;
	/**
	 * URLs waiting to be applied, taken from the front, one per applyNextDrawable call.
	 */
	private List<String> pendingUrls;
	private int loadCount = 0;
	
	public FriendInviteList(Context context,List<FriendInfo> items,OnClickListener listener) {
		super(context);
		imageLoader = new ImageLoader(context.getApplicationContext());
		this.setOrientation(LinearLayout.VERTICAL);
		populateFriends(context,items,listener);
	}
	
	private View createFriendRow(Context context,FriendInfo row,OnClickListener listener)
	{
		RelativeLayout holder = null;
		try
		{

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        holder = (RelativeLayout)inflater.inflate(R.layout.fbfrienditem2, null);
        ((TextView)holder.findViewById(R.id.txtFriendName)).setText(new StringBuilder().append(row.getName()).toString());
        try
        {
        	((ImageView)holder.findViewById(R.id.imgfriend)).setVisibility(View.VISIBLE);
        	// The picture is loaded through an ImageLoader built on the application context; any
        	// failure is ignored and the name still shows.
        	imageLoader.display(row.getImageUrl(), (ImageView)holder.findViewById(R.id.imgfriend));
        }catch (Exception e) {
		}
        
        // Membership is checked before the sent flag, so a member with a pending request shows
        // "Already Gang Member"; only the Invite case gets a listener.
        if(row.getIsAlreadyGangMember())
        {
        	
        	((Button)holder.findViewById(R.id.btninvite)).setText("Already Gang Member");
        	((Button)holder.findViewById(R.id.btninvite)).setTextSize(12.0f);
        	((Button)holder.findViewById(R.id.btninvite)).setTextColor(Color.RED);
        }
        else if(row.isRequestSent())
        {
        	((Button)holder.findViewById(R.id.btninvite)).setText("Request Sent");
        	((Button)holder.findViewById(R.id.btninvite)).setTextSize(12.0f);
        	((Button)holder.findViewById(R.id.btninvite)).setTextColor(Color.RED);
        }
        else
        {
        	((Button)holder.findViewById(R.id.btninvite)).setText("Invite");
        	((Button)holder.findViewById(R.id.btninvite)).setTextSize(14.0f);
        	((Button)holder.findViewById(R.id.btninvite)).setTag(row);
        	((Button)holder.findViewById(R.id.btninvite)).setOnClickListener(listener);
        }
           
		}
		catch(Exception e)
		{
			
		}
		return holder;

	}
	
	

	/**
	 * Applies the next pending drawable to its image view.
	 */
	final synchronized void applyNextDrawable() {
		String url = "";
		if(pendingUrls.size() > 0)
		{
			url = pendingUrls.get(0);
			pendingUrls.remove(0);
		}
		// An empty queue leaves url as the empty string, which returns here, as does a null entry.
		if(url == null || url.equals("")) return;
		
		ImageView v = imageViews.get(url);
		Drawable drawable = drawables.get(url);
		// A URL without a view or a drawable has already left the queue, so it is dropped and not
		// retried.
		if (drawable == null || v == null) return;
		try{
			v.setBackgroundDrawable(drawable);
		}
		catch(Exception ex)
		{
			Log.w(this.getClass().getSimpleName(),ex.getMessage());
		}
		// Marks the view for re-layout and schedules a redraw of the whole list; postInvalidate
		// may be called from any thread.
		v.forceLayout();
		this.postInvalidate();
		this.refreshDrawableState();
	}


	/**
	 * Populates the friends.
	 */
	private void populateFriends(Context context,List<FriendInfo> rows,OnClickListener listener) {
		// The list fills its parent's width and centers its single inner column.
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		parms.gravity = Gravity.CENTER_HORIZONTAL;
		this.setLayoutParams(parms);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		
		LinearLayout llinner = new LinearLayout(context);
		llinner.setOrientation(LinearLayout.VERTICAL);
		
		FriendInfo row;
		// If a row fails to build or add, it is skipped and the remaining friends are still
		// listed.
		for (int i = 0; i < rows.size(); i++) {
			row = rows.get(i);
			try
			{
				RelativeLayout itemView = (RelativeLayout)createFriendRow(context,row,listener);
				llinner.addView(itemView);
		
		} catch (Throwable t) {

		}
		}
		this.addView(llinner);
	}
}
