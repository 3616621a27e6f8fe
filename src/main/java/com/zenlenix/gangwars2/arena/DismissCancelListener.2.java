package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the alert when Cancel is pressed and does nothing else.
 */
class DismissCancelListener implements View.OnClickListener {
    final WeaponsFragment owner;
	private final Dialog dialog;

	DismissCancelListener(WeaponsFragment weaponsFragment, Dialog dialog) {
		owner = weaponsFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}
}
