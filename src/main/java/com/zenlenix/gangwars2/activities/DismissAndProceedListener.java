/*
 * On click, dismisses the dialog and then calls loadData on the owning ArenaController, so loading
 * starts only once the dialog is closed.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

class DismissAndProceedListener implements View.OnClickListener {
	private final Dialog dialog;
	final ArenaController owner;
	
	DismissAndProceedListener(ArenaController activity, Dialog dialog) {
		owner = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.loadData();
	}
}
