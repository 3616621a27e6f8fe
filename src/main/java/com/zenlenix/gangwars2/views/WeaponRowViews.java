/*
 * Plain holder that keeps one weapon's data together with public references to the views of its
 * row. The views are grouped into a first row, status rows and a details row. It has no behaviour,
 * and callers fill and read the fields directly.
 */
package com.zenlenix.gangwars2.views;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melviren.roleplayinggame.bo.WeaponInfo;

public class WeaponRowViews
{
	/**
	 * The weapon whose values these views show.
	 */
	public WeaponInfo info;
	
	public RelativeLayout rootLayout;
	
	public LinearLayout firstRow;
	public ImageView image;
	public TextView nameText;
	public TextView attackText;
	public TextView defenseText;
	public TextView countText;
	
	public Spinner spinner;
	public Button firstButton;
	public Button secondButton;
	
	public LinearLayout secondRow;
	public TextView firstStatus;
	public TextView secondStatus;
	
	public LinearLayout thirdRow;
	public TextView thirdStatus;
	
	public LinearLayout fourthRow;
	public TextView fourthStatus;
	public TextView fifthStatus;
	public TextView sixthStatus;
	
	public LinearLayout detailsRow;
	public TextView detailText;
	public TextView extraText;
	public TextView label;
	
}
