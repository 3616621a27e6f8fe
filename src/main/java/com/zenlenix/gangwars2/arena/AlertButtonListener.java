/*
 * Handles the OK button of the fragment's power-up alert. It dismisses the dialog, then dispatches
 * on the action code: 1 and 4 refill health or stamina from the pack, and 2, 3 and 5 open the
 * godfather refill screen. Any other code, such as 6, only dismisses.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

import com.melviren.roleplayinggame.bo.PowerUpPackInfo;

class AlertButtonListener implements View.OnClickListener {
	final FightFragment fragment;
	private final Dialog dialog;
	private final int action;
	private final PowerUpPackInfo info;

	AlertButtonListener(FightFragment fragment, Dialog dialog, int action,
			PowerUpPackInfo info) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.action = action;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		// The dialog is dismissed before dispatching because the godfather branches remove the
		// fragment that opened it.
		dialog.dismiss();
		if (action == 1) {
			fragment.refillHealth(info);
		} else if (action == 2) {
			fragment.openGodfatherRefill();
		} else if (action == 3) {
			fragment.openGodfatherRefill();
		} else if (action == 4) {
			fragment.refillStamina(info);
		} else if (action == 5) {
			fragment.openGodfatherRefill();
		}
	}
}
