/*
 * Click listener that calls the dashboard's exitGame for any click, whichever view was tapped.
 */
package com.zenlenix.gangwars2.activities;

import android.view.View;

class DashBoardRefreshClickListener implements View.OnClickListener {

	final DashBoard dashBoard;

	DashBoardRefreshClickListener(DashBoard dashboard) {
		super();
		dashBoard = dashboard;
	}

	@Override
	public void onClick(View view) {
		dashBoard.exitGame();
	}
}
