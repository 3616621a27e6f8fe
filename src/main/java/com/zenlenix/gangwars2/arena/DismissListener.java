package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

/**
 * Only dismisses the dialog. Unlike DismissRefreshListener, it does not restart any timer.
 */
class DismissListener implements View.OnClickListener {
    final ArenaFragment parent;
	private final Dialog dialog;

	DismissListener(ArenaFragment arenaFragment, Dialog dialog) {
		this.parent = arenaFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}
}
