/*
 * Dialog button handler that finishes the owning StartGame activity whichever button was pressed.
 */
package com.zenlenix.gangwars2.activities;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {
	final StartGame owner;
	
	ExitOnClickListener(StartGame activity) {
		owner = activity;
	}

	public void onClick(DialogInterface dialog, int which) 
	{
		owner.finish();
	}

}
