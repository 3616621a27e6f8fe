/*
 * Opens the fight list from the online-war hub and checks loading, attacks, level-ups and the
 * refill dialogs that stop a fight. Tests set fields of the doFights page's result through result,
 * or stats in GameState, before the tap that uses them. awaitResult tells a new result dialog from
 * one already shown, which the fight-again button needs.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.activities.MyStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Player fights, from the home menu's online-war hub. */
@RunWith(RobolectricTestRunner.class)
public class FightFragmentTest extends DashBoardScreens {

	/**
	 * Row of the first fighter the server lists.
	 */
	private static final int VINNIE = 0;

	private void openFights(int rows) throws InterruptedException {
		// The same button id opens the hub from home and then the fight list from the hub. open
		// waits for the screen to change between the two taps.
		open(FightFragment.class, R.id.btn_fightbtn, R.id.btn_fightbtn);
		await(() -> views(R.id.btn_dofight).size() == rows);
	}

	private void attack(int row) {
		views(R.id.btn_dofight).get(row).performClick();
	}

	private JsonObject result() {
		return host.server.page("doFights.aspx").getAsJsonObject("fightResultInfo");
	}

	/** Runs until a fight result dialog other than the given one shows, and returns it. */
	private FightResultDialog awaitResult(FightResultDialog earlier) throws InterruptedException {
		// Passing null accepts any result dialog. Passing the earlier dialog waits for a fresh
		// one, because the earlier one may still count as shown.
		await(() -> shown(FightResultDialog.class) != null && shown(FightResultDialog.class) != earlier);
		return shown(FightResultDialog.class);
	}

	@Test
	public void opponentsLoadFromTheServerAndRefresh() throws Exception {
		GameState.currentGangNew.setCurrentHealth(50);
		openFights(2);
		assertEquals("Vinnie", text(R.id.txt_gangname));
		// Loading the list brought the player's health back from 50 to 100.
		assertEquals(100, GameState.currentGangNew.getCurrentHealth());

		// With the first fighter removed from the page, refresh lists only the second.
		host.server.page("getFights.aspx").getAsJsonArray("FightersList").remove(VINNIE);
		tap(R.id.btn_refresh);
		await(() -> views(R.id.btn_dofight).size() == 1);
		assertEquals("Rosa", text(R.id.txt_gangname));
	}

	@Test
	public void anAttackShowsTheResultAndAgainFightsTheSameGang() throws Exception {
		result().addProperty("experienceGained", 5);
		result().addProperty("cashGained", 1300);
		openFights(2);
		attack(VINNIE);
		FightResultDialog first = awaitResult(null);
		assertEquals("You WON", ((TextView) first.findViewById(R.id.txt_result)).getText().toString());
		// The cash gained is shown with a thousands separator.
		assertEquals("1,300", ((TextView) first.findViewById(R.id.txt_coinsvalue)).getText().toString());
		assertEquals(5, GameState.currentGangNew.getExperiencePoints());
		assertEquals(5, GameState.currentGangNew.getLevelExperience());

		first.findViewById(R.id.btn_again).performClick();
		awaitResult(first);
		// Fighting again from the dialog adds another 5 XP, making 10.
		assertEquals(10, GameState.currentGangNew.getExperiencePoints());
	}

	@Test
	public void aFightThatLevelsUpOpensMyStats() throws Exception {
		result().addProperty("gangLevel", 2);
		result().addProperty("levelExp", 3);
		result().addProperty("levelMaxExp", 42);
		result().addProperty("skillPoints", 5);
		result().addProperty("experienceGained", 50);
		openFights(2);
		attack(VINNIE);
		awaitResult(null).findViewById(R.id.btn_ok).performClick();
		await(() -> host.current() instanceof MyStats);
		// MyStats is opened with the levelUp extra set.
		assertTrue(host.current().getIntent().getBooleanExtra("levelUp", false));
		assertEquals(2, GameState.currentGangNew.getLevel());
		assertEquals(42, GameState.currentGangNew.getLevelMaxExperience());
		awaitLoaded(); // My stats' sync has brought the server's record
		// Once the sync has finished, the 50 XP and the 5 skill points come from the server's
		// record.
		assertEquals(50, GameState.currentGangNew.getExperiencePoints());
		assertEquals(5, GameState.currentGangNew.getSkillPoints());
	}

	@Test
	public void aFightNeedsStaminaThenHealth() throws Exception {
		openFights(2);
		GameState.currentGangNew.setCurrentStamina(0);
		GameState.currentGangNew.setCurrentHealth(0);
		attack(VINNIE);
		// Stamina is checked before health, so with both at 0 the stamina dialog shows first.
		awaitRefill("STAMINA").findViewById(R.id.btn_dismiss).performClick();

		GameState.currentGangNew.setCurrentStamina(10);
		attack(VINNIE);
		awaitRefill("HEALTH").findViewById(R.id.btnRefillHospital).performClick();
		// The hospital choice moves to the hospital screen, and no fight takes place.
		await(() -> screen() instanceof HospitalFragment);
		assertNull(shown(FightResultDialog.class));
	}

	@Test
	public void theHealthAPackRestoresGoesToTheServerWithTheNextFight() throws Exception {
		openFights(2);
		GameState.currentGangNew.setCurrentHealth(19);
		attack(VINNIE);
		awaitRefill("HEALTH").findViewById(R.id.btnRefillPack).performClick();
		assertEquals(100, GameState.currentGangNew.getCurrentHealth());
		// The pack fills health from 19 to 100, and the 81 gained is kept as a delta to send.
		assertEquals(81, GameState.syncInfo.getHealthDelta());
		assertEquals(1, GameState.powerUpPacks.get("14").getPackCount());

		attack(VINNIE);
		awaitResult(null);
		// The next fight sends the delta and clears it, and the server's health becomes 100 plus
		// 81.
		assertEquals(0, GameState.syncInfo.getHealthDelta());
		// the stand-in adds the delta to the health it holds
		assertEquals(181, serverRecord().getCurrentHealth());
	}

	@Test
	public void refusalsShowTheServersMessage() throws Exception {
		host.server.page("getFights.aspx").addProperty("status", "failure");
		host.server.page("getFights.aspx").addProperty("info", "No fighters near you.");
		open(FightFragment.class, R.id.btn_fightbtn, R.id.btn_fightbtn);
		// With a failure status the server's info text shows as a toast, and no fighters are
		// listed.
		await(() -> "No fighters near you.".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(views(R.id.btn_dofight).isEmpty());

		host.server.page("getFights.aspx").addProperty("status", "success");
		host.server.page("doFights.aspx").addProperty("status", "failure");
		host.server.page("doFights.aspx").addProperty("info", "Vinnie is in hospital.");
		tap(R.id.btn_refresh);
		await(() -> views(R.id.btn_dofight).size() == 2);
		attack(VINNIE);
		await(() -> "Vinnie is in hospital.".equals(ShadowToast.getTextOfLatestToast()));
		// Runs on for a while, so that a result dialog shown late would still be caught.
		idle(500);
		assertNull(shown(FightResultDialog.class));
	}
}
