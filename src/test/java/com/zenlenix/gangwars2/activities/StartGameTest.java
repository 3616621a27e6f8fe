/*
 * Covers the app's start: a first launch that registers and stores a login, a later launch that
 * reuses it, a refused stored login, and the welcome dialog followed by an update prompt. Each
 * test gets a fresh Host, launches or starts to the dashboard, and polls for up to twenty seconds
 * for the screen or dialog it expects. dialogSaying is shared with the other tests, which use it
 * to find a custom message dialog by its text.
 */
package com.zenlenix.gangwars2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.dao.UserData;
import com.zenlenix.gangwars2.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The splash, the login and the welcome or update prompt. */
@RunWith(RobolectricTestRunner.class)
public class StartGameTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private Host host;

	@Before
	public void startServer() throws Exception {
		host = new Host();
	}

	@After
	public void stopAll() {
		host.stop();
	}

	/** The shown custom dialog whose message is the given text, or null. */
	static Dialog dialogSaying(String message) {
		// The shadow's list can hold dialogs that have since been dismissed, so isShowing is
		// checked first. A dialog without a txtMessage view is skipped, and the first match wins.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView text = dialog.isShowing() ? (TextView) dialog.findViewById(R.id.txtMessage) : null;
			if (text != null && text.getText().toString().equals(message)) {
				return dialog;
			}
		}
		return null;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void firstStartRegistersNextStartLogsInWithTheStoredLogin() throws Exception {
		host.launch();
		assertTrue(host.runUntil(() -> host.current() instanceof DashBoard, 20000));
		Activity first = host.current();
		assertEquals("Player", text(first, R.id.txt_gangName));
		assertEquals("5,000", text(first, R.id.txt_cash));
		assertEquals("20", text(first, R.id.txt_current_energy));
		String[] login = UserData.readLoginInfo(app, "gw2_userdata");
		// After registration the stored email is not empty. The second launch must keep that same
		// email, which shows it logged in with the stored login.
		assertNotEquals("", login[0]);

		host.launch();
		// Waits for a new DashBoard, since the first one may still be reported as current.
		assertTrue(host.runUntil(() -> host.current() instanceof DashBoard && host.current() != first, 20000));
		assertEquals(login[0], UserData.readLoginInfo(app, "gw2_userdata")[0]);
	}

	@Test
	public void refusedLoginShowsTheErrorAndStaysOnStartGame() throws Exception {
		// Stores a login that the server refuses before launching, so the start screen tries it,
		// shows the error dialog and does not move on.
		UserData.writeLoginInfo(app, "gw2_userdata", "nobody@players.invalid", "wrong");
		host.launch();
		assertTrue(host.runUntil(() -> dialogSaying("Wrong email or password.") != null, 20000));
		assertTrue(host.current() instanceof StartGame);
	}

	@Test
	public void welcomeMessageThenUpdatePromptOpensTheStore() throws Exception {
		host.launch();
		assertTrue(host.runUntil(() -> dialogSaying("Welcome back to the streets!") != null, 20000));
		dialogSaying("Welcome back to the streets!").findViewById(R.id.btnOk).performClick();
		// Once Ok is pressed the dialog is no longer showing, so dialogSaying returns null.
		assertEquals(null, dialogSaying("Welcome back to the streets!"));

		// With isUpdateAvailable set, pressing Ok on the same welcome dialog starts a view intent
		// for the store page and finishes the dashboard.
		host.server.page("gw_login.aspx").getAsJsonObject("appInfo").addProperty("isUpdateAvailable", true);
		host.startToDashBoard();
		assertTrue(host.runUntil(() -> host.current() instanceof DashBoard
				&& dialogSaying("Welcome back to the streets!") != null, 20000));
		Activity dashBoard = host.current();
		dialogSaying("Welcome back to the streets!").findViewById(R.id.btnOk).performClick();
		Intent store = shadowOf(dashBoard).getNextStartedActivity();
		assertNotNull(store);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.quarorio.games.dtmafia.gangster", store.getDataString());
		assertTrue(dashBoard.isFinishing());
	}
}
