/*
 * Click handler for the alert's cancel button that only dismisses the dialog it was given by
 * showAlert, leaving fragment state unchanged.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class CancelDismissListener2 implements View.OnClickListener {
	final NeighborhoodFragment fragment;

	private final Dialog dialog;

	CancelDismissListener2( NeighborhoodFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
