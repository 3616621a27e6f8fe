/*
 * Smoothly scrolls the dashboard's scrollView1 to the vertical offset given at construction, with
 * x fixed at 0. As a direct view call, it belongs on the UI thread.
 */
package com.zenlenix.gangwars2.arena;

import android.widget.ScrollView;

import com.quarorio.games.dtmafia.gangster.R;

class ScrollToPositionTask implements Runnable {

	final DashboardFragment owner;
	private final int scrollY;

	ScrollToPositionTask(DashboardFragment dashboardFragment, int scrollY) {
		owner = dashboardFragment;
		this.scrollY = scrollY;
	}

	@Override
	public void run() {
		((ScrollView) owner.rootView.findViewById(R.id.scrollView1)).smoothScrollTo(0,
				scrollY);
	}
}
