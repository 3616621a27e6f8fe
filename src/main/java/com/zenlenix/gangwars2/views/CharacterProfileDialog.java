/*
 * Full-screen dialog where the player picks a profile type (1 energy, 2 stamina, 3 health) and,
 * when enabled, a gender (1 or 2), with the current choice preselected from
 * GameState.currentGangNew. Taps on the panels only record the choice and repaint the highlights.
 * OK sends genderValue and profileValue in an Intent to the fragment's handleActivityResult, with
 * the stored request code and RESULT_OK. The static dialogOpen flag keeps a second instance from
 * showing while one is open, so the paths that close the dialog clear it first. When
 * common.GameState.isMusicOn is set, the dismiss button has no listener, the back key is not
 * passed on, and OK accepts an unchanged profile.
 */
package com.zenlenix.gangwars2.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.arena.BaseFragment;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

public class CharacterProfileDialog extends BaseDialog implements View.OnClickListener {


	/**
	 * Set from the constructor; onCreate uses it to decide whether the gender panel is shown.
	 */
	boolean showCharacterSelection = false;

	/**
	 * Stays -1 until a gender panel is tapped. onCreate highlights the current gender but does not
	 * set this, so OK can send -1.
	 */
	int selectedGender = -1;

	/**
	 * Stays -1 until onCreate sets it from the gang's current profile type or a profile panel is
	 * tapped.
	 */
	int selectedProfile = -1;

	/**
	 * This flag is static and shared by all instances. closeDialog, a failed build and the back
	 * key (unless isMusicOn is set) clear it. A dialog created while it is set dismisses itself at
	 * once.
	 */
	public static boolean dialogOpen = false;
	/**
	 * Sent back to the fragment with the result, so the fragment can tell this dialog's result
	 * apart.
	 */
	private int requestCode;

