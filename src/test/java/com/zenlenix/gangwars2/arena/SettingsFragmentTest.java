/*
 * Drives the Settings screen from DashBoard through Host and checks each choice in three places:
 * the check box, the static flags in AppUtils and GameState, and what UserData keeps under
 * "gw2_userdata". The first test toggles sound and game wake, then relaunches to show that the
 * stored values win over the in-memory flags. The second loads the notification choice, which
 * AppUtils.sessionToken carries as "Enable" or "Disable", and saves it only when the
 * unsaved-changes dialog is answered OK.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.dao.UserData;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sound, game wake and the push notification opt-out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends ScreenTest {

	private CheckBox box(int id) {
		return (CheckBox) shown(id);
	}

	@Test
	public void soundAndGameWakeAreStoredAndApplied() throws Exception {
		AppUtils.sessionToken = "Enable";
		tap(R.id.rl_settingsBtn, R.id.chkSounds);
		assertFalse(box(R.id.chkSounds).isChecked());
		assertFalse(AppUtils.soundEnabled);
		assertFalse(UserData.getSoundSettings(dashBoard, "gw2_userdata"));

		// Turning game wake off clears vibrationEnabled yet holds the wake lock, and a second tap
		// undoes both. The third tap leaves it off again, so the relaunch below has an off value
		// to restore.
		tap(R.id.chkGameWake);
		assertFalse(AppUtils.vibrationEnabled);
		assertTrue(GameState.wakeLock.isHeld());
		assertFalse(UserData.getGameWakeSettings(dashBoard, "gw2_userdata"));
		tap(R.id.chkGameWake);
		assertTrue(AppUtils.vibrationEnabled);
		assertFalse(GameState.wakeLock.isHeld());
		tap(R.id.chkGameWake);

		// Both flags are set back to true in memory so the relaunch can prove they come from
		// storage: after launch they read false again and the wake lock is held.
		AppUtils.soundEnabled = true;
		AppUtils.vibrationEnabled = true;
		host.launch();
		assertTrue(host.runUntil(() -> host.current() != dashBoard && shown(R.id.btn_godfather) != null, 20000));
		assertFalse(AppUtils.soundEnabled);
		assertFalse(AppUtils.vibrationEnabled);
		assertTrue(GameState.wakeLock.isHeld());
	}

	@Test
	public void notificationOptOutLoadedChangedAndSavedOnLeaving() throws Exception {
		AppUtils.sessionToken = "";
		tap(R.id.rl_settingsBtn);
		// until the load has ended: its worker sets the pending choice last (the screen's own refresh
		// hides the progress before that)
		assertTrue(host.runUntil(() -> box(R.id.chkNotification) != null
				&& Thread.getAllStackTraces().keySet().stream().noneMatch(LoadSettingsThread.class::isInstance), 10000));
		assertEquals("Enable", AppUtils.sessionToken);
		assertFalse(box(R.id.chkNotification).isChecked());

		tap(R.id.chkNotification, R.id.btn_back);
		answer("You have unsaved changes. Save them?", R.id.btnCancel);
		assertEquals("Enable", AppUtils.sessionToken);
		tap(R.id.btn_back);
		answer("You have unsaved changes. Save them?", R.id.btnOk);
		// the save stores the choice after it sets the flag
		assertTrue(host.runUntil(() -> "Disable".equals(UserData.getDisableNotificationSettings(dashBoard, "gw2_userdata")), 10000));
		assertEquals("Disable", AppUtils.sessionToken);
		assertFalse(host.server.page("loadOptNotice.aspx").getAsJsonObject("getSettings").get("pushNotificationEnable").getAsBoolean());

		tap(R.id.btn_back);
		assertTrue(host.runUntil(() -> shown(R.id.chkNotification) == null, 10000));
	}
}
