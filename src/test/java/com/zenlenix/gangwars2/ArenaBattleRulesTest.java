/*
 * Builds an ArenaFragment without an activity over a four-player table keyed 0 to 3, with ids me
 * and bot1 to bot3. Each player starts at attack 5, defense 4, health 100 and stamina 10. The
 * gameplay layout is inflated into rootView by hand, and the sync's Random is replaced so every
 * nextInt returns the test's target, which fixes the bots' choices. Tests then call the damage,
 * bot-turn and attack methods directly and read health, stamina, score and position from the
 * shared table.
 */
package com.zenlenix.gangwars2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.LayoutInflater;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.dao.ArenaPlayerInfo;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.arena.ArenaFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Hashtable;
import java.util.Random;

/** The rules a round rests on: hit damage and score with power-ups, and how the host's bots pick targets. */
@RunWith(RobolectricTestRunner.class)
public class ArenaBattleRulesTest {

	private final Hashtable<Integer, ArenaPlayerInfo> players = new Hashtable<Integer, ArenaPlayerInfo>();
	private ArenaFragment arena;
	private int target;

	private static ArenaPlayerInfo player(String id, int attack, int defense) {
		ArenaPlayerInfo player = new ArenaPlayerInfo();
		player.setId(id);
		player.setAttack(attack);
		player.setDefense(defense);
		player.setCurrentHealth(100);
		player.setMaxHealth(100);
		player.setArenaStemina(10);
		player.setAlive(true);
		return player;
	}

