package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.utils.GameState;
import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.views.ItemDialog;
import com.zenlenix.gangwars2.views.ItemGainedDialog;
import com.zenlenix.gangwars2.views.RefillDialog;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Screens that DashBoard shows in its container, with their dialogs and lists, reached past the
 * welcome message the way a player does, on a screen tall enough to show the stand-in's lists
 * whole.
 */
@Config(qualifiers = "h1600dp")
abstract class DashBoardScreens extends ScreenTest {

	@Override
	@Before
	public void startToDashBoard() throws Exception {
		// What the game keeps in static fields from an earlier test
		GameState.syncInfo = null;
		GameState.jobCategories = null;
		GameState.weaponInfoCategories = null;
		GameState.propertyCategories = null;
		AppUtils.levelCounter = 0;
		AppUtils.tickCount = 0;
		AppUtils.multiplier = 1;
		RefillDialog.isOpen = false;
		ItemDialog.isShowing = false;
		ItemGainedDialog.isShowing = false;
		super.startToDashBoard();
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

	/** Runs the program until the condition holds; fails the test if it never does. */
	void await(BooleanSupplier done) throws InterruptedException {
		assertTrue("timed out on screen " + screen(), host.runUntil(done, 15000));
	}

	/** Runs the program for a while, as a player waits before the next tap. */
	void idle(long millis) throws InterruptedException {
		host.runUntil(() -> false, millis);
	}

	/** The screen that DashBoard shows. */
	Fragment screen() {
		return dashBoard.getSupportFragmentManager().findFragmentById(R.id.rl__container);
	}

	/**
	 * Taps the buttons in turn (DashBoard's or its screen's), each once the one before has changed
	 * the screen, then runs until the screen shows.
	 */
	<T extends Fragment> T open(Class<T> type, int... buttons) throws InterruptedException {
		for (int button : buttons) {
			Fragment before = screen();
			tap(button);
			await(() -> screen() != before);
		}
		return tapTo(type);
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

	/** The views with this id in DashBoard's frame and its screen, in layout order. */
	List<View> views(int id) {
		List<View> found = new ArrayList<View>();
		collect(dashBoard.getWindow().getDecorView(), id, found);
		return found;
	}

	private static void collect(View view, int id, List<View> found) {
		if (view.getId() == id && view.isShown()) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), id, found);
			}
		}
	}

	/** The row of a list on the screen that shows this name (in its R.id.txtNameValue). */
	View row(String name) {
		for (View text : views(R.id.txtNameValue)) {
			if (((TextView) text).getText().toString().equals(name)) {
				View row = text;
				while (!(row.getParent() instanceof AdapterView)) {
					row = (View) row.getParent();
				}
				return row;
			}
		}
		throw new AssertionError("no row shows " + name);
	}

	/** Taps a button in a list's row, as a player may once the last tap is 600 ms old. */
	void tapInRow(String name, int button) throws InterruptedException {
		idle(600);
		row(name).findViewById(button).performClick();
	}

	/** Taps the heading of a list's group, which opens it. */
	void expand(String heading) {
		for (View text : views(R.id.heading)) {
			if (((TextView) text).getText().toString().equals(heading)) {
				View row = text;
				while (!(row.getParent() instanceof AdapterView)) {
					row = (View) row.getParent();
				}
				AdapterView<?> list = (AdapterView<?>) row.getParent();
				int position = list.getPositionForView(row);
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		throw new AssertionError("no heading " + heading);
	}

	/** The shown dialog of this type, or null. */
	static <T extends Dialog> T shown(Class<T> type) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (type.isInstance(dialog) && dialog.isShowing()) {
				return type.cast(dialog);
			}
		}
		return null;
	}

	/** The shown dialog whose message (a refill dialog's too) is this text, or null. */
	static Dialog dialogSaying(String message) {
		Dialog dialog = dialogShowing(R.id.txtMessage, message);
		return dialog != null ? dialog : dialogShowing(R.id.textMessage, message);
	}

	/** Runs until a refill dialog for this resource shows, and returns it. */
	RefillDialog awaitRefill(String resource) throws InterruptedException {
		await(() -> dialogSaying(dashBoard.getString(R.string.msg_insufficient_stats, resource)) instanceof RefillDialog);
		return (RefillDialog) dialogSaying(dashBoard.getString(R.string.msg_insufficient_stats, resource));
	}

	/** The player's record as the stand-in holds it, asked for through the game's own client. */
	GangInfoNew serverRecord() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("gangId", "1");
		params.put("PageName", GameState.serverUrl + "getBankInfo.aspx");
		return new UpdateResponse().getGangInfo(NewConnectionManager.sendRequest(params));
	}
}
