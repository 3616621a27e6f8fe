package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.views.ItemDialog;
import com.zenlenix.gangwars2.views.ItemGainedDialog;
import com.zenlenix.gangwars2.views.RefillDialog;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A test of the screens a player reaches from DashBoard, which reaches and reads them as a player
 * does, on a screen tall enough to show the stand-in's lists whole.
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
	}

	/** Runs the program until the condition holds; fails the test if it never does. */
	void await(BooleanSupplier condition) throws InterruptedException {
		if (!host.runUntil(condition, 10000)) {
			throw new AssertionError("timed out on screen " + screen());
		}
	}

	/** Lets the program run for a while, for checks that nothing happens. */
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
		await(() -> type.isInstance(screen()));
		return type.cast(screen());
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
