/*
 * Row cache for MessageAdapter: the bound message and its three text views, stored as the row
 * view's tag.
 */
package com.zenlenix.gangwars2.views;

import android.widget.TextView;

import com.melviren.roleplayinggame.bo.GangMessageInfo;

public class MessageHolder {
	public GangMessageInfo message;
	public TextView nameView;
	public TextView messageView;
	public TextView timeView;
	

}
