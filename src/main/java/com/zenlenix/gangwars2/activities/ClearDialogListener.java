/*
 * On click, sets GameState.skillPoints to null, discarding the shared skill-point value, and then
 * dismisses the dialog it was built with.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

import com.melviren.roleplayinggame.utils.GameState;

class ClearDialogListener implements View.OnClickListener {
	private final Dialog dialog;
	final MyStats owner;
	
	ClearDialogListener(MyStats activity, Dialog dialog) {
		owner = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		GameState.skillPoints = null;
		dialog.dismiss();
	}
}
