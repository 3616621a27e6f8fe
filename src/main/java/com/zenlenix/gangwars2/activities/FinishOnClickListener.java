/*
 * View click handler that finishes the owning StartGame activity.
 */
package com.zenlenix.gangwars2.activities;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final StartGame owner;

	FinishOnClickListener(StartGame activity) {
		owner = activity;
	}

	@Override
	public void onClick(View view) {
		owner.finish();
	}
}
