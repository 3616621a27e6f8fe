package com.zenlenix.gangwars2.common;

import android.content.DialogInterface;

/**
 * Cancel listener of the progress dialogs that ArenaController, CategoryOffersFragment and
 * JobsFragment2 show while they load. Cancelling only closes the dialog: the load goes on and its
 * owner shows the result.
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {

	final Object owner;

	public DialogCancelListener(Object owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
