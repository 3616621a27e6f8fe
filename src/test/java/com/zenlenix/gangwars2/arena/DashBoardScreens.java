package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.roleplayinggame.bo.SyncInfo;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.Host;
import com.quarorio.games.dtmafia.gangster.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Runs the program from its launcher to DashBoard against the stand-ins, and reaches its screens
 * the way a player does: by tapping buttons and waiting for what they load.
 */
public abstract class DashBoardScreens {

	Host host;

	@Before
	public void startServer() throws Exception {
		host = new Host();
	}

	@After
	public void stopAll() {
		host.stop();
	}

	/** Starts to DashBoard's home screen, past its welcome, with nothing waiting to be synced. */
	void start() throws InterruptedException {
		host.startToDashBoard();
		awaitDialog("Welcome back to the streets!").findViewById(R.id.btnOk).performClick();
		GameState.syncInfo = new SyncInfo();
		GameState.gangWarsInfo = null;
		GameState.gangWarsHistory = null;
	}

	void await(BooleanSupplier done) throws InterruptedException {
		assertTrue(host.runUntil(done, 15000));
	}

	/** Runs the program for a while, as a player waits before the next tap. */
	void idle(long millis) throws InterruptedException {
		host.runUntil(() -> false, millis);
	}

	/** The screen that DashBoard shows. */
	Fragment screen() {
		return ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.rl__container);
	}

	/** Taps the views in turn, each once the one before has led to a screen that shows it. */
	void tap(int... ids) throws InterruptedException {
		for (int id : ids) {
			await(() -> view(id) != null && view(id).isShown());
			view(id).performClick();
		}
	}

	/** Taps through to the screen of the given type, and waits until it shows. */
	@SuppressWarnings("unchecked")
	<T extends Fragment> T tapTo(Class<T> type, int... ids) throws InterruptedException {
		tap(ids);
		await(() -> type.isInstance(screen()) && screen().getView() != null && screen().isResumed());
		return (T) screen();
	}

	/** The view of that id in the dialog shown last that has one, else on the screen. */
	View view(int id) {
		java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
			if (view != null) {
				return view;
			}
		}
		return host.current().findViewById(id);
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** Row i of a list, made as the list makes it. */
	View row(int listId, int i) {
		ListView list = (ListView) view(listId);
		return list.getAdapter().getView(i, null, list);
	}

	String rowText(int listId, int i, int textId) {
		return ((TextView) row(listId, i).findViewById(textId)).getText().toString();
	}

	int rows(int listId) {
		ListView list = (ListView) view(listId);
		return list.isShown() ? list.getAdapter().getCount() : 0;
	}

	/** Waits for the toast, for worker threads post theirs. */
	void awaitToast(String text) throws InterruptedException {
		await(() -> ShadowToast.showedToast(text));
	}

	/** Waits for a shown dialog of the custom alert layout that says the message. */
	Dialog awaitDialog(String message) throws InterruptedException {
		Dialog[] found = new Dialog[1];
		await(() -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				TextView text = dialog.isShowing() ? (TextView) dialog.findViewById(R.id.txtMessage) : null;
				if (text != null && text.getText().toString().equals(message)) {
					found[0] = dialog;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Waits until no progress dialog shows, that is until the screen has what it asked for. */
	void awaitLoaded() throws InterruptedException {
		await(() -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog instanceof android.app.ProgressDialog && dialog.isShowing()) {
					return false;
				}
			}
			return true;
		});
	}
}
