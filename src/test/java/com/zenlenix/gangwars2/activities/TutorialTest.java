/*
 * Plays the tutorial through the UI. One test takes a new player through arena, stats, job, player
 * fight, boss, the Godfather pack, renaming and a profile choice; the other restarts with records
 * that place the player at later steps. startWith writes the counts that pick the step into the
 * Host's record and the Godfather step into stored user data, then starts to the dashboard.
 * showsOnly checks that exactly one of seven home layouts is visible, which marks the current
 * step. tap waits for a view, pauses briefly and clicks it, while in and offer find views inside
 * dialogs or by their offer tag.
 */
package com.zenlenix.gangwars2.activities;

import static com.zenlenix.gangwars2.activities.ArenaControllerTest.dialogShowing;
import static com.zenlenix.gangwars2.activities.DashBoardTest.back;
import static com.zenlenix.gangwars2.activities.DashBoardTest.screen;
import static com.zenlenix.gangwars2.activities.DashBoardTest.shown;
import static com.zenlenix.gangwars2.activities.DashBoardTest.text;
import static com.zenlenix.gangwars2.activities.StartGameTest.dialogSaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.CategoryOffer;
import com.melviren.roleplayinggame.dao.UserData;
import com.zenlenix.gangwars2.Host;
import com.zenlenix.gangwars2.arena.ArenaFragment;
import com.zenlenix.gangwars2.arena.BossRewardDialog;
import com.zenlenix.gangwars2.arena.DashboardFragment;
import com.zenlenix.gangwars2.arena.FightResultDialog;
import com.zenlenix.gangwars2.arena.OverviewFragment;
import com.zenlenix.gangwars2.common.GameState;
import com.zenlenix.gangwars2.views.AnimatedNameChangeDialog;
import com.zenlenix.gangwars2.views.CharacterProfileDialog;
import com.zenlenix.gangwars2.views.CustomMessageDialog;
import com.zenlenix.gangwars2.views.ItemGainedDialog;
import com.zenlenix.gangwars2.views.TutorialJobDialog;
import com.zenlenix.gangwars2.views.TutorialWelcomeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

