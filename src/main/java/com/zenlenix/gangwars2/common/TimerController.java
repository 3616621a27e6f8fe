package com.zenlenix.gangwars2.common;

import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.melviren.roleplayinggame.bo.BossInfo;
import com.melviren.roleplayinggame.bo.GangGroupWarsInfo;
import com.zenlenix.gangwars2.arena.BossFightFragment;
import com.zenlenix.gangwars2.arena.WarFragment;

/**
 * Runs one countdown at a time, writing the remaining time into a TextView once a second and
 * counting the record's remaining seconds down with it. Callers cancel the running countdown
 * before starting another. A countdown that runs out tells its screen, so that it reloads.
 */
public class TimerController {

	private CountDownTimer timer;

	public void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/** Waiting for the war to start; at zero the war has started. */
	public void startWarStartCountdown(final WarFragment fragment, TextView view, final GangGroupWarsInfo wInfo) {
		timer = start(view, wInfo.getWarStartRemainingTime(), new Countdown() {
			@Override
			public void tick(long seconds) {
				wInfo.warStartRemainingTime = seconds;
			}

			@Override
			public void finish() {
				fragment.markWarEnded();
			}
		});
	}

	/** The war is on; at zero it is over and its result is loaded. */
	public void startWarCompleteCountdown(final WarFragment fragment, TextView view, final GangGroupWarsInfo wInfo) {
		timer = start(view, wInfo.getWarCompleteReamingTime(), new Countdown() {
			@Override
			public void tick(long seconds) {
				wInfo.warCompleteReamingTime = seconds;
			}

			@Override
			public void finish() {
				fragment.loadWarData();
			}
		});
	}

	/** The time left to fight the boss; at zero the bosses are loaded again. */
	public void startBossCountdown(final Fragment fragment, TextView view, final BossInfo boss) {
		timer = start(view, boss.getFightRemainTime(), new Countdown() {
			@Override
			public void tick(long seconds) {
				boss.setFightRemainTime((int) seconds);
			}

			@Override
			public void finish() {
				if (fragment instanceof BossFightFragment)
					((BossFightFragment) fragment).loadBossList();
			}
		});
	}

	private interface Countdown {
		void tick(long seconds);

		void finish();
	}

	/**
	 * Shows the seconds left at once. Nothing runs when none are left, so a screen that is
	 * reloaded with a spent time does not reload again.
	 */
	private static CountDownTimer start(final TextView view, long seconds, final Countdown countdown) {
		view.setText(AppUtils.formatClock((int) Math.max(seconds, 0)));
		if (seconds <= 0)
			return null;
		return new CountDownTimer(seconds * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				long left = (millisUntilFinished + 999) / 1000;
				countdown.tick(left);
				view.setText(AppUtils.formatClock((int) left));
			}

			@Override
			public void onFinish() {
				countdown.tick(0);
				view.setText(AppUtils.formatClock(0));
				countdown.finish();
			}
		}.start();
	}
}
