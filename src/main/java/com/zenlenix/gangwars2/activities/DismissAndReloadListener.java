/*
 * On click, dismisses the dialog and then reloads skill points through the owning MyStats screen's
 * loadSkillPoints method.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

class DismissAndReloadListener implements View.OnClickListener {
	final MyStats owner;
	private final Dialog dialog;
	
	DismissAndReloadListener(MyStats activity, Dialog dialog) {
		owner = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.loadSkillPoints();
	}
}
