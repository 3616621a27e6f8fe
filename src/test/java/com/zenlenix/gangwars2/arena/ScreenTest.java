package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.Host;
import com.zenlenix.gangwars2.activities.DashBoard;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

/** Starts the program to DashBoard for a test of the screens a player reaches from it. */
abstract class ScreenTest {

	Host host;
	DashBoard dashBoard;

	@Before
	public void startToDashBoard() throws Exception {
		host = new Host();
		dashBoard = host.startToDashBoard();
	}

	@After
	public void stopAll() {
		host.stop();
	}

	/** Waits for each view in turn and clicks it, as a player taps the buttons. */
	void tap(int... ids) throws InterruptedException {
		for (int id : ids) {
			assertTrue("no view " + id, host.runUntil(() -> shown(id) != null, 10000));
			shown(id).performClick();
		}
	}

	View shown(int id) {
		return host.current().findViewById(id);
	}

	String text(int id) {
		return ((TextView) shown(id)).getText().toString();
	}

	/** The first view under root, itself included, whose tag matches, or null. */
	static View tagged(View root, Predicate<Object> matches) {
		if (root.getTag() != null && matches.test(root.getTag())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = tagged(((ViewGroup) root).getChildAt(i), matches);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The shown dialog whose view textId holds the text, or null. */
	static Dialog dialogShowing(int textId, String text) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView view = dialog.isShowing() ? (TextView) dialog.findViewById(textId) : null;
			if (view != null && view.getText().toString().equals(text)) {
				return dialog;
			}
		}
		return null;
	}

	/** Waits until a custom dialog says the message, then taps its OK or Cancel button. */
	void answer(String message, int button) throws InterruptedException {
		assertTrue("no dialog saying " + message, host.runUntil(() -> dialogShowing(R.id.txtMessage, message) != null, 10000));
		dialogShowing(R.id.txtMessage, message).findViewById(button).performClick();
	}

	/** Waits until an alert dialog says the message, then closes it. */
	void answerAlert(String message) throws InterruptedException {
		assertTrue("no alert saying " + message, host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 10000));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
	}
}
