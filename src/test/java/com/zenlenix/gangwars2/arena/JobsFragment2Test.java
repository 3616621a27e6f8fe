/*
 * Tests street jobs against the job list the server serves from getJobs.aspx; job() edits that
 * list in place before the screen loads it. Every job tap goes through doJob. Results are read
 * from GameState (currentGangNew for the player, jobCategories for the loaded jobs, syncInfo for
 * changes not yet sent) and from the dialogs the screen opens. Hold up a bar needs a weapon the
 * player lacks at first, and the pick-pockets drop raises that weapon's count.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.JobInfo;
import com.melviren.roleplayinggame.bo.SyncIndivisualJobPerformed;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.activities.MyStats;
import com.zenlenix.gangwars2.views.ItemDialog;
import com.zenlenix.gangwars2.views.ItemGainedDialog;
import com.zenlenix.gangwars2.views.RefillDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Street jobs, from the home menu's Jobs hub. */
@RunWith(RobolectricTestRunner.class)
public class JobsFragment2Test extends DashBoardScreens {

	/**
	 * Row indexes into the first category's job list. Both the buttons and job() use them.
	 */
	private static final int PICK_POCKETS = 0, HOLD_UP_A_BAR = 2;

	private void openStreetJobs() throws InterruptedException {
		open(JobsFragment2.class, R.id.btn_jobs, R.id.btn_streetjobs);
		// Three buttons means all three jobs of the category are on screen.
		await(() -> views(R.id.buttonDoJob).size() == 3);
	}

	/** Taps a job's button, as a player may once the last tap is 600 ms old. */
	private void doJob(int row) throws InterruptedException {
		idle(600);
		views(R.id.buttonDoJob).get(row).performClick();
	}

	/**
	 * Returns the live JsonObject from the page the server answers with, so edits change what the
	 * next load receives. Edits must therefore come before openStreetJobs.
	 */
	private JsonObject job(int row) {
		return host.server.page("getJobs.aspx").getAsJsonArray("jobCategory").get(0).getAsJsonObject()
				.getAsJsonArray("jobsList").get(row).getAsJsonObject();
	}

	@Test
	public void jobsShowOnlyWhenTheServerSaysTheyWereSent() throws Exception {
		// With a failure status the screen shows an error dialog and no job buttons. After the
		// status is set back, jobCategories is cleared so that reopening the screen loads the list
		// again.
		host.server.page("getJobs.aspx").addProperty("status", "failure");
		open(JobsFragment2.class, R.id.btn_jobs, R.id.btn_streetjobs);
		await(() -> dialogSaying("Could't load jobs") != null);
		assertTrue(views(R.id.buttonDoJob).isEmpty());

		host.server.page("getJobs.aspx").addProperty("status", "Jobs sent successfully");
		GameState.jobCategories = null;
		open(DashboardFragment.class, R.id.rl_homeBtn);
		openStreetJobs();
		assertEquals("Pick pockets", text(R.id.txtJobName));
	}

	@Test
	public void jobsThatCannotBeFetchedAreReportedOnce() throws Exception {
		// Marks the page as unreachable, so the fetch itself fails rather than returning a failure
		// status.
		host.server.down.add("getJobs.aspx");
		open(JobsFragment2.class, R.id.btn_jobs, R.id.btn_streetjobs);
		await(() -> dialogSaying("Could't load jobs") != null);
		assertTrue(views(R.id.buttonDoJob).isEmpty());
	}

	@Test
	public void aJobWithoutAWeaponListIsDoneAndItsDropCounted() throws Exception {
		// With no weapon list the job still runs. Its drop raises the count on hold up a bar's
		// required weapon from 0 to 1.
		job(PICK_POCKETS).remove("weaponsRequired");
		openStreetJobs();
		doJob(PICK_POCKETS);
		await(() -> shown(ItemGainedDialog.class) != null);
		assertEquals(1, GameState.currentGangNew.getJobPerformedCount());
		assertEquals(1, GameState.jobCategories.get(0).getJobsList().get(HOLD_UP_A_BAR).getWeaponsRequired().get(0).getUserWeaponCount());
	}

