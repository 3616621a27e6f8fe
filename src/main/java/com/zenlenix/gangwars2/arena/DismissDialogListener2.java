/*
 * Dismisses the dialog it holds when clicked. HospitalFragment attaches it to the OK button of its
 * alert dialogs.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {

	final HospitalFragment owner;
	private final Dialog dialog;

	DismissDialogListener2(HospitalFragment hospitalFragment, Dialog dialog) {
		owner = hospitalFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
