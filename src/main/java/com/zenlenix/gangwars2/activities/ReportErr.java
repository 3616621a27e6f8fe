/*
 * Activity started with a packageName extra. It shows an indeterminate Loading progress dialog,
 * starts an ErrorSendThread for that name, and consumes the back key so back does not close it.
 * sendErrorReport posts the gang id and package name to gw_loggame.aspx after clearing cached game
 * data, and exitApp shuts the app down.
 */
package com.zenlenix.gangwars2.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.ConnectionManager;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.common.AppUtils;

import java.util.HashMap;

public class ReportErr extends  ParentActivity {

	final Handler handler = new Handler();	
	final Runnable pendingTask = new ErrorReportRunnable(this);
	private ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			AppUtils.logAndCollect(this);
			setContentView(R.layout.report_err);
			
			// If the intent has no extras, getExtras returns null and the resulting exception is
			// caught below, finishing the activity.
			Bundle b = getIntent().getExtras();
			final String s = b.getString("packageName");
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading...");
			progressDialog.setIndeterminate(true);
			progressDialog.show();
			ErrorSendThread errThread = new ErrorSendThread(this, s);
			errThread.start();

		} catch (Exception ex) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Dismisses the progress dialog, finishes the dashboard, then kills this process.
	 * common.GameState.dashBoard must be non-null here or this throws.
	 */
	final void exitApp() {
		
		try {
			if(progressDialog!=null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
		
		// This is the gangwars2 common GameState, not the melviren GameState imported above.
		if (!com.zenlenix.gangwars2.common.GameState.dashBoard.isFinishing()) {
			com.zenlenix.gangwars2.common.GameState.dashBoard.finish();
		}
		
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);
		finish();
	}

	final void sendErrorReport(String s) {
		String obj = "";
		HashMap<String, String> params = new HashMap<String, String>();

		try {
			// A null currentGangNew throws here, skipping both the cache clearing and the request;
			// obj then stays empty.
			params.put("gangId", GameState.currentGangNew.getId()+ "");
			params.put("PackageName", s);

			// These caches are cleared before the request is sent, so they stay cleared even when
			// the request fails.
			GameState.gangInfo = null;
			GameState.syncInfo = null;
			GameState.properties = null;
			GameState.weaponsByCategory=null;			
			GameState.jobs=null;

			obj = ConnectionManager.sendRequest("gw_loggame.aspx", params);


		} catch (Exception e) {
		}

		if (!obj.equals("")) {

		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
