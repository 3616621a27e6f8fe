package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

/**
 * Listener to be called when dialog is required to be dismissed
 */
class DismissDialogListener3 implements View.OnClickListener {
	/**
	 * Holds the screen reference but never reads it; a click only dismisses the dialog.
	 */
	final FightFragment screen;
	private final Dialog dialog;

	DismissDialogListener3(FightFragment screen, Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
