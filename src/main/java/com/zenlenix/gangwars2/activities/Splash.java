package com.zenlenix.gangwars2.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.dao.UserData;
import com.zenlenix.gangwars2.SoundManager;
import com.zenlenix.gangwars2.common.AppUtils;

/**
 * The launcher: reads the saved settings (sound, game wake, the like dialog, the street-jobs group
 * last opened, the news badge's count), shows the splash screen with its sound (when the saved
 * sound setting allows it) while SplashTimerThread waits, then the thread starts StartGame. A touch
 * ends the wait early.
 */
public class Splash extends Activity {

	protected boolean splashActive = true;
	protected int splashTime = 3000;
	private SoundManager soundManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		AppUtils.soundEnabled = UserData.getSoundSettings(this, "gw2_userdata");
		AppUtils.vibrationEnabled = UserData.getGameWakeSettings(this, "gw2_userdata");
		AppUtils.notificationsEnabled = UserData.getLikeDialogSettings(this, "gw2_userdata");
		AppUtils.levelCounter = UserData.getLastJobsGroupExpandedSettings(this, "gw2_userdata");
		AppUtils.newsUpdateCount = UserData.getNewsUpdateCountSettings(this, "gw2_userdata");
		soundManager = new SoundManager(this);
		soundManager.play(0);
		new SplashTimerThread(this).start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			splashActive = false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		soundManager.releaseAll();
		super.onDestroy();
	}
}
