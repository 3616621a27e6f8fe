package com.zenlenix.gangwars2.views;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder with a title, three images and a container layout.
 *
 */
public class CardViewHolder {
	
	/**
	 * Fields are public and are set by whichever code inflates the card.
	 */
	public RelativeLayout container;
	public TextView title;
	public ImageView leftImage;
	public ImageView centerImage;
	public ImageView rightImage;

}
