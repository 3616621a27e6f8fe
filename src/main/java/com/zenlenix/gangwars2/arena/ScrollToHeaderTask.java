/*
 * Runnable that scrolls scrollView1 in GangFragment's root view so the top of the haddertop layout
 * lands at the top, with horizontal offset 0. Run it after layout, since getTop is 0 before then.
 */
package com.zenlenix.gangwars2.arena;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.quarorio.games.dtmafia.gangster.R;

class ScrollToHeaderTask implements Runnable {
	final GangFragment gangInfo;

	ScrollToHeaderTask(GangFragment gangInfo) {
		this.gangInfo = gangInfo;
	}

	public void run() {
		((ScrollView) gangInfo.rootView.findViewById(R.id.scrollView1))
				.scrollTo(
						0,
						((LinearLayout) gangInfo.rootView
								.findViewById(R.id.haddertop)).getTop());
	}
}
