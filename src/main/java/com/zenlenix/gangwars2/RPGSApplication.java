/*
 * Sets up the application at startup: initialises GameAnalytics, stores the platform SDK level in
 * loadingFlag, creates the two static com.facebook.a objects and installs itself as the default
 * uncaught-exception handler. On a crash it saves sync info, starts CrashNotifier, waits 2.5
 * seconds and then passes the crash to the handler it replaced.
 */
package com.zenlenix.gangwars2;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.gameanalytics.android.GameAnalytics;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.common.EncryptedDataStore;

public class RPGSApplication extends Application implements Thread.UncaughtExceptionHandler {

	Context context;
	public static com.facebook.a.e facebookSession;
	public static com.facebook.a.a_2 facebookHelper;
	private Thread.UncaughtExceptionHandler defaultHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			Log.e("GameAnalytics.initialise", "before");
			// When defaultRank equals modeLow, only the debug log level is set and initialise is
			// skipped; the logging and session calls below run either way.
			if (com.zenlenix.gangwars2.common.GameState.defaultRank == com.zenlenix.gangwars2.common.GameState.modeLow)
				GameAnalytics.setDebugLogLevel(0);
			else {
			GameAnalytics.initialise(this, com.zenlenix.gangwars2.common.GameState.serviceKey6, com.zenlenix.gangwars2.common.GameState.serviceKey7);
			}
			Log.e("GameAnalytics.initialise", "After");
			GameAnalytics.logUnhandledExceptions();
			
			GameAnalytics.startSession(this);

		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("GameAnalytics.initialise", "Exception");
		} catch (Error ex) {
			Log.e("GameAnalytics.initialise", "Error");

		} 
		

		com.zenlenix.gangwars2.common.GameState.loadingFlag  = Integer.parseInt(Build.VERSION.SDK);

		context = this;
		facebookSession = new com.facebook.a.e();
		facebookHelper = new com.facebook.a.a_2();
		// The previous handler is read before this one is installed, so uncaughtException can
		// chain to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Sync info is written first, before the wait and the hand-over.
		EncryptedDataStore.saveSyncInfo(this, GameState.syncInfo);
		final CrashNotifier noty = new CrashNotifier(this);
		noty.start();
		try {
			// Delay for 2.5 seconds before handing over to the default handler
			Thread.sleep(2500);
		} catch (InterruptedException e) {

		} catch (Exception e) {

		}
		defaultHandler.uncaughtException(thread, ex);
	}
}
