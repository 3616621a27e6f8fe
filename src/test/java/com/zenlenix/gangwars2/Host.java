package com.zenlenix.gangwars2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Looper;
import android.view.MotionEvent;

import com.zenlenix.gangwars2.activities.DashBoard;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import gameserver.GameServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Does Android's part for the program under Robolectric: starts the game server stand-in, launches
 * the activity that the manifest marks MAIN/LAUNCHER, runs the main looper in real time, and
 * creates each activity the program starts, pausing the one below it (and stopping it, unless the
 * new one is translucent), and destroys each one that finishes, handing its result to the one
 * that started it for a result once that one is on top again, and resuming the one below. It also
 * creates each service the program starts, once, and hands it each intent that starts it.
 */
public class Host {

	public final GameServer server;
	/** Intents for other apps' screens (a browser, the achievements screen), which nothing here answers. */
	public final List<Intent> elsewhere = new ArrayList<Intent>();
	private final List<ActivityController<? extends Activity>> running = new ArrayList<ActivityController<? extends Activity>>();
	/** Each activity started for a result, with the one that started it. */
	private final Map<Activity, Activity> forResult = new HashMap<Activity, Activity>();
	/** The finished activities whose results wait for the one that started them to be on top. */
	private final Map<Activity, List<Activity>> results = new HashMap<Activity, List<Activity>>();
	/** The services the program started, by class name. */
	public final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<String, ServiceController<? extends Service>>();
	private int startId;

	public Host() throws Exception {
		server = GameServer.start();
	}

	public void launch() {
		Application app = RuntimeEnvironment.getApplication();
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/**
	 * Launches the program, taps the splash away as a player may, and runs until a new DashBoard
	 * shows the player's data.
	 */
	public DashBoard startToDashBoard() throws InterruptedException {
		Activity before = current();
		launch();
		current().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		if (!runUntil(() -> current() instanceof DashBoard && current() != before && ((DashBoard) current()).isDataLoaded(), 20000)) {
			throw new IllegalStateException("DashBoard did not show; the screen is " + current());
		}
		return (DashBoard) current();
	}

	/** Runs the main looper in real time until done, or gives up after the timeout. */
	public boolean runUntil(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Intent started;
			while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				startService(started);
			}
			while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				ShadowActivity.IntentForResult request = null;
				while (current() != null && (request = shadowOf(current()).getNextStartedActivityForResult()) == null) {
					Thread.sleep(1); // a start from a worker thread logs its request code just after its intent
				}
				Activity caller = request == null || request.requestCode < 0 ? null : current();
				if (started.getComponent() == null) {
					elsewhere.add(started);
					continue;
				}
				start(started);
				if (caller != null) {
					forResult.put(current(), caller);
				}
			}
			for (int i = running.size() - 1; i >= 0; i--) {
				if (running.get(i).get().isFinishing()) {
					Activity finished = running.remove(i).pause().stop().destroy().get();
					if (forResult.containsKey(finished)) {
						results.computeIfAbsent(forResult.remove(finished), caller -> new ArrayList<Activity>()).add(finished);
					}
					if (i > 0 && i == running.size()) {
						Activity below = running.get(i - 1).get();
						for (Activity result : results.containsKey(below) ? results.remove(below) : new ArrayList<Activity>()) {
							shadowOf(below).receiveResult(result.getIntent(), shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
						}
						if (translucent(finished)) {
							running.get(i - 1).resume();
						} else {
							running.get(i - 1).restart().resume();
						}
					}
				}
			}
		}
		return true;
	}

	/** The activity on top, or null. */
	public Activity current() {
		return running.isEmpty() ? null : running.get(running.size() - 1).get();
	}

	public void stop() {
		for (ServiceController<? extends Service> service : services.values()) {
			service.get().onDestroy(); // not destroy(), which would run the main looper's tasks left over
		}
		for (int i = running.size() - 1; i >= 0; i--) {
			try {
				running.get(i).pause().stop().destroy();
			} catch (RuntimeException e) {
				// already gone
			}
		}
		server.stop();
	}

	/** Whether the activity's window lets the one below show through, as an ad's does. */
	private static boolean translucent(Activity activity) {
		TypedArray window = activity.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
		try {
			return window.getBoolean(0, false);
		} finally {
			window.recycle();
		}
	}

	@SuppressWarnings("unchecked")
	private void startService(Intent intent) {
		String name = intent.getComponent().getClassName();
		try {
			if (!services.containsKey(name)) {
				services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create());
			}
			services.get(name).withIntent(intent).startCommand(0, ++startId);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> below = running.isEmpty() ? null : running.get(running.size() - 1);
			if (below != null) {
				below.pause();
			}
			running.add(Robolectric.buildActivity(type, intent).setup());
			if (below != null && !translucent(current())) {
				below.stop();
			}
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