/**
 * The tutorial, with its step in My stats. A new process starts in tutorial mode;
 * the player's record picks the step: a new player's (no arena fight, no job, no fight) starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	private Host host;

	@Before
	public void startServer() throws Exception {
		// Static GameState fields are reset here because they outlive a single test.
		host = new Host();
		// what a new process starts with, which an earlier test may have changed
		GameState.modeIdle = 0;
		com.melviren.roleplayinggame.utils.GameState.syncInfo = null;
		com.melviren.roleplayinggame.utils.GameState.jobCategories = null;
		ItemGainedDialog.isShowing = false;
	}

	@After
	public void stopAll() {
		host.stop();
	}

	/** Starts a new process whose player has done so many arena fights, jobs and fights, and godfather steps. */
	private DashBoard startWith(int arenaFights, int jobs, int fights, int godfatherStep) throws InterruptedException {
		host.server.record().addProperty("arenaTotalFightCount", arenaFights);
		host.server.record().addProperty("numberOfJobs", jobs);
		host.server.record().addProperty("fightsWon", fights);
		// The Godfather step is kept in local user data, not in the server record.
		UserData.setGFStep(RuntimeEnvironment.getApplication(), "gw2_userdata", godfatherStep);
		// Music is switched on so that the tests can see the finish turn it off.
		GameState.isMusicOn = true;
		return host.startToDashBoard();
	}

	/** Runs until the home screen shows with only that button's layout. */
	private boolean showsOnly(int layout, DashBoard board) throws InterruptedException {
		return host.runUntil(() -> screen(board) instanceof DashboardFragment && screen(board).getView() != null
				&& only(board, layout), 10000);
	}

	private static boolean only(DashBoard board, int layout) {
		for (int id : new int[] {R.id.JobsLayout, R.id.GFLayout, R.id.LiveChatLayout, R.id.fightLayout, R.id.weaponsLayout,
				R.id.propertiesLayout, R.id.socialLayout}) {
			// Fails if any of the seven layouts is visible without being the expected one, or if
			// the expected one is hidden.
			if ((board.findViewById(id).getVisibility() == View.VISIBLE) != (id == layout)) {
				return false;
			}
		}
		return true;
	}

	/** Waits until the view shows, then taps it a moment later, as a player does. */
	private void tap(Supplier<View> view) throws InterruptedException {
		assertTrue(host.runUntil(() -> view.get() != null && view.get().isShown(), 15000));
		// The condition never holds, so this only runs the host for 100 ms as a pause before the
		// click.
		host.runUntil(() -> false, 100);
		view.get().performClick();
	}

	/** The view of that id on the screen on top. */
	private View on(int id) {
		return host.current().findViewById(id);
	}

	/** The view of that id in the shown dialog of that type, or null. */
	private static View in(Class<? extends Dialog> type, int id) {
		return shown(type) == null ? null : shown(type).findViewById(id);
	}

	/** The Godfather's offer of that id, as the screen lists it, or null. */
	private View offer(DashBoard board, long id) {
		// Offers stay null until the Godfather screen has loaded them. The view is found through
		// the CategoryOffer object used as its tag.
		if (com.melviren.roleplayinggame.utils.GameState.offersById == null) {
			return null;
		}
		for (CategoryOffer offer : com.melviren.roleplayinggame.utils.GameState.offersById.get(1).getCategoryOffers()) {
			if (offer.getOfferID() == id) {
				return board.getWindow().getDecorView().findViewWithTag(offer);
			}
		}
		return null;
	}

	@Test
	public void aNewPlayerGoesThroughTheSevenStepsFromTheFirstStart() throws Exception {
		DashBoard board = startWith(0, 0, 0, 0);
		tap(() -> in(TutorialWelcomeDialog.class, R.id.btnOk));
		assertTrue(showsOnly(R.id.fightLayout, board));
		board.findViewById(R.id.rl_statsBtn).performClick();
		// While only the fight button is offered, tapping stats opens no other screen within a
		// second. Back asks whether to exit, and Cancel keeps the dashboard open.
		assertFalse(host.runUntil(() -> host.current() != board, 1000));
		back(board);
		tap(() -> dialogSaying("Do you want to exit the game?") == null ? null
				: dialogSaying("Do you want to exit the game?").findViewById(R.id.btnCancel));
		assertFalse(board.isFinishing());

		// 1: an arena round against bots 1 to 3, step by step, then My stats' energy
		tap(() -> on(R.id.btn_fightbtn));
		tap(() -> on(R.id.btn_arenabtn1));
		tap(() -> dialogShowing(R.id.btn_arena_begin, null) == null ? null
				: dialogShowing(R.id.btn_arena_begin, null).findViewById(R.id.btn_arena_begin));
		ArenaFragment fight = ((ArenaController) host.current()).fightFragment;
		// Holds one tap for each tutorial step from 1 to 5, where 0 means the view tagged 101L.
		// Each step waits until the bar reports that step and its tutorial panel has content: the
		// bottom panel at step 4, the top one otherwise.
		int[] taps = {R.id.opponent_2, R.id.btn_arenastemina, R.id.btn_arenahealth, 0, R.id.opponent_2};
		for (int step = 1; step <= taps.length; step++) {
			int shownStep = step;
			assertTrue("step " + step, host.runUntil(() -> fight.powerUpBar.currentStep == shownStep && ((ViewGroup) fight.rootView
					.findViewById(shownStep == 4 ? R.id.ll_arena_tutorial_bottom : R.id.ll_arena_tutorial_top)).getChildCount() > 0, 5000));
			(taps[step - 1] == 0 ? fight.rootView.findViewWithTag(101L) : fight.rootView.findViewById(taps[step - 1])).performClick();
		}
		tap(() -> dialogShowing(R.id.btn_arena_congts_next, null) == null ? null
				: dialogShowing(R.id.btn_arena_congts_next, null).findViewById(R.id.btn_arena_congts_next));
		// The round leads to My stats, where one added attack point shows 5, before the cross,
		// energy and message steps.
		assertTrue(host.runUntil(() -> host.current() instanceof MyStats && shown(ProgressDialog.class) == null, 10000));
		MyStats stats = (MyStats) host.current();
		stats.findViewById(R.id.btn_add_attack).performClick();
		assertEquals("5", text(stats, R.id.txtAttack));
		tap(() -> stats.findViewById(R.id.img_stats_cross));
		tap(() -> stats.findViewById(R.id.btn_add_energy));
		tap(() -> in(CustomMessageDialog.class, R.id.btnOk));

		// 2: a job, whose item drops
		assertTrue(showsOnly(R.id.JobsLayout, board));
		tap(() -> on(R.id.btn_jobs));
		tap(() -> on(R.id.btn_streetjobs));
		tap(() -> on(R.id.buttonDoJob));
		tap(() -> in(ItemGainedDialog.class, R.id.btnClose));
		tap(() -> in(TutorialJobDialog.class, R.id.btnOk));

		// 3: a player fight
		assertTrue(showsOnly(R.id.fightLayout, board));
		tap(() -> on(R.id.btn_fightbtn));
		tap(() -> screen(board) instanceof OverviewFragment ? on(R.id.btn_fightbtn) : null);
		tap(() -> on(R.id.btn_dofight));
		tap(() -> in(FightResultDialog.class, R.id.btn_ok));

		// 4: a boss, hit until beaten
		assertTrue(showsOnly(R.id.JobsLayout, board));
		tap(() -> on(R.id.btn_jobs));
		tap(() -> on(R.id.btn_bossbtn));
		// Hits at most 30 times, waiting up to 650 ms for the reward dialog before each hit, and
		// stops as soon as the dialog shows.
		for (int hit = 0; hit < 30 && !host.runUntil(() -> shown(BossRewardDialog.class) != null, 650); hit++) {
			tap(() -> on(R.id.btnFight));
		}
		tap(() -> in(BossRewardDialog.class, R.id.btn_ok));

		// 5 to 7: the Godfather's pack, a new name, a new profile, then the finish
		assertTrue(showsOnly(R.id.GFLayout, board));
		tap(() -> on(R.id.btn_godfather));
		// Taps offer 12 from the list of category 1, which leads to the name change dialog.
		tap(() -> offer(board, 12));
		assertTrue(host.runUntil(() -> in(AnimatedNameChangeDialog.class, R.id.editGangName) != null, 10000));
		((EditText) in(AnimatedNameChangeDialog.class, R.id.editGangName)).setText("Don_Vito");
		tap(() -> in(AnimatedNameChangeDialog.class, R.id.btnOk));
		tap(() -> in(CharacterProfileDialog.class, R.id.stamina));
		tap(() -> in(CharacterProfileDialog.class, R.id.btn_ok));
		tap(() -> dialogSaying("You finished the tutorial.") == null ? null
				: dialogSaying("You finished the tutorial.").findViewById(R.id.btnOk));
		// At the finish the social layout shows again and music is off. The server record holds
		// the new name and profile type 2.
		assertTrue(host.runUntil(() -> screen(board) instanceof DashboardFragment && screen(board).isResumed()
				&& board.findViewById(R.id.socialLayout).getVisibility() == View.VISIBLE, 10000));
		assertFalse(GameState.isMusicOn);
		assertEquals("Don_Vito", host.server.record().get("name").getAsString());
		assertEquals(2, host.server.record().get("profileType").getAsInt());
	}

	@Test
	public void aRestartResumesTheTutorialAtTheStepTheRecordShows() throws Exception {
		// One arena fight gives the jobs step (mode 2), adding a job gives the fight step (mode
		// 3), and adding a fight with Godfather step 1 gives the Godfather step (mode 5). The last
		// record ends with music off, as at the finish.
		assertTrue(showsOnly(R.id.JobsLayout, startWith(1, 0, 0, 0)));
		assertEquals(2, GameState.modeIdle);
		assertTrue(showsOnly(R.id.fightLayout, startWith(1, 1, 0, 0)));
		assertEquals(3, GameState.modeIdle);
		assertTrue(showsOnly(R.id.GFLayout, startWith(1, 1, 1, 1)));
		assertEquals(5, GameState.modeIdle);
		startWith(1, 1, 2, 4);
		assertFalse(GameState.isMusicOn);
	}
}
