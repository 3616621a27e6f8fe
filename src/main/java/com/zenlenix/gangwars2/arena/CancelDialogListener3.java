/*
 * Click handler for the No button of the settings save prompt: it only closes the dialog, so the
 * unsaved choice stays pending.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class CancelDialogListener3 implements OnClickListener {
	final SettingsFragment fragment;

	CancelDialogListener3(SettingsFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}

	private final Dialog dialog;
}
