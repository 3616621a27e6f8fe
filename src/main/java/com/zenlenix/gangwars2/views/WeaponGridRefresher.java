/*
 * Runnable that rebuilds the weapon grid from the dialog's current list and swaps it into the
 * weapon_List container. It reads the dialog's package-level context and weapons fields, and it
 * drops any error so a failed rebuild leaves the screen as it was.
 */
package com.zenlenix.gangwars2.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import com.quarorio.games.dtmafia.gangster.R;

class WeaponGridRefresher implements Runnable {
	final WeaponsDialog dialog;
	WeaponGridRefresher(WeaponsDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void run() {
		try {
			// The new grid is built before the old views are removed, so a build failure leaves
			// the current grid in place.
			View grid = dialog.createWeaponGrid(dialog.context, dialog.weapons);
			((LinearLayout)dialog.findViewById(R.id.weapon_List)).removeAllViews();
			((LinearLayout)dialog.findViewById(R.id.weapon_List)).addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		} catch(Resources.NotFoundException ex) {
			
		} catch (Exception ex) {}
	}
}
