package com.gameanalytics.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the GameAnalytics SDK, which no registry serves: it logs each call and sends
 * nothing. logUnhandledExceptions installs no handler.
 */
public class GameAnalytics {

	private static final String TAG = "GameAnalytics";

	public static void setDebugLogLevel(int level) {
		Log.d(TAG, "debug log level " + level);
	}

	public static void initialise(Context context, String secretKey, String gameKey) {
		Log.d(TAG, "initialise");
	}

	public static void logUnhandledExceptions() {
		Log.d(TAG, "logUnhandledExceptions");
	}

	public static void startSession(Context context) {
		Log.d(TAG, "startSession");
	}

	public static void stopSession() {
		Log.d(TAG, "stopSession");
	}

	public static void newDesignEvent(String eventId, Float value) {
		Log.d(TAG, "design event " + eventId + " " + value);
	}
}