	@Test
	public void aJobPaysCostsEnergyAndWaitsForTheSync() throws Exception {
		openStreetJobs();
		doJob(PICK_POCKETS);
		// One pick-pockets job: cash goes from 5000 to 5100 and energy falls to 19. XP becomes 2,
		// the job count 1 and mastery 10. syncInfo holds the matching deltas (+100 cash, −1
		// energy, job 1 done once), while the server stays at 5000.
		await(() -> GameState.currentGangNew.getCashInHand() == 5100);
		await(() -> "5,100".equals(text(R.id.txt_cash)));
		assertEquals(19, GameState.currentGangNew.getCurrentEnergy());
		assertEquals(2, GameState.currentGangNew.getExperiencePoints());
		assertEquals(1, GameState.currentGangNew.getJobPerformedCount());
		assertEquals(10, GameState.jobCategories.get(0).getJobsList().get(PICK_POCKETS).getAchievedMastery());

		assertTrue(GameState.syncInfo.getIsChanged());
		assertEquals(100, GameState.syncInfo.getJobCashDelta(), 0);
		assertEquals(-1, GameState.syncInfo.getEnergyDelat());
		SyncIndivisualJobPerformed performed = GameState.syncInfo.getSyncJobs().getJobsPerformedList().get(0);
		assertEquals(1, performed.getJobId());
		assertEquals(1, performed.getJobsPerformedCount());
		assertEquals(5000, serverRecord().getCashInHand(), 0);

		// Opening news is a screen change, so the sync runs and the server reaches 5100. Reopening
		// street jobs afterwards checks they still load.
		open(NewsFragment.class, R.id.rl_newsBtn);
		assertEquals(5100, serverRecord().getCashInHand(), 0);
		open(DashboardFragment.class, R.id.rl_homeBtn);
		openStreetJobs();
	}

	@Test
	public void aJobThatReachesAnAchievementEarnsItsRewardWhenStreetJobsReopen() throws Exception {
		// A payout of 5000 takes cash to 10000 and reaches an achievement. Respect points rise to
		// 22 and one skill point is earned. The screen is then replaced by a new JobsFragment2,
		// and the server holds 10000, so the sync ran.
		job(PICK_POCKETS).remove("weaponGained");
		job(PICK_POCKETS).addProperty("payout", 5000);
		openStreetJobs();
		JobsFragment2 first = (JobsFragment2) screen();
		doJob(PICK_POCKETS);
		await(() -> GameState.currentGangNew.getRespectPoints() == 22);
		assertEquals(1, GameState.currentGangNew.getSkillPoints());
		await(() -> screen() instanceof JobsFragment2 && screen() != first);
		assertEquals(10000, serverRecord().getCashInHand(), 0);
	}

	@Test
	public void aJobNeedsItsWeaponsThenItsGangThenEnergy() throws Exception {
		openStreetJobs();
		// Gang size and energy are both zero, yet hold up a bar opens the weapon dialog first.
		// Pick pockets then stops at the gang refill, and only with a gang of 1 at the energy
		// refill. Nothing is spent and nothing waits to sync.
		GameState.currentGangNew.setGangSize(0);
		GameState.currentGangNew.setCurrentEnergy(0);
		doJob(HOLD_UP_A_BAR);
		await(() -> shown(ItemDialog.class) != null);
		shown(ItemDialog.class).findViewById(R.id.btnClose).performClick();

		doJob(PICK_POCKETS);
		awaitRefill("GANG MEMBERS").findViewById(R.id.btn_dismiss).performClick();

		GameState.currentGangNew.setGangSize(1);
		doJob(PICK_POCKETS);
		awaitRefill("ENERGY");
		assertEquals(5000, GameState.currentGangNew.getCashInHand(), 0);
		assertTrue(!GameState.syncInfo.getIsChanged());
	}

	@Test
	public void aJobDropsItsItemThenLevelsUpToMyStats() throws Exception {
		// 120 XP lifts the player to level 2 with 5 skill points and 21 respect points. The job
		// also drops item 101, counted toward hold up a bar.
		job(PICK_POCKETS).addProperty("experienceGained", 120);
		openStreetJobs();
		doJob(PICK_POCKETS);
		await(() -> shown(ItemGainedDialog.class) != null);
		assertEquals(101, GameState.syncInfo.getWeaponGained().get(0).getId());
		assertEquals(1, GameState.jobCategories.get(0).getJobsList().get(HOLD_UP_A_BAR).getWeaponsRequired().get(0).getUserWeaponCount());
		assertEquals(2, GameState.currentGangNew.getLevel());
		assertEquals(5, GameState.currentGangNew.getSkillPoints());
		assertEquals(21, GameState.currentGangNew.getRespectPoints());

		// The 120 XP also reach an achievement, which syncs. The stand-in answers under its own
		// lock: held here, the sync is still running when MyStats opens, as on a slow network.
		synchronized (host.server) {
			shown(ItemGainedDialog.class).findViewById(R.id.btnClose).performClick();
			await(() -> host.current() instanceof MyStats);
		}
		// MyStats is opened with levelUp set. After a further second it is still showing, so the
		// sync finishing late does not navigate away.
		assertTrue(host.current().getIntent().getBooleanExtra("levelUp", false));
		idle(1000);
		assertTrue(host.current() instanceof MyStats);
	}

