/*
 * Closes the arena when its dialog button is pressed. It clears isRoundActive, removes the
 * fragment, and ends the arena. It then zeroes roundSecondsLeft, which stops CountdownTicker2. If
 * any step throws, the steps after it are skipped silently, though the dialog is already
 * dismissed.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class FragmentCloseClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final ArenaFragment fragment;

	FragmentCloseClickListener(ArenaFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		try {
			ArenaFragment.isRoundActive = false;
			fragment.getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
			// Set before endArena, whose result the controller then sends as a leave (score 0, position 4).
			fragment.arenaController.isReturning = true;
			fragment.endArena();
			fragment.roundSecondsLeft = 0;
		} catch (Exception err) {
		}
	}
}
