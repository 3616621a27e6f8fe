/*
 * Background service that keeps game timers running and posts "full" alerts. onCreate copies
 * GameState.currentGangNew into the static player field and starts a TimerPollThread on this
 * service, which calls GameUtils.tickTimers with it each second; onDestroy interrupts that thread.
 * setTimerActive and setStaminaAlertPending arm the energy and stamina flags, and startTimer and
 * stopTimer consume them. A notification is posted only when the app is not in the foreground, and
 * the flag is cleared either way.
 */
package com.zenlenix.gangwars2.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.UpdateTimerService;
import com.zenlenix.gangwars2.activities.StartGame;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;

public class updateTimer extends UpdateTimerService {
	public static GangInfoNew player;
	/**
	 * Poll thread started in onCreate and interrupted in onDestroy; it is null once stopped.
	 */
	private Thread checkThread;

	private Long startTime = 0L;

	private Timer timer = new Timer();
	private final Calendar calendar = Calendar.getInstance();

	// pending "full" notifications for energy and stamina
	private boolean energyAlertPending = false;
	private boolean fullAlertFlag = false;
	private boolean staminaAlertPending = false;
	private NotificationManager notificationManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		player = GameState.currentGangNew;

		try {
			// A failure starting the poll thread is printed, and onCreate still completes, leaving
			// the service without ticks.
			startCheckThread();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (this.checkThread != null) {
			// The interrupt lands in the thread's sleep and makes run() return, which ends the
			// per-second ticks.
			this.checkThread.interrupt();
			this.checkThread = null;
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	private void startCheckThread() {
		this.checkThread = new TimerPollThread(this);
		this.checkThread.start();
	}

	@Override
	public void startTimer() {
		if (!isAppInForeground(updateTimer.this) && energyAlertPending) {

			// The flag is cleared before posting, so one armed flag yields at most one Energy Full
			// notification.
			setTimerActive(false);
			Log.i("service ", "Enegy is full you can play now ....................... : "
					+ (GameState.currentGangNew != null));

			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.app_icon, "Energy Full!",
					System.currentTimeMillis());
			Intent notificationIntent = new Intent(updateTimer.this, StartGame.class);
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			PendingIntent contentIntent = PendingIntent.getActivity(updateTimer.this, 0, notificationIntent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			notification.setLatestEventInfo(updateTimer.this, "Downtown Gangster", "Your Energy is full now. "
					+ "Come back to play...", contentIntent);
			// Id 1 is kept apart from the stamina alert's id 2 so neither notification replaces
			// the other; FLAG_CANCEL_CURRENT swaps out any earlier PendingIntent with request code
			// 0.
			notificationManager.notify(1, notification);
		} else if (isAppInForeground(updateTimer.this) && energyAlertPending) {
			// In the foreground the flag is only disarmed, so no stale alert appears after the
			// user later leaves the app.
			setTimerActive(false);
		}

	}

	@Override
	public void setTimerActive(boolean energyFlag) {
		this.energyAlertPending = energyFlag;
	}

	public boolean isAppInForeground(Context context) {

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Returns true if the top task's base activity has this package name. The names are
		// compared case-insensitively.
		List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);
		// getRunningTasks(1) returns at most the top task; an empty list falls through to false.
		for (ActivityManager.RunningTaskInfo runningTaskInfo : task) {
			if (context.getPackageName().equalsIgnoreCase(runningTaskInfo.baseActivity.getPackageName()))
				return true;
		}
		return false;
	}

	@Override
	public void stopTimer() {

		if (!isAppInForeground(updateTimer.this) && staminaAlertPending) {

			setStaminaAlertPending(false);

			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.app_icon, "Stamina Full!",
					System.currentTimeMillis());
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			Intent notificationIntent = new Intent(updateTimer.this, StartGame.class);
			PendingIntent contentIntent = PendingIntent.getActivity(updateTimer.this, 2, notificationIntent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			notification.setLatestEventInfo(updateTimer.this, "Downtown Gangster", "Your Stamina is full now. "
					+ "Come back to play...", contentIntent);

			notificationManager.notify(2, notification);
		} else if (isAppInForeground(updateTimer.this) && staminaAlertPending) {
			setStaminaAlertPending(false);
		}
	}

	@Override
	public void setTickEnabled(boolean enabled) {
		fullAlertFlag = enabled;
	}

	@Override
	public void setStaminaAlertPending(boolean pending) {
		staminaAlertPending = pending;
	}

}
