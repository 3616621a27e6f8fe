/*
 * On click, dismisses the dialog and then finishes the owning MyStats activity, so the dialog is
 * closed before its activity goes away.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {
	final MyStats owner;
	private final Dialog dialog;
	
	DismissAndFinishListener(MyStats activity, Dialog dialog) {
		owner = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.finish();
	}
}
