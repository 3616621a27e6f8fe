/*
 * Starts the game to DashBoard through Host and checks the updateTimer service it starts. With the
 * energy and stamina intervals set to 1, vitals dropped one point below their maximum refill. The
 * running-task list given to the ActivityManager shadow decides the notifications. None appear
 * while DashBoard is a task's base activity. Once the list is empty, two appear, Energy Full! and
 * Stamina Full!, and they open StartGame.
 */
package com.zenlenix.gangwars2.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;

import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.Host;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.activities.StartGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

/** The regen timer service that DashBoard starts, which Host runs as Android does. */
@RunWith(RobolectricTestRunner.class)
public class RegenServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Drops each vital one point below its maximum, so one point of regen fills it again.
	 */
	private static void takeAPoint(GangInfoNew player) {
		player.setCurrentEnergy(player.getMaxEnergy() - 1);
		player.setCurrentStamina(player.getMaxStamina() - 1);
	}

	@Test
	public void serviceRefillsVitalsAndTellsOfFullEnergyAndStaminaOnlyInTheBackground() throws Exception {
		Host host = new Host();
		try {
			host.startToDashBoard();
			ActivityManager.RunningTaskInfo foreground = new ActivityManager.RunningTaskInfo();
			foreground.baseActivity = new ComponentName(app, DashBoard.class);
			shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(foreground));
			ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
			GangInfoNew player = GameState.currentGangNew;
			player.setEnergyInterval(1);
			player.setStaminaInterval(1);
			// A condition that never holds makes runUntil just run for 1.5 seconds, which is long
			// enough here for DashBoard to have started the service.
			host.runUntil(() -> false, 1500);
			assertTrue(host.services.containsKey(updateTimer.class.getName()));
			takeAPoint(player);

			assertTrue(host.runUntil(() -> player.getCurrentEnergy() == player.getMaxEnergy()
					&& player.getCurrentStamina() == player.getMaxStamina(), 6000));
			// Waits on after both are full, so a notification posted late would still be counted
			// before asserting there is none.
			host.runUntil(() -> false, 1500);
			assertEquals(0, notes.size());

			shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
			takeAPoint(player);
			// Notification ids 1 and 2 carry energy and stamina, and the refill also marks
			// GameState.syncInfo as changed.
			assertTrue(host.runUntil(() -> notes.size() == 2, 8000));
			assertEquals("Energy Full!", notes.getNotification(1).tickerText);
			assertEquals("Stamina Full!", notes.getNotification(2).tickerText);
			assertEquals(StartGame.class.getName(), shadowOf(notes.getNotification(1).contentIntent).getSavedIntent().getComponent().getClassName());
			assertEquals(player.getMaxEnergy(), player.getCurrentEnergy());
			assertTrue(GameState.syncInfo.getIsChanged());
		} finally {
			host.stop();
		}
	}

	@Test
	public void theEnergyNotificationStillOpensTheGameAfterTheStaminaOne() throws Exception {
		Host host = new Host();
		try {
			host.startToDashBoard();
			shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
			ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
			GangInfoNew player = GameState.currentGangNew;
			player.setEnergyInterval(1);
			player.setStaminaInterval(1);
			host.runUntil(() -> false, 1500);
			takeAPoint(player);
			assertTrue(host.runUntil(() -> notes.size() == 2, 8000));
			// Posting the stamina notification after the energy one must leave the energy
			// notification's pending intent uncanceled.
			assertFalse(shadowOf(notes.getNotification(1).contentIntent).isCanceled());
		} finally {
			host.stop();
		}
	}
}
