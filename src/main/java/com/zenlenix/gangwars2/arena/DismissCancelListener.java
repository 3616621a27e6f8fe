package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class DismissCancelListener implements View.OnClickListener {

	final HospitalFragment owner;
	private final Dialog dialog;

	DismissCancelListener(HospitalFragment hospitalFragment, Dialog dialog) {
		owner = hospitalFragment;
		this.dialog = dialog;
	}

	/**
	 * Cancel behaves the same as OK: it only closes the dialog.
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
