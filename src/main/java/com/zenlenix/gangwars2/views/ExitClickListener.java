/*
 * Confirm handler for ExitConfirmDialog that shuts the app down. It closes the dialog and finishes
 * the screen that opened it, chosen by the owner's type code. It then finishes the shared
 * dashboard and kills the process.
 */
package com.zenlenix.gangwars2.views;

import android.view.View;

import com.zenlenix.gangwars2.activities.ArenaController;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.activities.MyStats;
import com.zenlenix.gangwars2.common.GameState;

class ExitClickListener implements View.OnClickListener {
	final ExitConfirmDialog owner;

	ExitClickListener(ExitConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.alertDialog.dismiss();

		// 1 dashboard, 2 arena, 3 animation, 4 my stats, 5 name change dialog
		switch (owner.type) {
		case 1:
			try {
				((DashBoard)owner.context).finish();
			} catch (Exception e) {
			}
			break;
			
		case 2:
			try {
				((ArenaController)owner.context).finish();
			} catch (Exception e) {
			}				
			break;
		case 3:
			owner.alertDialog.dismiss();	
			break;
		case 4:
			try {
				((MyStats)owner.context).finish();
			} catch (Exception e) {
			}
			break;
		case 5:
			try {
				((AnimatedNameChangeDialog)owner.parentDialog).dismiss();
			} catch (Exception e) {
			}
			break;
		}
		// Runs after the switch for every type, so the dashboard is finished even when the dialog
		// was opened from another screen.
		try {
			GameState.dashBoard.finish();
		} catch (Exception e) {
		}
		
		// Ends the process by its own pid, with System.exit(10) as a second route; any exception
		// is ignored.
		try{
			android.os.Process.killProcess(android.os.Process.myPid()); 
			System.exit(10);
		}catch (Exception e) {
		}
	}
}
