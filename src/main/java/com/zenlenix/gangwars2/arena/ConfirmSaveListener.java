/*
 * Click handler for the Yes button of the save prompt: it closes the dialog first, then asks the
 * fragment to save, swallowing any exception saveSettings throws.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class ConfirmSaveListener implements OnClickListener {
	final SettingsFragment fragment;

	ConfirmSaveListener(SettingsFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public void onClick(View v) {

		dialog.dismiss();

		try {
			fragment.saveSettings();
		} catch (Exception ex) {
		}
	}

	private final Dialog dialog;
}
