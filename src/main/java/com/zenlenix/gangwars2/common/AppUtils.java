/*
 * Static helpers and global flags shared by the game's screens. The helpers convert dp to pixels,
 * pick ad keys by level, format times, tear down views, fill progress bars, check the network,
 * build health warnings and keep a persisted news counter. Several read global game state
 * (GameState.currentGangNew and the common GameState's views), which must be set before they are
 * called. Another helper scans the installed launchable apps for package names in
 * GameState.hackingSoftware, and startReportError hands control to the ReportErr screen. Many
 * helpers swallow every exception and return an empty or default value, so callers get no error
 * signal.
 */
package com.zenlenix.gangwars2.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.quarorio.games.dtmafia.gangster.R;
import com.gameanalytics.android.GameAnalytics;
import com.melviren.roleplayinggame.dao.UserData;
import com.melviren.roleplayinggame.utils.AdKeys;
import com.melviren.roleplayinggame.utils.Defaults;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.activities.ReportErr;
import com.zenlenix.gangwars2.views.TextProgressBar;

import java.util.List;
import java.util.Random;

public class AppUtils {

	public static int baseDimension = Defaults.baseDimension;
	public static boolean soundEnabled = true;
	public static boolean debugMode = false;
	public static boolean vibrationEnabled = true;
	public static boolean musicEnabled = true;
	public static boolean notificationsEnabled = true;
	public static String pendingMessage = "";
	public static String lastMessage = "";
	public static boolean tutorialEnabled = true;
	public static boolean adsEnabled = true;
	public static boolean analyticsEnabled = true;
	public static String sessionToken = "";
	public static int levelCounter = 0;
	public static int tickCount = 0;
	public static int multiplier = 1;
	public static String trueString = "true";
	public static String falseString = "false";
	public static int newsUpdateCount = 0;
	public static String encodedS = "f/shs/Nbq3dkbYRokfw";
	public static String encodedT = "wVVUQ+C+XY1yzvdg6";
	public static String encodedU = "iNSUDxci3y";
	public static String encodedV = "PO/56TKEQ";
	public static String encodedW = "NdoBEBaxV";
	public static String encodedX = "CcdmIeLL4gJnDM";
	public static String encodedY = "RXY8qGGEKoSIaB";
	public static String encodedZ = "daR/eFlXQ";
	public static String encodedA = "+sZtPnT6SRCe";
	public static String encodedB = "kizSX2H8CmEWmu+hl/0/vjhSoukwI1";
	public static String encodedC = "A9uhoMbpI";
	public static String encodedD = "+0ALHKWW";
	public static String encodedE = "2kdMhsWSLjPM6Wi";
	public static int maxRetries = 5;
	/**
	 * Created during class initialization with no Looper argument, so it binds to the looper of
	 * whichever thread first loads AppUtils; Handler() throws if that thread has no Looper.
	 */
	static Handler mainHandler = new Handler();

