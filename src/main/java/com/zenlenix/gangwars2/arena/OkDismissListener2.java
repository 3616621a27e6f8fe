/*
 * Click handler for the alert's OK button; like the cancel handler, it only dismisses the dialog
 * that showAlert passed in.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class OkDismissListener2 implements View.OnClickListener {
	final NeighborhoodFragment fragment;

	private final Dialog dialog;

	OkDismissListener2( NeighborhoodFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
