/*
 * Plain holder of public view references for one profile list row, with no logic of its own; code
 * that fills a row reads and sets these fields directly.
 */
package com.zenlenix.gangwars2.views;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

//ViewHolder class for list rows
public class ProfileViewHolder {

	public ImageView avatar;
	public ImageView image;
	public ImageView badge;
	public TextView nameText;
	public TextView rankText;
	public TextView levelText;
	public TextView moneyText;
	public TextView timeText;
	public TextView statusText;
	public TextProgressBar progressBar;
	public TextView detailText;
	public Button actionButton;
	
	
}
