/*
 * Shared base for the arena screens: it logs each lifecycle step, tears down the view tree on
 * destroy, stops a GameAnalytics session on pause and starts one on resume. The paused flag links
 * onPause to onResume, so the package check runs only on a resume that follows a pause. The three
 * empty methods are hooks for subclasses; SettingsFragment overrides showProgress.
 */
package com.zenlenix.gangwars2.arena;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.gameanalytics.android.GameAnalytics;
import com.zenlenix.gangwars2.common.AppUtils;

public class BaseFragment extends Fragment {

	@Override
	public void onDestroy() {
		try {
			// Any exception from releasing the view tree is logged and swallowed so that
			// super.onDestroy still runs.
			AppUtils.recycleView(getView());
		} catch (Exception e) {
			Log.i(getClass().getName() + " onDestroy",
					"Settings.unbindDrawables Exception");
		}
		System.gc();
		super.onDestroy();
		Log.i(getClass().getName() + " onDestroy", "onDestroy");
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public void showProgress(String message) {

	}

	public void dismissProgress() {

	}

	@Override
	public void onPause()
	{
		// Set before anything else so the next onResume knows it follows a pause.
		paused = true;
		super.onPause();
		Log.i(getClass().getName() + " onPause", "onPause");
		try {
			GameAnalytics.stopSession();
		} catch (Exception e) {

		}
	}

	@Override
	public void onResume() {
		try {
			// A non-null, non-empty package name starts the error report; if the lookup throws,
			// paused stays true and the check repeats on the next resume.
			if (paused) {
				String packageName = AppUtils
						.findHackingSoftwarePackage(getActivity());
				if (packageName != null && !packageName.equals(""))
					AppUtils.startReportError(packageName, getActivity());
				paused = false;
			}
		} catch (Exception ex) {

		}
		try {
			GameAnalytics.startSession(getActivity());
		} catch (Exception e) {

		}
		super.onResume();
		Log.i(getClass().getName() + " onResume", "onResume");

	}

	@Override
	public void onStart()
	{
		super.onStart();

		try {
			// Any exception from this library call is only printed, so onStart still finishes and
			// logs.
			new com.playhaven.android.c.i().e(getActivity());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Log.i(getClass().getName() + "onStart", "onStart");

	}

	@Override
	public void onStop()
	{
		super.onStop();
		Log.i(getClass().getName() + " onStop", "onStop");
	}

	/**
	 * Starts false, so the first resume after creation skips the package check.
	 */
	private boolean paused = false;
}
