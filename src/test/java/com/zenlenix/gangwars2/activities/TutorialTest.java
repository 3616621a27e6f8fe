package com.zenlenix.gangwars2.activities;

import static com.zenlenix.gangwars2.activities.DashBoardTest.back;
import static com.zenlenix.gangwars2.activities.DashBoardTest.screen;
import static com.zenlenix.gangwars2.activities.DashBoardTest.shown;
import static com.zenlenix.gangwars2.activities.DashBoardTest.text;
import static com.zenlenix.gangwars2.activities.StartGameTest.dialogSaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.dao.UserData;
import com.zenlenix.gangwars2.Host;
import com.zenlenix.gangwars2.arena.OverviewFragment;
import com.zenlenix.gangwars2.common.GameState;
import com.zenlenix.gangwars2.views.TutorialWelcomeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 93, the tutorial, with its step in My stats (job 92). A new process starts in tutorial mode;
 * the player's record picks the step.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	private Host host;

	@Before
	public void startServer() throws Exception {
		host = new Host();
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
		UserData.setGFStep(RuntimeEnvironment.getApplication(), "gw2_userdata", godfatherStep);
		GameState.isMusicOn = true;
		return host.startToDashBoard();
	}

	private boolean showsOnly(int layout, DashBoard board) throws InterruptedException {
		return host.runUntil(() -> screen(board) != null && screen(board).getView() != null && only(board, layout), 5000);
	}

	private static boolean only(DashBoard board, int layout) {
		for (int id : new int[] {R.id.JobsLayout, R.id.GFLayout, R.id.LiveChatLayout, R.id.fightLayout, R.id.weaponsLayout,
				R.id.propertiesLayout, R.id.socialLayout}) {
			if ((board.findViewById(id).getVisibility() == View.VISIBLE) != (id == layout)) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void aNewPlayerIsWelcomedThenOnlyTheHighlightedButtonReacts() throws Exception {
		DashBoard board = startWith(0, 0, 0, 0);
		assertTrue(host.runUntil(() -> shown(TutorialWelcomeDialog.class) != null, 5000));
		shown(TutorialWelcomeDialog.class).findViewById(R.id.btnOk).performClick();
		assertTrue(showsOnly(R.id.fightLayout, board));

		board.findViewById(R.id.rl_statsBtn).performClick();
		assertFalse(host.runUntil(() -> host.current() != board, 1000));
		back(board);
		assertTrue(host.runUntil(() -> dialogSaying("Do you want to exit the game?") != null, 5000));
		dialogSaying("Do you want to exit the game?").findViewById(R.id.btnCancel).performClick();
		assertNull(dialogSaying("Do you want to exit the game?"));
		assertFalse(board.isFinishing());

		board.findViewById(R.id.btn_fightbtn).performClick();
		assertTrue(host.runUntil(() -> screen(board) instanceof OverviewFragment, 5000));
	}

	@Test
	public void aRestartResumesTheTutorialAtTheStepTheRecordShows() throws Exception {
		assertTrue(showsOnly(R.id.JobsLayout, startWith(1, 0, 0, 0)));
		assertEquals(2, GameState.modeIdle);
		assertTrue(showsOnly(R.id.fightLayout, startWith(1, 1, 0, 0)));
		assertEquals(3, GameState.modeIdle);
		assertTrue(showsOnly(R.id.GFLayout, startWith(1, 1, 1, 1)));
		assertEquals(5, GameState.modeIdle);
		startWith(1, 1, 2, 4);
		assertFalse(GameState.isMusicOn);
	}

	@Test
	public void statsAfterTheArenaTeachAddingEnergyAndCommitItAtOnce() throws Exception {
		DashBoard board = startWith(0, 0, 0, 0);
		board.setScreenNoWithIntent(7, 3, new Intent().putExtra("levelUp", true));
		assertTrue(host.runUntil(() -> host.current() instanceof MyStats && host.server.received.containsKey("gw_syncrequest.aspx")
				&& shown(ProgressDialog.class) == null, 10000));
		MyStats stats = (MyStats) host.current();
		stats.findViewById(R.id.btn_add_attack).performClick();
		assertEquals("5", text(stats, R.id.txtAttack));
		stats.findViewById(R.id.img_stats_cross).performClick();
		assertEquals(View.VISIBLE, stats.findViewById(R.id.ArrowUpdateEnergy).getVisibility());
		stats.findViewById(R.id.btn_add_energy).performClick();
		assertTrue(host.runUntil(() -> dialogSaying("Your energy has been raised.") != null, 10000));
		assertEquals("1", host.server.received.get("consumeskillpoints.aspx").get("maxEnergy"));
		dialogSaying("Your energy has been raised.").findViewById(R.id.btnOk).performClick();
		assertEquals(2, GameState.modeIdle);
		assertTrue(stats.isFinishing());
	}
}
