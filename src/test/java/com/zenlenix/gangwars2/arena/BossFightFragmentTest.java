/*
 * Opens the boss list from the Jobs hub and checks what the screen shows and what reaches the
 * server as bosses are fought. Tests edit the getBossesList page through boss before the list
 * opens, because the screen reads that page when it loads. serverRecord reads stamina back from
 * the server, which tells hits already sent apart from hits only counted on the device. Between
 * hits, bosses.fightCount shows how many hits are still held.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.activities.MyStats;
import com.zenlenix.gangwars2.views.ItemDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bosses, from the home menu's Jobs hub. */
@RunWith(RobolectricTestRunner.class)
public class BossFightFragmentTest extends DashBoardScreens {

	/**
	 * Row indexes, in the order in which the server's list gives the bosses.
	 */
	private static final int BIG_TONY = 0, THE_BUTCHER = 1;

	private BossFightFragment openBosses(int rows) throws InterruptedException {
		BossFightFragment bosses = open(BossFightFragment.class, R.id.btn_jobs, R.id.btn_bossbtn);
		// The number of fight buttons shown is the number of bosses listed, so this waits until
		// the list has loaded.
		await(() -> views(R.id.btnFight).size() == rows);
		return bosses;
	}

	/** Taps a boss's fight button, as a player may once the last tap is 600 ms old. */
	private void fight(int row) throws InterruptedException {
		idle(600);
		views(R.id.btnFight).get(row).performClick();
	}

	private JsonObject boss(int row) {
		// The object returned is part of the page itself, so adding properties to it changes what
		// the next load of the list returns.
		return host.server.page("getBossesList.aspx").getAsJsonArray("bossesList").get(row).getAsJsonObject();
	}

	@Test
	public void bossesShowOnlyWhenTheServerSaysTheyWereSent() throws Exception {
		host.server.page("getBossesList.aspx").addProperty("status", "failure");
		open(BossFightFragment.class, R.id.btn_jobs, R.id.btn_bossbtn);
		await(() -> dialogSaying("The bosses could not be loaded.") != null);
		assertTrue(views(R.id.btnFight).isEmpty());

		// The list shows only for this status text. Going home and opening the list again makes
		// the screen ask the server again.
		host.server.page("getBossesList.aspx").addProperty("status", "bosses sent successfully");
		open(DashboardFragment.class, R.id.rl_homeBtn);
		openBosses(2);
		assertEquals("Big Tony", text(R.id.textBossName));

		// a boss in a fight is the only one listed
		boss(THE_BUTCHER).addProperty("status", "1");
		open(DashboardFragment.class, R.id.rl_homeBtn);
		openBosses(1);
		assertEquals("The Butcher", text(R.id.textBossName));
	}

	@Test
	public void hitsCostStaminaAndReachTheServerAtTheFirstAndEveryThirdHitAndOnBack() throws Exception {
		BossFightFragment bosses = openBosses(2);
		fight(BIG_TONY);
		// The first hit is sent at once: no hits are held and the server's stamina already reads
		// 9.
		await(() -> bosses.fightCount == 0 && "1".equals(GameState.bosses.get(0).getStatus()));
		assertEquals(9, serverRecord().getCurrentStamina());
		assertEquals(26, GameState.bosses.get(0).getCurrentHealth());

		fight(0);
		fight(0);
		// Hits two and three are held: local stamina is 7 while the server still has 9.
		await(() -> bosses.fightCount == 2);
		assertEquals(7, GameState.currentGangNew.getCurrentStamina());
		assertEquals(9, serverRecord().getCurrentStamina());
		fight(0);
		await(() -> bosses.fightCount == 0);
		// The fourth hit sends all three held hits, so the server's stamina drops from 9 to 6 and
		// the boss's health from 26 to 14, which is 4 a hit.
		assertEquals(6, serverRecord().getCurrentStamina());
		assertEquals(14, GameState.bosses.get(0).getCurrentHealth());

		fight(0);
		await(() -> bosses.fightCount == 1);
		// Back sends the one hit still held, which takes the server's stamina to 5.
		dashBoard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		await(() -> bosses.fightCount == 0);
		assertEquals(5, serverRecord().getCurrentStamina());
	}

