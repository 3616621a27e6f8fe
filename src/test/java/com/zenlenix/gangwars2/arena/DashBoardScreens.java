package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.roleplayinggame.utils.GameState;
import com.quarorio.games.dtmafia.gangster.R;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Screens that DashBoard shows in its container, with their dialogs and lists, reached past the
 * welcome message the way a player does.
 */
abstract class DashBoardScreens extends ScreenTest {

	@Before
	public void pastTheWelcome() throws InterruptedException {
		answer("Welcome back to the streets!", R.id.btnOk);
		GameState.gangWarsInfo = null;
		GameState.gangWarsHistory = null;
	}

	/** The view of that id in the dialog shown last that has one, else on the screen. */
	@Override
	View shown(int id) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
			if (view != null) {
				return view;
			}
		}
		return super.shown(id);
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
		return dashBoard.getSupportFragmentManager().findFragmentById(R.id.rl__container);
	}

	/** Taps through to the screen of the given type, and waits until it shows. */
	@SuppressWarnings("unchecked")
	<T extends Fragment> T tapTo(Class<T> type, int... ids) throws InterruptedException {
		tap(ids);
		await(() -> type.isInstance(screen()) && screen().getView() != null && screen().isResumed());
		return (T) screen();
	}

	/** Row i of a list, made as the list makes it. */
	View row(int listId, int i) {
		ListView list = (ListView) shown(listId);
		return list.getAdapter().getView(i, null, list);
	}

	String rowText(int listId, int i, int textId) {
		return ((TextView) row(listId, i).findViewById(textId)).getText().toString();
	}

	int rows(int listId) {
		ListView list = (ListView) shown(listId);
		return list.isShown() ? list.getAdapter().getCount() : 0;
	}

	/** Waits for the toast, for worker threads post theirs. */
	void awaitToast(String text) throws InterruptedException {
		await(() -> ShadowToast.showedToast(text));
	}

	/** Waits until no progress dialog shows, that is until the screen has what it asked for. */
	void awaitLoaded() throws InterruptedException {
		await(() -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog instanceof ProgressDialog && dialog.isShowing()) {
					return false;
				}
			}
			return true;
		});
	}
}