	@Test
	public void masteringEveryJobOfTheCategoryEarnsAStar() throws Exception {
		// Pick pockets starts at 95, and one job adds the 10 seen in the earlier test. The other
		// two jobs are already at 100, so the whole category is mastered: one star, one job
		// mastered, and jobCategories set to null.
		job(PICK_POCKETS).remove("weaponGained");
		job(PICK_POCKETS).addProperty("achievedMastery", 95);
		job(1).addProperty("achievedMastery", 100);
		job(HOLD_UP_A_BAR).addProperty("achievedMastery", 100);
		openStreetJobs();
		doJob(PICK_POCKETS);
		await(() -> GameState.currentGangNew.getJobStarCount() == 1);
		assertEquals(1, GameState.currentGangNew.getJobMasteredCount());
		assertNull(GameState.jobCategories);
	}

	@Test
	public void aMissingWeaponIsBoughtFromTheJobWithIncomeForItsUpkeep() throws Exception {
		// With income 0, buying the missing weapon opens the income refill and no cash moves. With
		// income 5 the weapon costs 500: cash falls to 4500, upkeep becomes 5 and the weapon cash
		// delta −500. The job then runs, taking cash from 4500 to 5300.
		openStreetJobs();
		doJob(HOLD_UP_A_BAR);
		await(() -> shown(ItemDialog.class) != null);
		shown(ItemDialog.class).findViewById(R.id.btnBuyWeapon).performClick();
		awaitRefill("INCOME").findViewById(R.id.btn_dismiss).performClick();
		assertEquals(5000, GameState.currentGangNew.getCashInHand(), 0);

		GameState.currentGangNew.setIncome(5);
		doJob(HOLD_UP_A_BAR);
		await(() -> shown(ItemDialog.class) != null);
		assertEquals("500", ((android.widget.TextView) shown(ItemDialog.class).findViewById(R.id.txtCost)).getText().toString());
		shown(ItemDialog.class).findViewById(R.id.btnBuyWeapon).performClick();
		// the purchase writes the cash, then the upkeep, then the job's weapon count
		await(() -> GameState.jobCategories.get(0).getJobsList().get(HOLD_UP_A_BAR).getWeaponsRequired().get(0).getUserWeaponCount() == 1);
		assertEquals(4500, GameState.currentGangNew.getCashInHand(), 0);
		assertEquals(5, GameState.currentGangNew.getUpkeep(), 0);
		assertEquals(-500, GameState.syncInfo.getWeaponCashDelta(), 0);

		doJob(HOLD_UP_A_BAR);
		await(() -> GameState.currentGangNew.getCashInHand() == 5300);
	}

	@Test
	public void theEnergyRefillUsesAPackOrSendsThePlayerElsewhere() throws Exception {
		openStreetJobs();
		GameState.currentGangNew.setCurrentEnergy(0);
		doJob(PICK_POCKETS);
		// The pack restores energy to 20 and leaves a count of 1 under key "15", and the change
		// waits to sync.
		awaitRefill("ENERGY").findViewById(R.id.btnRefillPack).performClick();
		assertEquals(20, GameState.currentGangNew.getCurrentEnergy());
		assertEquals(1, GameState.powerUpPacks.get("15").getPackCount());
		assertTrue(GameState.syncInfo.getIsChanged());

		GameState.currentGangNew.setCurrentEnergy(0);
		doJob(PICK_POCKETS);
		// The online-war button goes to OverviewFragment and closes the refill dialog.
		awaitRefill("ENERGY").findViewById(R.id.btnRefillOnlineWar).performClick();
		await(() -> screen() instanceof OverviewFragment);
		assertNull(shown(RefillDialog.class));
	}
}