	public static int dpToPx(final int dp, Context context) {
		// The cast truncates rather than rounds: 10 dp at density 1.5 gives 15 px, but 3 dp at
		// density 1.5 gives 4.5 and then 4.
		return (int) (dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Picks the A or B key for the level with equal chance. A level of 0 or below gives "", and
	 * every level from 8 up shares the day8 keys.
	 */
	public static String randomLevelString(int level) {
		String result = "";

		try {
			Random random = new Random();

			// nextInt(2) yields only 0 or 1, so the two keys of a level are equally likely.
			int value = random.nextInt(2);

			if (level <= 0) {
				result = "";
			} else if (level == 1) {
				result = (value == 0) ? AdKeys.day1AKey
						: AdKeys.day1BKey;
			} else if (level == 2) {
				result = (value == 0) ? AdKeys.day2AKey
						: AdKeys.day2BKey;
			} else if (level == 3) {
				result = (value == 0) ? AdKeys.day3AKey
						: AdKeys.day3BKey;
			} else if (level == 4) {
				result = (value == 0) ? AdKeys.day4AKey
						: AdKeys.day4BKey;
			} else if (level == 5) {
				result = (value == 0) ? AdKeys.day5AKey
						: AdKeys.day5BKey;
			} else if (level == 6) {
				result = (value == 0) ? AdKeys.day6AKey
						: AdKeys.day6BKey;
			} else if (level == 7) {
				result = (value == 0) ? AdKeys.day7AKey
						: AdKeys.day7BKey;
			} else if (level >= 8) {
				result = (value == 0) ? AdKeys.day8AKey
						: AdKeys.day8BKey;
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Only the largest unit is printed and the rest is dropped, with strict thresholds and a
	 * trailing space: 90000 gives "1 days ", exactly 3600 gives "60 minutes ", and exactly 60
	 * gives "60 seconds ".
	 */
	public static String formatDuration(long totalSeconds) {
		long minutes = 0;

		StringBuffer sb = new StringBuffer("");

		if (totalSeconds > 3600 * 24) {
			minutes = totalSeconds / (3600 * 24);
			sb.append(minutes).append(" days ");
			totalSeconds = totalSeconds % (3600 * 24);
		} else if (totalSeconds > 3600) {
			minutes = totalSeconds / 3600;
			sb.append(minutes).append(" hours ");
			totalSeconds = totalSeconds % 3600;
		} else if (totalSeconds > 60) {
			minutes = totalSeconds / 60;
			sb.append(minutes).append(" minutes ");
			totalSeconds = totalSeconds % 60;
		} else {
			long seconds = totalSeconds;
			sb.append(seconds).append(" seconds ");
		}

		return sb.toString();
	}

	/**
	 * Lists every launcher activity and compares each package name with the configured list. The
	 * first match sets GameState.isDirty and is returned. The result is "" when nothing matches,
	 * when the list is absent, or when the query throws.
	 */
	public static String findHackingSoftwarePackage(Context context) {

		String target = "";

		try {

			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);

			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> appList = pm.queryIntentActivities(intent, 0);

			boolean isFound = false;
			for (ResolveInfo info : appList) {

				if (GameState.hackingSoftware != null
						&& GameState.hackingSoftware.getHackingSoftware() != null) {
					for (String software : GameState.hackingSoftware
							.getHackingSoftware()) {
						if (info.activityInfo.packageName.equals(software)) {
							isFound = true;
							target = software;
							GameState.isDirty = true;
							break;
						}
					}
				}

				// The inner break leaves only the list loop, so this flag stops the scan of
				// further apps.
				if (isFound) {
					break;
				}
			}
		} catch (Exception e) {

		}
		return target;
	}

	/**
	 * There are no null checks, so GameState.currentGangNew and the common GameState's progressBar
	 * must already be set.
	 */
	public static void updateExperienceBar() {
		int totalExperience = (int) GameUtils
				.getExperienceForLevel(GameState.currentGangNew.getLevel());
		TextProgressBar progressBar = (TextProgressBar) com.zenlenix.gangwars2.common.GameState.progressBar;

		// The bar's max and progress come from the gang's level experience, and its label reads
		// "current/max", for example "120/500".
		progressBar.setMax(GameState.currentGangNew
				.getLevelMaxExperience());
		progressBar.setProgress(GameState.currentGangNew
				.getLevelExperience());
		progressBar
				.setText(GameState.currentGangNew.getLevelExperience() + "/"
						+ GameState.currentGangNew.getLevelMaxExperience());
		progressBar.setTextSize(14);
		progressBar.setTextColor(Color.YELLOW);

	}

	/**
	 * Works depth first, clearing each background's drawable callback and recursing into every
	 * child before the parent's children are removed.
	 */
	public static void recycleView(View view) {
		try {
			if (view.getBackground() != null) {
				view.getBackground().setCallback(null);
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					recycleView(((ViewGroup) view).getChildAt(i));
				}
				// AdapterView throws UnsupportedOperationException from removeAllViews, so its
				// children are visited but left attached.
				if (!(view instanceof AdapterView)) {
					((ViewGroup) view).removeAllViews();
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Unlike the experience bar, the label shows only the current value, in smaller black text.
	 */
	public static void setupProgressBar(TextProgressBar progressBar,
			int currentVal, int maxVal) {
		progressBar.setMax(maxVal);
		progressBar.setProgress(currentVal);
		progressBar.setText(currentVal + "");
		progressBar.setTextSize(9);
		progressBar.setTextColor(Color.BLACK);
	}

	/**
	 * The class name is logged only for registered players, while the garbage-collection request
	 * runs every time. Errors are caught as well as exceptions.
	 */
	public static void logAndCollect(Object obj) {
		try {
			if (com.zenlenix.gangwars2.common.GameState.isRegistered) {
				Log.i("dalvikvm", "" + obj.getClass().getName());
			}
			System.gc();
		} catch (Exception e) {
		} catch (Error e) {
		}
	}

	public static void sendDesignEvent(String eventString, float value) {
		try {
			GameAnalytics.newDesignEvent(eventString, Float.valueOf(value));
		} catch (Exception e) {

		}
	}

	/**
	 * The calling screen is finished only after the new activity starts. If the context is not an
	 * Activity, the cast throws after the start and the error is swallowed.
	 */
	public static void startReportError(String packageName, Context context) {
		try {
			Intent intent = new Intent(context, ReportErr.class);
			intent.putExtra("packageName", packageName);
			context.startActivity(intent);
			((Activity) context).finish();
		} catch (Exception e) {
		}
	}

	/**
	 * Builds "[HH:MM:SS]": 3725 gives 1 hour with 125 left, then 2 minutes with 5 left, so
	 * "[01:02:05]". Hours of 100 or more print in full.
	 */
	public static String formatClock(int totalSeconds) {
		StringBuffer timeString = new StringBuffer("[");
		int hours = 0;
		int minutes = 0;

		if (totalSeconds >= 3600) {
			hours = totalSeconds / (3600);
			totalSeconds = totalSeconds % (3600);
			timeString.append(padTwoDigits(hours)).append(":");
		} else {
			timeString.append("00:");
		}

		if (totalSeconds >= 60) {
			minutes = totalSeconds / 60;
			totalSeconds = totalSeconds % 60;
			timeString.append(padTwoDigits(minutes)).append(":");
		} else {
			timeString.append("00:");
		}

		if (totalSeconds > 0) {
			timeString.append(padTwoDigits(totalSeconds)).append("]");
		} else {
			timeString.append("00]");
		}
		return timeString.toString();
	}

	public static void hideAnimationViews() {

		// The null checks let this run before the banner or splash view has been created.
		if (com.zenlenix.gangwars2.common.GameState.adBannerView != null) {
			com.zenlenix.gangwars2.common.GameState.adBannerView.clearAnimation();
			com.zenlenix.gangwars2.common.GameState.adBannerView.setVisibility(View.GONE);
		}

		if (com.zenlenix.gangwars2.common.GameState.splashView != null) {
			com.zenlenix.gangwars2.common.GameState.splashView.setVisibility(View.GONE);
		}

	}

	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			// The active network must be both connected and available to count.
			if (netInfo != null && netInfo.isConnected()
					&& netInfo.isAvailable()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			// If the query itself fails, the device is reported as online.
			return true;
		}
	}

	/**
	 * Adds a leading zero only below ten, so 7 becomes "07" while 12 stays "12".
	 */
	public static String padTwoDigits(int num) {
		if (num < 10) {
			return "0" + num;
		} else {
			return num + "";
		}
	}

	/**
	 * Warns when the gang is dead (health 0), or when its health is under a bar that rises with
	 * level: under 20 up to level 20, under 30 for levels 21 to 40, and under 40 above that.
	 * Otherwise it returns "".
	 */
	public static String getHealthWarning(Context context) {
		String msg = null;

		try {
			// Set before any state is read, so a failure inside the try returns "" rather than
			// null.
			msg = "";
			if (GameState.currentGangNew.getCurrentHealth() == 0) {
				msg = context.getString(R.string.msg_user_dead);
			} else if (GameState.currentGangNew.getLevel() <= 20
					&& GameState.currentGangNew
							.getCurrentHealth() < 20) {
				msg = context.getString(R.string.msg_insufficient_health);
			} else if (GameState.currentGangNew.getLevel() > 20
					&& GameState.currentGangNew.getLevel() <= 40
					&& GameState.currentGangNew
							.getCurrentHealth() < 30) {
				msg = context.getString(R.string.msg_insufficient_health);
			} else if (GameState.currentGangNew.getLevel() > 40
					&& GameState.currentGangNew
							.getCurrentHealth() < 40) {
				msg = context.getString(R.string.msg_insufficient_health);
			}
		} catch (Exception e) {
		}

		return msg;
	}

	/**
	 * Reads the stored count from "gw2_userdata", adds one, caps it at 50 and writes it back. The
	 * static field then mirrors the stored value.
	 */
	public static void incrementNewsUpdateCount(Context context) {
		try {
			newsUpdateCount = UserData.getNewsUpdateCountSettings(context,
					"gw2_userdata");
			newsUpdateCount++;
			if (newsUpdateCount > 50) {
				newsUpdateCount = 50;
			}
			UserData.setNewsUpdateCountSettings(context,
					"gw2_userdata", newsUpdateCount);
		} catch (Exception e) {

		}
	}

}
