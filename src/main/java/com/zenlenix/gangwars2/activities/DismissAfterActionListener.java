/*
 * On click, asks the owning MyStats screen to submit upgrades and only then dismisses the dialog,
 * so the dialog stays up until submitUpgrades returns.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

class DismissAfterActionListener implements View.OnClickListener {
	final MyStats owner;
	private final Dialog dialog;
	
	DismissAfterActionListener(MyStats activity, Dialog dialog) {
		owner = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		owner.submitUpgrades();
		dialog.dismiss();
	}
}
