/*
 * Checks GameUtils' regeneration, restore and formatting rules against a fixed player placed in
 * GameState.currentGangNew. A fresh SyncInfo and three fresh RegenTimers are set before each test,
 * so no static state carries over. A test advances time by calling tickTimers and then
 * regenerateVitals once per simulated second, and a recording UpdateTimerService captures what
 * GameUtils tells the timer service. Timer labels come back in the order energy, health, stamina.
 */
package com.melviren.roleplayinggame.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.SyncInfo;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The rules of GameUtils that the regeneration timers and the screens' figures rest on. */
public class GameUtilsTest {

	/** The calls the timer service gets, as the updateTimer service would get them. */
	private final List<String> calls = new ArrayList<String>();
	/**
	 * Each override only appends a label. The labels, not the method names, say which vital the
	 * tests expect each call to stand for. onBind returns null because nothing binds.
	 */
	private final UpdateTimerService service = new UpdateTimerService() {
		public IBinder onBind(Intent intent) { return null; }
		public void startTimer() { calls.add("energy full"); }
		public void setTimerActive(boolean active) { calls.add("energy counting " + active); }
		public void stopTimer() { calls.add("stamina full"); }
		public void setTickEnabled(boolean enabled) { calls.add("health counting " + enabled); }
		public void setStaminaAlertPending(boolean flag) { calls.add("stamina counting " + flag); }
	};
	private GangInfoNew player;

	@Before
	public void newPlayer() {
		player = new GangInfoNew();
		// Maxima of 10, 100 and 5 against current values of 4, 50 and 1 leave every vital short of
		// full. An interval of 2 for each lets a point arrive within a few ticks.
		player.setMaxEnergy(10);
		player.setMaxHealth(100);
		player.setMaxStamina(5);
		player.setCurrentEnergy(4);
		player.setCurrentHealth(50);
		player.setCurrentStamina(1);
		player.setEnergyInterval(2);
		player.setHealthInterval(2);
		player.setStaminaInterval(2);
		GameState.currentGangNew = player;
		GameState.syncInfo = new SyncInfo();
		RegenTimers.energyTimer = new CountdownTimer();
		RegenTimers.healthTimer = new CountdownTimer();
		RegenTimers.staminaTimer = new CountdownTimer();
	}

	/** One second of the service's poll thread. */
	private void runSeconds(int seconds) {
		for (int i = 0; i < seconds; i++) {
			GameUtils.tickTimers(service);
			GameUtils.regenerateVitals();
		}
	}

	@Test
	public void timersRefillEnergyHealthAndStaminaOnePointPerInterval() {
		runSeconds(1);
		assertArrayEquals(new String[] { "00:02", "00:02", "00:02" }, GameUtils.getTimerLabels());
		assertEquals(4, player.getCurrentEnergy());

		runSeconds(2);
		// By the third second each vital has gained one point. The health point is also recorded
		// as a delta of 1 in the pending sync, which is marked changed.
		assertEquals(5, player.getCurrentEnergy());
		assertEquals(51, player.getCurrentHealth());
		assertEquals(2, player.getCurrentStamina());
		assertEquals(1, GameState.syncInfo.getHealthDelta());
		assertTrue(GameState.syncInfo.getIsChanged());
		assertTrue(calls.contains("energy counting true"));
		assertTrue(calls.contains("health counting true"));
		assertTrue(calls.contains("stamina counting true"));

		runSeconds(3);
		assertEquals(6, player.getCurrentEnergy());
		assertEquals(52, player.getCurrentHealth());
		assertEquals(3, player.getCurrentStamina());
	}

	@Test
	public void fullVitalsStopTheirTimersAndShowThePlaceholder() {
		player.setCurrentEnergy(9);
		runSeconds(3);
		assertEquals(10, player.getCurrentEnergy());
		// Energy reached its maximum of 10 and stays there through six more seconds instead of
		// going past it.
		runSeconds(6);
		assertEquals(10, player.getCurrentEnergy());
		assertFalse(GameState.isBusy);
		assertTrue(calls.contains("energy full"));
		assertEquals(Defaults.energyTimerPlaceholder, GameUtils.getTimerLabels()[0]);

		player.setCurrentStamina(5);
		runSeconds(1);
		assertTrue(calls.contains("stamina full"));
		assertEquals(Defaults.staminaTimerPlaceholder, GameUtils.getTimerLabels()[2]);
	}

	@Test
	public void restoredGangResumesEachTimerWhereItsCycleStood() {
		GangInfoNew saved = new GangInfoNew();
		saved.setCurrentEnergy(7);
		saved.setEnergyCounter(1);
		saved.setHealthCounter(0);
		saved.setStaminaCounter(2);
		player.setEnergyInterval(300);
		player.setHealthInterval(65);

		GameUtils.restoreGangState(saved);

		assertEquals(7, player.getCurrentEnergy());
		// Each label is the interval minus the saved counter: 300 minus 1 is 299 seconds, shown as
		// 04:59, and 65 minus 0 is 01:05. Stamina's counter of 2 has used up its interval of 2, so
		// its placeholder shows.
		assertArrayEquals(new String[] { "04:59", "01:05", Defaults.staminaTimerPlaceholder },
				GameUtils.getTimerLabels());
	}

	@Test
	public void experienceForLevelIsFourSquaresPlusThirtyPerLevel() {
		// The requirement is four times the level squared plus thirty times the level: 4 + 30 = 34
		// at level 1, and 400 + 300 = 700 at level 10.
		assertEquals(34, GameUtils.getExperienceForLevel(1));
		assertEquals(700, GameUtils.getExperienceForLevel(10));
	}

	@Test
	public void numbersAreFormattedWithoutCentsAndAbbreviatedAboveAThousand() {
		assertEquals("1,234", GameUtils.formatCurrency(1234.99));
		// Cents are cut rather than rounded, toward zero for negatives. Large numbers keep all
		// their digits up to 1000 and are truncated above it, so 1500 gives 1K and a million gives
		// 1000K; M appears only past one million.
		assertEquals("-1,234", GameUtils.formatCurrency(-1234.5));

		assertEquals("1000", GameUtils.formatLargeNumber(1000));
		assertEquals("1K", GameUtils.formatLargeNumber(1500));
		assertEquals("1000K", GameUtils.formatLargeNumber(1E06));
		assertEquals("2M", GameUtils.formatLargeNumber(2.5E06));
	}

	@Test
	public void timerTextIsZeroPaddedMinutesAndSecondsAndEmptyWhenRunOut() {
		CountdownTimer timer = new CountdownTimer();
		assertEquals("", GameUtils.formatTime(timer));
		timer.setTotalSeconds(5 * 60 + 7);
		assertEquals("05:07", GameUtils.formatTime(timer));
		timer.setTotalSeconds(12 * 60 + 5);
		assertEquals("12:05", GameUtils.formatTime(timer));
		timer.setTotalSeconds(9 * 60 + 41);
		assertEquals("09:41", GameUtils.formatTime(timer));
		timer.setTotalSeconds(25 * 60 + 30);
		assertEquals("25:30", GameUtils.formatTime(timer));
	}
}
