/*
 * Shows a full-screen message dialog with a title and text, closed by its OK button, its close
 * button or the back key. Every close path goes through dismissAndReturn, which dismisses the
 * dialog, updates shared GameState flags according to finishOnClose and then asks the hosting
 * DashBoard to switch screen. When finishOnClose is false and no fragment was given, closing also
 * finishes the activity.
 */
package com.zenlenix.gangwars2.views;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.GameState;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

public class CustomMessageDialog extends BaseDialog implements
		View.OnClickListener {

	private String message = "";
	private String title = "";
	Activity activity;
	private boolean finishOnClose;
	Animation enterAnimation, exitAnimation;

	public CustomMessageDialog(Fragment fragment, Activity activity,
			BaseDialog current, String title, String message,
			boolean finishOnClose) {
		super(fragment, activity, current,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.activity = activity;
		this.message = message;
		this.title = title;
		this.finishOnClose = finishOnClose;
		// A missing animation resource is ignored and leaves that animation null; onCreate applies
		// the enter animation inside its own try, so a null one does not stop the layout.
		try {
			enterAnimation = AnimationUtils.loadAnimation(this.activity,
					R.anim.zoom_enter);
			enterAnimation.setDuration(400);
			exitAnimation = AnimationUtils.loadAnimation(this.activity,
					R.anim.zoom_exit);
			exitAnimation.setDuration(400);
		} catch (Resources.NotFoundException e) {

		}
	}

	/**
	 * With finishOnClose true this only switches GameState.isMusicOn off; with false it sets
	 * modeIdle to 2 and finishes the activity when there is no fragment.
	 */
	private void resetStateFlag() {
		if (finishOnClose) {
			GameState.isMusicOn = false;
		} else {
			finishActivityIfNoSession();
		}
	}

	private void finishActivityIfNoSession() {
		if (!finishOnClose)
			GameState.modeIdle = 2;
		try {
			if (fragment == null)
				activity.finish();
		} catch (Exception e) {

		}
	}

	/**
	 * The dialog is dismissed and the flags reset before the DashBoard cast, so if the activity is
	 * not a DashBoard the cast fails silently but the dialog is still closed.
	 */
	private void dismissAndReturn() {
		try {
			this.dismiss();
			resetStateFlag();
			((DashBoard) activity)
					.setScreenAndSync(10);
		} catch (Exception e) {

		}
	}

	@Override
	public void onClick(View v) {
		if (R.id.btnClose == v.getId() || R.id.btnOk == v.getId()) {
			dismissAndReturn();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("dalvikvm", "CustomMessageDialog.java");
		System.gc();
		try {
			super.onCreate(savedInstanceState);
			// Any failure while building, such as a missing view id, is logged and the dialog
			// dismissed. The string concatenation below shows a null title or message as the text
			// null.
			setContentView(LayoutProviderFactory.getInstance()
					.getTutorialFinishLayout());
			try {
				((RelativeLayout) findViewById(R.id.finishdialog_root))
						.setAnimation(enterAnimation);
			} catch (Exception e) {

			}
			((TextView) findViewById(R.id.txtMessage)).setText(""
					+ this.message);
			((TextView) findViewById(R.id.txtTitle)).setText(""
					+ this.title);
			findViewById(R.id.btnOk).setOnClickListener(this);
			findViewById(R.id.btnClose).setOnClickListener(this);
		} catch (Exception e) {
			Log.e("CustomMessageDialog", "ERROR IN ItemDialog: " + e.toString());
			dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes through the same path as the buttons, and the key still goes on to the
		// superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismissAndReturn();
		}
		return super.onKeyDown(keyCode, event);
	}
}