	@Test
	public void aBeatenBossGivesItsRewardAndLevelsUpToMyStats() throws Exception {
		boss(BIG_TONY).addProperty("currentHealth", 6);
		boss(BIG_TONY).addProperty("rewardXP", 120);
		// deepCopy gives Big Tony his own copy of The Butcher's required weapons as a reward. The
		// count check at the end therefore proves that the reward was the weapon The Butcher
		// needs.
		boss(BIG_TONY).add("rewardWeaponsList", boss(THE_BUTCHER).get("requiredWeaponsList").deepCopy());
		openBosses(2);
		// With his health set to 6, two hits beat him and the reward dialog opens.
		fight(BIG_TONY);
		fight(BIG_TONY);
		await(() -> shown(BossRewardDialog.class) != null);
		assertEquals("2", GameState.bosses.get(0).getStatus());
		assertEquals(6000, GameState.currentGangNew.getCashInHand(), 0);

		shown(BossRewardDialog.class).findViewById(R.id.btn_ok).performClick();
		// The reward's 120 XP is enough for level 2, which comes with 5 skill points.
		assertEquals(120, GameState.currentGangNew.getExperiencePoints());
		assertEquals(2, GameState.currentGangNew.getLevel());
		assertEquals(5, GameState.currentGangNew.getSkillPoints());
		assertEquals(21, GameState.currentGangNew.getRespectPoints());
		await(() -> host.current() instanceof MyStats);
		awaitLoaded(); // My stats' sync has brought the server's record
		// The XP is still 120 after My stats' sync, so the server's record got the same reward.
		assertEquals(120, GameState.currentGangNew.getExperiencePoints());

		// the reloaded list counts the reward weapon that The Butcher needs
		tap(R.id.rl_homeBtn);
		openBosses(2);
		assertEquals(1, GameState.bosses.get(THE_BUTCHER).getRequiredWeaponsList().get(0).getUserWeaponCount());
	}

	@Test
	public void aBossFightNeedsTheBossWeaponsThenStamina() throws Exception {
		BossFightFragment bosses = openBosses(2);
		GameState.currentGangNew.setCurrentStamina(0);
		// The Butcher needs a weapon the player lacks, so the item dialog shows even though
		// stamina is 0.
		fight(THE_BUTCHER);
		await(() -> shown(ItemDialog.class) != null);
		shown(ItemDialog.class).findViewById(R.id.btnBuyWeapon).performClick();
		// With income at 0 the purchase is refused through an income refill dialog, which is
		// dismissed here.
		awaitRefill("INCOME").findViewById(R.id.btn_dismiss).performClick();

		GameState.currentGangNew.setIncome(5);
		fight(THE_BUTCHER);
		await(() -> shown(ItemDialog.class) != null);
		shown(ItemDialog.class).findViewById(R.id.btnBuyWeapon).performClick();
		// the purchase writes the cash, then the upkeep, then the weapon count
		await(() -> GameState.bosses.get(THE_BUTCHER).getRequiredWeaponsList().get(0).getUserWeaponCount() == 1);
		assertEquals(4500, GameState.currentGangNew.getCashInHand(), 0);
		assertEquals(5, GameState.currentGangNew.getUpkeep(), 0);

		fight(THE_BUTCHER);
		awaitRefill("STAMINA").findViewById(R.id.btnRefillPack).performClick();
		assertEquals(10, GameState.currentGangNew.getCurrentStamina());
		assertEquals(1, GameState.powerUpPacks.get("13").getPackCount());
		// Using a pack only restores stamina: no hit is counted and the boss keeps his 800 health.
		assertEquals(0, bosses.fightCount);
		assertEquals(800, GameState.bosses.get(THE_BUTCHER).getCurrentHealth());
	}
}
