/*
 * Walks the buttons of the home menu and of the Business, Jobs and online-war hubs. Each button
 * must open its fragment, and Back must land on the hub again. The last two tests check the
 * changes a job records in GameState.syncInfo: they reach the server only on a screen change, and
 * a failed write keeps the player on the screen with a retry dialog. The helpers inherited from
 * DashBoardScreens (open, tap, await, screen) do the driving. visit chains them so each step
 * starts again from the hub.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.activities.ArenaController;
import com.zenlenix.gangwars2.views.HelpDialog;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home menu and the Business, Jobs and online-war hubs open the screens their
 * buttons name, and Back returns to the hub. What the player changed reaches the server
 * when the player changes screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HubsTest extends DashBoardScreens {

	/**
	 * Uses the top bar's home button. In the sync tests this is the screen change that sends the
	 * pending changes.
	 */
	private void home() throws InterruptedException {
		open(DashboardFragment.class, R.id.rl_homeBtn);
	}

	private void back() throws InterruptedException {
		// Back is sent as a key-down straight to the dashboard activity's onKeyDown, not through
		// the view tree.
		dashBoard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Opens a hub's screen from its button, lets it load, then goes back to the hub. */
	private void visit(Class<? extends BaseFragment> screen, int button, Class<? extends BaseFragment> hub) throws InterruptedException {
		open(screen, button);
		idle(500);
		back();
		// Compares by class, so a new instance of the hub passes as well as the one left behind.
		await(() -> hub.isInstance(screen()));
	}

	@Test
	public void theHomeMenuOpensItsScreens() throws Exception {
		visit(JobsFragment.class, R.id.btn_jobs, DashboardFragment.class);
		visit(OverviewFragment.class, R.id.btn_fightbtn, DashboardFragment.class);
		visit(GangInvitationFragment.class, R.id.btn_socialbtn, DashboardFragment.class);
		visit(WeaponsFragment.class, R.id.btn_weaponsbtn, DashboardFragment.class);
		visit(CategoryOffersFragment.class, R.id.btn_godfather, DashboardFragment.class);
		visit(MenuFragment.class, R.id.btn_propertiesbtn, DashboardFragment.class);
		visit(ChatFragment.class, R.id.btn_livechatbtn, DashboardFragment.class);
	}

	@Test
	public void theBusinessHubOpensItsScreens() throws Exception {
		open(MenuFragment.class, R.id.btn_propertiesbtn);
		visit(PropertiesFragment.class, R.id.btn_investbtn, MenuFragment.class);
		visit(BankFragment.class, R.id.btn_bankbtn, MenuFragment.class);
		visit(ChatFragment.class, R.id.btn_livechatbtn, MenuFragment.class);
	}

	@Test
	public void theJobsHubOpensItsScreens() throws Exception {
		open(JobsFragment.class, R.id.btn_jobs);
		visit(JobsFragment2.class, R.id.btn_streetjobs, JobsFragment.class);
		visit(BossFightFragment.class, R.id.btn_bossbtn, JobsFragment.class);
		visit(ChatFragment.class, R.id.btn_livechatbtn, JobsFragment.class);
	}

	@Test
	public void theOnlineWarHubOpensItsScreens() throws Exception {
		open(OverviewFragment.class, R.id.btn_fightbtn);
		// The fight button id opens OverviewFragment on the home menu, but FightFragment here. The
		// same id leads to different screens depending on which hub is showing.
		visit(FightFragment.class, R.id.btn_fightbtn, OverviewFragment.class);
		visit(GangListFragment.class, R.id.btn_gangs, OverviewFragment.class);
		visit(NeighborhoodPickerFragment.class, R.id.btn_neighborbtn, OverviewFragment.class);
		visit(HospitalFragment.class, R.id.btn_doctorbtn, OverviewFragment.class);
		visit(ChatFragment.class, R.id.btn_livechatbtn, OverviewFragment.class);
		// Survival only shows a toast and help only opens HelpDialog, so neither leaves the hub.
		// The arena button leaves the dashboard for ArenaController, so it has to be tapped last.
		tap(R.id.btn_survivalbtn);
		assertEquals("Coming soon.", ShadowToast.getTextOfLatestToast());
		tap(R.id.btnhelp);
		assertTrue(shown(HelpDialog.class) != null);
		tap(R.id.btn_arenabtn1);
		await(() -> host.current() instanceof ArenaController);
	}

	@Test
	public void whatThePlayerChangedReachesTheServerWhenThePlayerChangesScreen() throws Exception {
		open(JobsFragment2.class, R.id.btn_jobs, R.id.btn_streetjobs);
		tap(R.id.buttonDoJob);
		await(() -> "5,100".equals(text(R.id.txt_cash))); // the top bar, once the job's worker is done
		// After the job the top bar already shows 5,100, but the server still holds 5000: doing a
		// job alone sends nothing.
		assertEquals(5000, serverRecord().getCashInHand(), 0);

		// Going home sends the change. Afterwards nothing is pending, and the server holds cash
		// 5100, energy 19 and XP 2, the same values JobsFragment2Test reads locally after one
		// pick-pockets job.
		home();
		assertFalse(GameState.syncInfo.getIsChanged());
		GangInfoNew record = serverRecord();
		assertEquals(5100, record.getCashInHand(), 0);
		assertEquals(19, record.getCurrentEnergy());
		assertEquals(2, record.getExperiencePoints());
	}

	@Test
	public void aSyncThatCannotReachTheServerKeepsTheScreenAndOffersARetry() throws Exception {
		open(JobsFragment2.class, R.id.btn_jobs, R.id.btn_streetjobs);
		tap(R.id.buttonDoJob);
		await(() -> "5,100".equals(text(R.id.txt_cash))); // the top bar, once the job's worker is done
		// The server is stopped before the screen change, so the sync fails. The player stays on
		// JobsFragment2, and isChanged stays true, so the change is kept for a retry.
		host.server.stop();
		tap(R.id.rl_homeBtn);
		await(() -> dialogSaying("Your game could not be saved to the server.") != null);
		assertTrue(screen() instanceof JobsFragment2);
		assertTrue(GameState.syncInfo.getIsChanged());

		// A server is started again before OK is tapped, so the retry can reach it. The finally
		// block stops it even when an assertion fails.
		GameServer again = GameServer.start();
		try {
			dialogSaying("Your game could not be saved to the server.").findViewById(R.id.btnOk).performClick();
			await(() -> !GameState.syncInfo.getIsChanged());
			assertEquals(5100, serverRecord().getCashInHand(), 0);
		} finally {
			again.stop();
		}
	}
}
