/*
 * Holds the views of one boss row, looked up once when BossListAdapter inflates the row and kept
 * in the row's tag, plus the boss last bound to it. The five weaponCount and weaponImage pairs are
 * the only weapon slots a row has.
 */
package com.zenlenix.gangwars2.views;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melviren.roleplayinggame.bo.BossInfo;

public class BossViewHolder {
	public TextView name;
	public TextView levelText;
	public ImageView bossImage;
	public TextView requiredText;
	public TextView weaponCount1;
	public TextView weaponCount2;
	public TextView weaponCount3;
	public TextView weaponCount4;
	public TextView weaponCount5;
	public RelativeLayout weaponLayout;
	public ImageView weaponImage1;
	public ImageView weaponImage2;
	public ImageView weaponImage3;
	public ImageView weaponImage4;
	public ImageView weaponImage5;
	public RelativeLayout fightingOrHospitalLayout;
	public RelativeLayout healthTimeLayout;
	public ProgressBar healthBar;
	public TextView healthText;
	public TextView fightTimeText;
	public LinearLayout hospitalLayout;
	public TextView hospitalText;
	public TextView hospitalTime1Text;
	public TextView hospitalTime2Text;
	public RelativeLayout lockLayout;
	public TextView unlockText;
	public Button fightButton;
	/**
	 * Updated on every bind; the fight button's tag is this holder, so click handlers read the
	 * current boss here.
	 */
	public BossInfo boss;
}