	/** A round of the local player and three bots on the gameplay screen, whose bots pick the target the test gives. */
	@Before
	public void round() {
		GameState.currentGangNew = new GangInfoNew();
		GameState.currentGangNew.setMaxStamina(10);
		// The common GameState's isMusicOn starts out false. The burst test below shows that
		// setting it changes how a bot turn goes.
		com.zenlenix.gangwars2.common.GameState.isMusicOn = false;
		String[] ids = {"me", "bot1", "bot2", "bot3"};
		for (int i = 0; i < 4; i++) {
			players.put(i, player(ids[i], 5, 4));
		}
		arena = new ArenaFragment(null, players, new Hashtable<Long, WeaponInfo>(), null);
		arena.rootView = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.arena_gameplay_screen, null);
		arena.arenaSync.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return target;
			}
		};
	}

	private String healths() {
		return players.get(0).getCurrentHealth() + " " + players.get(1).getCurrentHealth() + " " + players.get(2).getCurrentHealth() + " "
				+ players.get(3).getCurrentHealth();
	}

	@Test
	public void hitDamageAndScoreAreClampedAndPowerUpsAddTheirPercent() {
		arena.computeHitDamage(player("a", 5, 0), player("t", 0, 4));
		// Integer division: 14 × 5 / (5 + 4) = 70 / 9 = 7.
		assertEquals(14 * 5 / 9, arena.getCurrentDamage());
		assertEquals(1, arena.computeCounterRatio(player("a", 5, 0), player("t", 0, 4)));
		ArenaPlayerInfo boosted = player("a", 5, 0);
		WeaponInfo rage = new WeaponInfo();
		rage.setType(10);
		rage.setAttack(50);
		boosted.setPowerUpPackInfo(rage, true);
		arena.computeHitDamage(boosted, player("t", 0, 4));
		// The type-10 pack at 50% adds 2 to an attack of 5 after truncation, giving 14 × 7 / 11 =
		// 98 / 11 = 8.
		assertEquals(14 * (5 + 2) / (7 + 4), arena.getCurrentDamage());
		assertEquals(2, arena.computeCounterRatio(player("a", 5, 0), player("t", 0, 13)));
		assertEquals(1, arena.computeCounterRatio(boosted, player("t", 0, 13)));
		ArenaPlayerInfo shielded = player("t", 0, 10);
		WeaponInfo shield = new WeaponInfo();
		shield.setType(11);
		shield.setDefense(50);
		shielded.setPowerUpPackInfo(shield, true);
		arena.computeHitDamage(player("a", 5, 0), shielded);
		// The type-11 pack at 50% raises a defense of 10 to 15, giving 70 / 20 = 3.
		assertEquals(14 * 5 / (5 + 15), arena.getCurrentDamage());
		assertEquals(3, arena.computeCounterRatio(player("a", 5, 0), shielded));

		arena.computeHitDamage(player("a", 1000, 0), player("t", 0, 0));
		// Here 1000 against 0 gives 14. 1 against 100 would give 0 by the formula but deals 2. 0
		// against 0, which would divide by zero, deals 10.
		assertEquals(14, arena.getCurrentDamage());
		assertEquals(5, arena.computeCounterRatio(player("a", 1, 0), player("t", 0, 100)));
		arena.computeHitDamage(player("a", 1, 0), player("t", 0, 100));
		assertEquals(2, arena.getCurrentDamage());
		arena.computeHitDamage(player("a", 0, 0), player("t", 0, 0));
		assertEquals(10, arena.getCurrentDamage());
	}

	@Test
	public void eachBotHitsOnlyItsTargetsOnItsTicks() {
		target = 2;
		arena.arenaSync.takeTurnBotOne(3);
		arena.arenaSync.takeTurnBotOne(7);
		assertEquals("100 100 100 100", healths());
		arena.arenaSync.takeTurnBotOne(6);
		// With nextInt returning 2, bot one's hit on tick 6 takes 7 health from the player at key
		// 3. It also costs the player at key 2 one stamina and earns it one point; ticks 3 and 7
		// do nothing.
		assertEquals("100 100 100 93", healths());
		assertEquals(9, players.get(2).getArenaStemina());
		assertEquals(1, players.get(2).getScore());

		arena.arenaSync.takeTurnBotTwo(4);
		assertEquals("100 100 100 93", healths());
		arena.arenaSync.takeTurnBotTwo(5);
		// Bot two acts on tick 5 but not on tick 4, and with the same target it hits key 2.
		assertEquals("100 100 93 93", healths());
		target = 1;
		arena.arenaSync.takeTurnBotThree(5);
		// Bot three maps a target of 1 to key 0 here, and a target of 2 to key 2 just below.
		assertEquals("93 100 93 93", healths());
		target = 2;
		arena.arenaSync.takeTurnBotThree(5);
		assertEquals("93 100 86 93", healths());
	}

	@Test
	public void aBotDownSevenTurnsRespawnsAnEmptyBot1RefillsAndTheTutorialBotBurstsOnThePlayer() {
		players.get(2).setCurrentHealth(0);
		players.get(2).setAlive(false);
		for (int turn = 1; turn < 7; turn++) {
			arena.arenaSync.takeTurnBotOne(6);
		}
		assertEquals(0, players.get(2).getCurrentHealth());
		// Six turns leave the dead player at 0 health; the seventh brings it back at full health.
		arena.arenaSync.takeTurnBotOne(6);
		assertEquals(100, players.get(2).getCurrentHealth());
		players.get(2).setAlive(true);
		players.get(2).setId("bot1");
		players.get(2).setArenaStemina(0);
		arena.arenaSync.takeTurnBotOne(6);
		assertEquals(10, players.get(2).getArenaStemina());

		com.zenlenix.gangwars2.common.GameState.isMusicOn = true;
		arena.arenaSync.takeTurnBotOne(6);
		// With isMusicOn set, this turn takes 72 health from the local player at key 0, leaving
		// 28.
		assertEquals(100 - 6 * (7 + 5), players.get(0).getCurrentHealth());
		com.zenlenix.gangwars2.common.GameState.isMusicOn = false;
	}

	@Test
	public void theTutorialsThirdBotRefillsItsStaminaWhenOut() {
		players.get(1).setArenaStemina(0);
		arena.arenaSync.takeTurnBotThree(5);
		assertEquals(10, players.get(1).getArenaStemina());
	}

	@Test
	public void aHitOnADeadOpponentCostsNoStaminaAndEarnsNoScore() {
		players.get(1).setCurrentHealth(0);
		players.get(1).setAlive(false);
		assertFalse(arena.tryAttack(0, 1));
		assertEquals(10, players.get(0).getArenaStemina());
		assertEquals(0, players.get(0).getScore());
	}

	@Test
	public void playersTiedForTheTopScoreBothTakeFirstPlace() {
		arena.tryAttack(1, 2);
		arena.tryAttack(3, 0);
		// Keys 1 and 3 each score one point and share first place. Keys 0 and 2, with no points,
		// are placed 3rd rather than 2nd.
		assertEquals("3 1 3 1", players.get(0).getPosition() + " " + players.get(1).getPosition() + " " + players.get(2).getPosition() + " "
				+ players.get(3).getPosition());
	}
}
