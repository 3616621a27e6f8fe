/*
 * Starts the application with a recording default handler already in place, lets a background
 * thread die, and checks that the pending SyncInfo survives into the next dashboard start. The
 * handler that onCreate installs has to show the toast and still pass the exception on to the
 * handler it found. The recording list proves this by holding the crash exactly once.
 */
package com.zenlenix.gangwars2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melviren.roleplayinggame.bo.SyncInfo;
import com.melviren.roleplayinggame.utils.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The crash saver, and the next start taking the saved sync back. */
@RunWith(RobolectricTestRunner.class)
public class CrashSaverTest {

	@Test
	public void crashSavesThePendingSyncTellsThePlayerHandsOnAndTheNextStartTakesItBack() throws Exception {
		List<Throwable> handedOn = Collections.synchronizedList(new ArrayList<Throwable>());
		// As on Android, the platform's crash handler is in place when the application starts.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
		RuntimeEnvironment.getApplication().onCreate();
		Host host = new Host();
		try {
			host.startToDashBoard();
			SyncInfo pending = GameState.syncInfo;
			pending.setExperiencePoints(12);
			pending.setIsChanged(true);
			RuntimeException crash = new IllegalStateException("crash");
			Thread crashing = new Thread(() -> {
				throw crash;
			});
			crashing.start();
			// Joining ensures the uncaught exception has gone through the handlers before their
			// effects are checked.
			crashing.join();
			assertEquals(Collections.singletonList(crash), handedOn);
			assertEquals("Application Crashed! Saving Stats", ShadowToast.getTextOfLatestToast());

			// Clearing the live sync ensures that the sync found after the restart can only have
			// been read back from what the crash saved.
			GameState.syncInfo = null;
			host.startToDashBoard();
			assertEquals(pending.getSyncId(), GameState.syncInfo.getSyncId());
			assertEquals(12, GameState.syncInfo.getExperiencePoints());
			assertTrue(GameState.syncInfo.getIsChanged());
		} finally {
			host.stop();
		}
	}
}
