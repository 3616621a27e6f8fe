/*
 * Exercises push handling with Robolectric in two parts. The first is registration of the device's
 * push id at the game server through a running Host. The second is incoming messages, which raise
 * a notification and a news count saved under gw2_userdata. When no Host runs, the helpers play
 * Android's part themselves: they broadcast the message, idle the main looper so it is delivered,
 * then run the service intent that was started.
 */
package com.quarorio.games.dtmafia.gangster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.melviren.roleplayinggame.dao.UserData;
import com.zenlenix.gangwars2.Host;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.activities.StartGame;
import com.zenlenix.gangwars2.common.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/** Push registration at the game server, push messages and the news badge. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Android's part: runs the intent the app last started, GCMIntentService's, on the service. */
	private void runPushService() {
		List<Intent> started = shadowOf(app).getAllStartedServices();
		// Robolectric records started services without running them, so the last intent started is
		// handed to a GCMIntentService built here. If no service was started, the list is empty
		// and get(-1) throws.
		Robolectric.buildIntentService(GCMIntentService.class, started.get(started.size() - 1)).create().handleIntent();
	}

	/** A push message, as the push service broadcasts it to the app. */
	private void broadcast(String payload) {
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()).putExtra("payload", payload));
	}

	/** A push message with no Host running: the test does Android's part. */
	private void push(String payload) {
		broadcast(payload);
		// Idling the main looper delivers the pending broadcast before runPushService looks for
		// the started service.
		shadowOf(Looper.getMainLooper()).idle();
		runPushService();
	}

	private int savedNewsCount() {
		return UserData.getNewsUpdateCountSettings(app, "gw2_userdata");
	}

	@Test
	public void dashBoardRegistersAtTheGameServerTryingAgainWhileItIsDown() throws Exception {
		Host host = new Host();
		try {
			// While this page is listed as down the registration cannot succeed. The server still
			// logs the attempt under a lower-cased key, which shows that the dashboard tried.
			host.server.down.add("updateRigistationId.aspx");
			host.startToDashBoard();
			assertTrue(host.runUntil(() -> host.server.received.containsKey("updaterigistationid.aspx"), 10000));
			host.server.down.clear();
			// Once the page is back, the dashboard has to retry on its own within 15 seconds,
			// after which the server holds the same registration id for gang 1.
			assertTrue(host.runUntil(() -> GCMRegistrar.isRegisteredOnServer(app), 15000));
			assertEquals(GCMRegistrar.getRegistrationId(app), host.server.pushRegistrations.get("1"));
		} finally {
			host.stop();
		}
	}

	@Test
	public void fightMessageIsNotifiedOpensStartGameAndRaisesTheNewsBadge() throws Exception {
		Host host = new Host();
		try {
			DashBoard dashBoard = host.startToDashBoard();
			broadcast("You won the fight against Vinnie");
			ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
			assertTrue(host.runUntil(() -> notes.getNotification(0) != null, 10000));
			Notification shown = notes.getNotification(0);
			assertEquals("You won the fight against Vinnie", shown.tickerText);
			assertEquals(StartGame.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
			dashBoard.findViewById(R.id.rl_homeBtn).performClick();
			assertEquals("1", ((TextView) dashBoard.findViewById(R.id.txt_newsIndicator)).getText().toString());

			// Zeroing the in-memory count imitates a fresh process, so the badge on the next
			// dashboard can only come from the saved count.
			AppUtils.newsUpdateCount = 0; // as a new process starts
			DashBoard next = host.startToDashBoard();
			assertEquals(View.VISIBLE, next.findViewById(R.id.rl_newsLayout).getVisibility());
			assertEquals("1", ((TextView) next.findViewById(R.id.txt_newsIndicator)).getText().toString());
		} finally {
			host.stop();
		}
	}

	@Test
	public void onlyFightMessagesCountAndTheBadgeStopsAtFifty() {
		UserData.setNewsUpdateCountSettings(app, "gw2_userdata", 48);
		push("Your gang has a new member");
		assertEquals(48, savedNewsCount());
		// Starting from 48, three fight messages would reach 51, yet the saved count stops at 50.
		// The new-member message before them left it unchanged.
		push("You were attacked by. Rosa");
		push("You died in fight with Big Tony");
		push("You lost the fight against Rosa");
		assertEquals(50, savedNewsCount());
	}
}
