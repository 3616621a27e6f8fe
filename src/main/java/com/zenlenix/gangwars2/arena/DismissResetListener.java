/*
 * Click handler that clears GangFragment's statsDialogShown flag before dismissing the dialog, so
 * the flag no longer reports it as shown.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissResetListener implements OnClickListener {
	final GangFragment gangInfo;

	DismissResetListener(GangFragment gangInfo, Dialog dialog) {
		this.gangInfo = gangInfo;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		gangInfo.statsDialogShown = false;
		dialog.dismiss();
	}

	private final Dialog dialog;
}
