/*
 * Click handler tied to one gang: a click calls inviteGang with the current gangGroup's id and
 * that gang's id; a null gang makes the click do nothing.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;
import android.view.View.OnClickListener;

import com.melviren.roleplayinggame.bo.GangInfoNew;

class GangActionListener implements OnClickListener {
	final GangFragment gangInfo;

	GangActionListener(GangFragment gangInfo, GangInfoNew gang) {
		this.gangInfo = gangInfo;
		this.gang = gang;
	}

	public void onClick(View v) {
		if (gang != null) {
			gangInfo.inviteGang(gangInfo.gangGroup.getId(),
					gang.getId());
		}
	}

	private final GangInfoNew gang;
}
