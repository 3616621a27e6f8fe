/*
 * Cancel handler for ExitConfirmDialog: dismisses only the confirmation and leaves the app
 * running.
 */
package com.zenlenix.gangwars2.views;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ExitConfirmDialog owner;

	CancelClickListener(ExitConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.alertDialog.dismiss();

	}
}
