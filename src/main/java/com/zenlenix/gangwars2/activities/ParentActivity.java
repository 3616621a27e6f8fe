/*
 * Base activity that recycles the focused view and requests garbage collection before the
 * superclass destroy. On resume it checks for a hacking software package and starts an error
 * report for a non-empty name.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Activity;
import android.util.Log;

import com.zenlenix.gangwars2.common.AppUtils;

public class ParentActivity extends Activity {

	private boolean paused = false;

	@Override
	protected void onDestroy() {
		try {
			AppUtils.recycleView(this.getCurrentFocus());
		} catch (Exception e) {
			Log.e(getClass().getName() + " onDestroy",
					"Settings.unbindDrawables Exception");
		}
		System.gc();
		super.onDestroy();
		Log.e(getClass().getName() + " onDestroy", "onDestroy");

	}

	@Override
	public void onPause() {

		paused = true;
		super.onPause();
	}

	@Override
	public void onResume() {
		try {
			// paused starts false, so the first resume after creation skips this check; only
			// resumes that follow onPause run it.
			if (paused) {

				String s = AppUtils.findHackingSoftwarePackage(this);
				if (s != null && !s.equals("")) {
					AppUtils.startReportError(s, this);
				}
				paused = false;
			}
		} catch (Exception e) {

		}

		super.onResume();
	}
}