	public void onClick(View v) {
		Intent data = new Intent();
		switch (v.getId()) {

		case R.id.btn_ok:
			// With isMusicOn set, OK always returns the selection. Otherwise the selection must
			// differ from the gang's current profile type: with current 2 and selected 2, OK only
			// shows a toast and the dialog stays open.
			if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
				data.putExtra("genderValue", selectedGender);
				data.putExtra("profileValue", selectedProfile);
				((BaseFragment) fragment).handleActivityResult(requestCode, Activity.RESULT_OK, data);
				closeDialog();
			} else if (selectedProfile != GameState.currentGangNew.getProfileType()) {
				data.putExtra("genderValue", selectedGender);
				data.putExtra("profileValue", selectedProfile);
				((BaseFragment) fragment).handleActivityResult(requestCode, Activity.RESULT_OK, data);
				closeDialog();

			} else {
				Toast.makeText(context, "Please select another.", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btn_dismiss:
			closeDialog();
			break;

		case R.id.man_char_layout:
			selectGender(1);
			break;

		case R.id.girl_char_layout:
			selectGender(2);
			break;

		case R.id.energy:
			selectProfile(1);
			break;
		case R.id.stamina:
			selectProfile(2);
			break;
		case R.id.health:
			selectProfile(3);
			break;
		}
	}

	/**
	 * Clears the static flag before dismissing, so the next dialog that is built can open.
	 */
	private void closeDialog() {
		dialogOpen = false;
		dismiss();
	}

	/**
	 * Only 1 highlights the man panel; any other value, 2 included, highlights the girl panel.
	 */
	void selectGender(int gender) {
		try {
			selectedGender = gender;

			if (gender == 1) {
				((RelativeLayout) findViewById(R.id.man_char_layout)).setBackgroundResource(R.drawable.char_bg);
				((RelativeLayout) findViewById(R.id.girl_char_layout)).setBackgroundResource(0);

			} else {
				((RelativeLayout) findViewById(R.id.man_char_layout)).setBackgroundResource(0);
				((RelativeLayout) findViewById(R.id.girl_char_layout)).setBackgroundResource(R.drawable.char_bg);

			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Gives the chosen panel the yellow background and black text, and resets the other two
	 * panels. Any value other than 1 or 2 paints the health panel. Lookup failures are ignored
	 * once selectedProfile has been stored.
	 */
	void selectProfile(int ptofile) {
		try {
			selectedProfile = ptofile;

			if (ptofile == 1) {
				((RelativeLayout) findViewById(R.id.energy)).setBackgroundResource(R.drawable.po_panel_yellow);
				((RelativeLayout) findViewById(R.id.health)).setBackgroundResource(R.drawable.po_panel_black);
				((RelativeLayout) findViewById(R.id.stamina)).setBackgroundResource(R.drawable.po_panel_black);

				((TextView) findViewById(R.id.txt_energy)).setTextColor(Color.parseColor("#000000"));
				((TextView) findViewById(R.id.txt_health)).setTextColor(Color.parseColor("#FFFFCC00"));
				((TextView) findViewById(R.id.txt_stamina)).setTextColor(Color.parseColor("#FFFFCC00"));
			} else if (ptofile == 2) {
				((RelativeLayout) findViewById(R.id.energy)).setBackgroundResource(R.drawable.po_panel_black);
				((RelativeLayout) findViewById(R.id.health)).setBackgroundResource(R.drawable.po_panel_black);
				((RelativeLayout) findViewById(R.id.stamina)).setBackgroundResource(R.drawable.po_panel_yellow);

				((TextView) findViewById(R.id.txt_energy)).setTextColor(Color.parseColor("#FFFFCC00"));
				((TextView) findViewById(R.id.txt_health)).setTextColor(Color.parseColor("#FFFFCC00"));
				((TextView) findViewById(R.id.txt_stamina)).setTextColor(Color.parseColor("#000000"));
			} else {
				((RelativeLayout) findViewById(R.id.energy)).setBackgroundResource(R.drawable.po_panel_black);
				((RelativeLayout) findViewById(R.id.health)).setBackgroundResource(R.drawable.po_panel_yellow);
				((RelativeLayout) findViewById(R.id.stamina)).setBackgroundResource(R.drawable.po_panel_black);

				((TextView) findViewById(R.id.txt_energy)).setTextColor(Color.parseColor("#FFFFCC00"));
				((TextView) findViewById(R.id.txt_health)).setTextColor(Color.parseColor("#000000"));
				((TextView) findViewById(R.id.txt_stamina)).setTextColor(Color.parseColor("#FFFFCC00"));

			}
		} catch (Exception ex) {

		}

	}

	public CharacterProfileDialog(Fragment fragment,Context context,int ReqCode, boolean selecChar) {
		super(fragment, context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.requestCode = ReqCode;
		showCharacterSelection = selecChar;
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("dalvikvm", "NameChangeDialog.java");
		System.gc();
		try {
			super.onCreate(savedInstanceState);
			// A second dialog created while another is open dismisses itself and leaves the flag
			// set for the first one.
			if (dialogOpen) {
				dismiss();
			} else {
				dialogOpen = true;

				setContentView(LayoutProviderFactory.getInstance().getProfileOptionsLayout());
				

				if (showCharacterSelection) {
					((RelativeLayout) findViewById(R.id.char_layout)).setVisibility(View.VISIBLE);

					((RelativeLayout) findViewById(R.id.man_char_layout)).setBackgroundResource(R.drawable.char_bg);
					((RelativeLayout) findViewById(R.id.girl_char_layout)).setBackgroundResource(0);

					// The man panel is highlighted by default and swapped when the gang's gender
					// is 2.
					if (GameState.currentGangNew.getGender() == 2) {
						((RelativeLayout) findViewById(R.id.man_char_layout)).setBackgroundResource(0);
						((RelativeLayout) findViewById(R.id.girl_char_layout)).setBackgroundResource(R.drawable.char_bg);
					}
				} else {
					((RelativeLayout) findViewById(R.id.char_layout)).setVisibility(View.GONE);
				}

				findViewById(R.id.btn_ok).setOnClickListener(this);
				// With isMusicOn set, the dismiss button gets no listener, so OK is the only
				// button that closes the dialog.
				if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
					findViewById(R.id.btn_dismiss).setOnClickListener(null);
				} else {
					findViewById(R.id.btn_dismiss).setOnClickListener(this);
				}

				((RelativeLayout) findViewById(R.id.energy)).setBackgroundResource(R.drawable.po_panel_black);
				((RelativeLayout) findViewById(R.id.health)).setBackgroundResource(R.drawable.po_panel_black);
				((RelativeLayout) findViewById(R.id.stamina)).setBackgroundResource(R.drawable.po_panel_black);

				// Preselects the panel that matches the current profile type. Only the background
				// changes here; the text colours stay as the layout defines them.
				if (GameState.currentGangNew.getProfileType() == 1) {
					// selected
					((RelativeLayout) findViewById(R.id.energy)).setBackgroundResource(R.drawable.po_panel_yellow);
					selectedProfile = 1;
				} else if (GameState.currentGangNew.getProfileType() == 2) {
					// selected
					((RelativeLayout) findViewById(R.id.stamina)).setBackgroundResource(R.drawable.po_panel_yellow);
					selectedProfile = 2;
				} else if (GameState.currentGangNew.getProfileType() == 3) {
					// selected
					((RelativeLayout) findViewById(R.id.health)).setBackgroundResource(R.drawable.po_panel_yellow);
					selectedProfile = 3;

				} else {
					// For any other profile type the energy panel is highlighted, but
					// selectedProfile becomes 1 only when isMusicOn is set; otherwise it stays -1
					// until a panel is tapped.
					if (com.zenlenix.gangwars2.common.GameState.isMusicOn)
						selectedProfile = 1;
					// selected
					((RelativeLayout) findViewById(R.id.energy)).setBackgroundResource(R.drawable.po_panel_yellow);
					((TextView) findViewById(R.id.txt_energy)).setTextColor(Color.parseColor("#000000"));
				}
				((RelativeLayout) findViewById(R.id.energy)).setOnClickListener(this);
				((RelativeLayout) findViewById(R.id.health)).setOnClickListener(this);
				((RelativeLayout) findViewById(R.id.stamina)).setOnClickListener(this);
				((RelativeLayout) findViewById(R.id.man_char_layout)).setOnClickListener(this);
				((RelativeLayout) findViewById(R.id.girl_char_layout)).setOnClickListener(this);

			}

		} catch (Exception ex) {
			// A failure while building clears the flag and closes the dialog, so it can be opened
			// again.
			Log.e("ItemDialog", "ERROR IN ItemDialog: " + ex.toString());
			closeDialog();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// While isMusicOn is set, back returns false without calling the superclass, and the flag
		// stays set. Otherwise the flag is cleared before the normal back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
				return false;
			} else {
				dialogOpen = false;
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
 
}
