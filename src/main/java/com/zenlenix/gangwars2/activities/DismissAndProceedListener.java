package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog, then calls ArenaController.loadData.
 */
class DismissAndProceedListener implements View.OnClickListener {
	private final Dialog dialog;
	final ArenaController owner;
	
	DismissAndProceedListener(ArenaController _refObj, Dialog d) {
		owner = _refObj;
		dialog = d;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.loadData();
	}
}
