/*
 * Click listener that dismisses the dialog it holds on every click, whichever view triggered it.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

class DashBoardDismissListener implements View.OnClickListener {

	private final Dialog dialog;

	final DashBoard dashBoard;

	DashBoardDismissListener(DashBoard dashboard, Dialog dialog) {
		super();
		dashBoard = dashboard;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
