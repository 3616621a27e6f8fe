/*
 * Click handler whose only action is to dismiss the dialog it was given, leaving the MyStats
 * screen open.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {
	final MyStats owner;
	private final Dialog dialog;
	
	DismissListener(MyStats activity, Dialog dialog) {
		owner = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
