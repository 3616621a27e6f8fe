/*
 * Dismisses the dialog it was built with when clicked. The two constructors differ only in the
 * fragment type they store as owner.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class DismissCancelListener implements View.OnClickListener {

	final BaseFragment owner;
	private final Dialog dialog;

	DismissCancelListener(HospitalFragment hospitalFragment, Dialog dialog) {
		owner = hospitalFragment;
		this.dialog = dialog;
	}

	DismissCancelListener(WeaponsFragment weaponsFragment, Dialog dialog) {
		owner = weaponsFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
