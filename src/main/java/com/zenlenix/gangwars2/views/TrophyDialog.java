/*
 * Shows one won trophy's name, description, image, count and attack and defence values, and on
 * close reports back to the screen that opened it. arenaMode selects that screen: 2001 an
 * ArenaController, 2002 a DashBoard and 2003 MyStats. The context must be of that type for the
 * cast to succeed. The DashBoard and MyStats report paths both clear GameState.trophyList before
 * calling the host.
 */
package com.zenlenix.gangwars2.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.TrophyBO;
import com.melviren.roleplayinggame.utils.Fonts;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.activities.ArenaController;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.activities.MyStats;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

public class TrophyDialog extends BaseDialog implements View.OnClickListener {
	private TrophyBO trophy;
	private int arenaMode;

	public TrophyDialog(Fragment fragment,Context context,BaseDialog current, TrophyBO trophy, int arenaMode) {
		super(fragment,context,current, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.trophy = trophy;
		this.arenaMode = arenaMode;
	}

	/**
	 * Types 0 to 7 each pick a dialog drawable and any type of 8 or more picks the special one; a
	 * negative type leaves the image without a background.
	 */
	private void setTrophyImage(ImageView image, TrophyBO trophy) {
		try {
			if (trophy.getType() == 0)
				image.setBackgroundResource(R.drawable.trophy_bronze_dialog);
			if (trophy.getType() == 1)
				image.setBackgroundResource(R.drawable.trophy_silver_dialog);
			if (trophy.getType() == 2)
				image.setBackgroundResource(R.drawable.trophy_gold_dialog);

			if (trophy.getType() == 3)
				image.setBackgroundResource(R.drawable.trophy_arena_3_dialog);
			if (trophy.getType() == 4)
				image.setBackgroundResource(R.drawable.trophy_arena_4_dialog);
			if (trophy.getType() == 5)
				image.setBackgroundResource(R.drawable.trophy_arena_5_dialog);
			if (trophy.getType() == 6)
				image.setBackgroundResource(R.drawable.trophy_arena_6_dialog);
			if (trophy.getType() == 7)
				image.setBackgroundResource(R.drawable.trophy_arena_6_dialog);
			if (trophy.getType() >= 8)
				image.setBackgroundResource(R.drawable.trophy_special_dialog);
		} catch (Exception e) {
		}

	}

	/**
	 * Clears GameState.trophyList before reporting. The context must be a MyStats.
	 */
	public void returnToMyStats() {
		GameState.trophyList = null;
		((MyStats) context).onGameResult(arenaMode,
				Activity.RESULT_OK, null);
	}

	/**
	 * Clears GameState.trophyList before reporting. The context must be a DashBoard.
	 */
	public void returnToDashboard() {
		GameState.trophyList = null;
		((DashBoard) context).onDialogResultHandler(arenaMode,
				Activity.RESULT_OK, null);
	}

	@Override
	public void onClick(View v) {
		if (R.id.img_trophy_cross == v.getId()) {
			try {
				// Reporting errors, including a context of the wrong type, are swallowed so the
				// dismiss below always runs. Any other arenaMode just dismisses.
				if (arenaMode == 2001) {
					((ArenaController) context)
							.onDialogResult(arenaMode);
				} else if (arenaMode == 2002) {
					returnToDashboard();
				} else if (arenaMode == 2003) {
					returnToMyStats();
				}
			} catch (Exception e) {

			}
			dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("dalvikvm", "TrophyDialog.java");
		System.gc();
		try {

			super.onCreate(savedInstanceState);
			setContentView(LayoutProviderFactory.getInstance()
					.getTrophyWonDialogLayout());
			TextView trophyName = (TextView) findViewById(R.id.txt_trophy_name);
			trophyName.setTypeface(Fonts.regularFont);
			trophyName.setTextSize(16.67f);

			trophyName.setText(trophy.getTrophyName());

			TextView trophyDesc = (TextView) findViewById(R.id.txt_trophmsg);
			// A null description is shown as the text null because of the concatenation.
			trophyDesc.setText("" + trophy.getDescription());
			try {
				// The news update count goes up each time this dialog is built; a failure there
				// does not stop the rest of the layout.
				AppUtils.incrementNewsUpdateCount(getContext());
			} catch (Exception e) {
			}
			ImageView img = (ImageView) findViewById(R.id.imgTrophy);
			setTrophyImage(img, trophy);
			TextView count = (TextView) findViewById(R.id.txt_total_trophy_count);
			count.setText("" + trophy.getCount());

			TextView attack = (TextView) findViewById(R.id.txt_trophyattack);
			attack.setText("" + trophy.getAttack());

			TextView defence = (TextView) findViewById(R.id.txt_trophydefense);
			defence.setText("" + trophy.getDefence());

			// The cross image is the only close control wired here. Any failure before this line
			// dismisses the dialog through the catch.
			findViewById(R.id.img_trophy_cross).setOnClickListener(this);
		} catch (Exception e) {
			Log.e("ItemDialog", "ERROR IN ItemDialog: " + e.toString());
			dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back reports only for 2002 and 2003. In mode 2001 the ArenaController is not told,
			// unlike the cross. The key still reaches the superclass after the dismiss.
			if (arenaMode == 2002) {
				returnToDashboard();
			} else if (arenaMode == 2003) {
				returnToMyStats();
			}
			dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}
}
