/*
 * Click handler bound to a dialog from PropertiesFragment; a click dismisses that dialog and does
 * nothing else.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener2 implements OnClickListener {
	final PropertiesFragment owner;

	DismissClickListener2(PropertiesFragment owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}

	private final Dialog dialog;
}
