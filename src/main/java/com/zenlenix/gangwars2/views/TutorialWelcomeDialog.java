/*
 * Full-screen welcome popup that shows a message together with the current gang's respect points,
 * stamina and energy. It can only be left through its OK or close button. Either one sets the idle
 * mode flag and reports a result to the DashBoard activity before dismissing.
 */
package com.zenlenix.gangwars2.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.activities.DashBoard;

public class TutorialWelcomeDialog extends BaseDialog implements View.OnClickListener {

	private String message = "";
	private String title = "";
	/**
	 * Must be a DashBoard instance, because returnToDashBoard casts it.
	 */
	Activity activity;

	public TutorialWelcomeDialog(Fragment parentFragment, Activity activity,
			BaseDialog parentDialog, String title, String message) {
		super(parentFragment, activity, parentDialog,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		this.activity = activity;
		this.message = message;
		this.title = title;
	}

	/**
	 * Sets the shared idle mode to 1, then calls the dashboard handler with 1, -1 and null. Any
	 * other activity type throws ClassCastException.
	 */
	public void returnToDashBoard() {
		com.zenlenix.gangwars2.common.GameState.modeIdle = 1;
		((DashBoard) this.activity).onDialogResultHandler(1, -1, null);
	}

	@Override
	public void onClick(View v) {
		// Both buttons run the same exit, so the dashboard callback fires once per tap on either
		// button.
		if (R.id.btnClose == v.getId()) {
			returnToDashBoard();
			dismiss();
		}
		if (R.id.btnOk == v.getId()) {
			returnToDashBoard();
			dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("dalvikvm", "ToturialWelcomeDialog.java");
		System.gc();
		try {
			super.onCreate(savedInstanceState);

			// The layout comes from the factory, but the view ids below must exist in whatever
			// layout it returns.
			setContentView(com.zenlenix.gangwars2.config.LayoutProviderFactory.getInstance().getTutorialWelcomeLayout());
			
			TextView textv = (TextView) findViewById(R.id.txtMessage);
			textv.setText(message + "");

			textv = (TextView) findViewById(R.id.rpCount);
			// These counters read the shared current gang. If it is null, the exception falls to
			// the catch and the dialog dismisses.
			textv.setText(com.melviren.roleplayinggame.utils.GameState.currentGangNew
					.getRespectPoints() + "");

			textv = (TextView) findViewById(R.id.staminCount);
			textv.setText(com.melviren.roleplayinggame.utils.GameState.currentGangNew
					.getCurrentStamina() + "");

			textv = (TextView) findViewById(R.id.energyCount);
			textv.setText(com.melviren.roleplayinggame.utils.GameState.currentGangNew
					.getCurrentEnergy() + "");

			findViewById(R.id.btnOk).setOnClickListener(this);
			findViewById(R.id.btnClose).setOnClickListener(this);
		} catch (Exception ex) {
			Log.e("ToturialWelcomeDialog", "ERROR IN ItemDialog: "
					+ ex.toString());
			// Setup failure dismisses without notifying the dashboard.
			this.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every key, including back, so only the buttons can close the dialog.
		return true;
	}

}
