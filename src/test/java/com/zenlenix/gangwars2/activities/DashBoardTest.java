package com.zenlenix.gangwars2.activities;

import static com.zenlenix.gangwars2.activities.StartGameTest.dialogSaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.dao.UserData;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.AchievementManager;
import com.zenlenix.gangwars2.Host;
import com.zenlenix.gangwars2.arena.DashboardFragment;
import com.zenlenix.gangwars2.arena.JobsFragment;
import com.zenlenix.gangwars2.arena.NewsFragment;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.views.TrophyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

/** DashBoard's own jobs: 4 to 9 and 12 to 15. */
@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {

	/**
	 * Dialog texts are matched exactly by dialogSaying, so they must match the program's strings.
	 */
	private static final String SYNC_FAILED = "Your game could not be saved to the server.";
	private static final String LIKE = "Like our Facebook page and get free respect points.";

	private final Context app = RuntimeEnvironment.getApplication();
	private Host host;

	@Before
	public void startServer() throws Exception {
		host = new Host();
	}

	@After
	public void stopAll() {
		host.stop();
		GameState.syncInfo = null; // the next test's login starts a new record, as a new process does
	}

	/**
	 * Shared with other tests in the package; reads the text of a TextView found in the activity.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Fragment screen(DashBoard board) {
		// The fragment in rl__container is the board's current screen.
		return board.getSupportFragmentManager().findFragmentById(R.id.rl__container);
	}

	/** The shown dialog of the given class, or null. */
	static Dialog shown(Class<? extends Dialog> type) {
		// getShownDialogs also lists dialogs that have closed, so isShowing picks only the open
		// one.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (type.isInstance(dialog) && dialog.isShowing()) {
				return dialog;
			}
		}
		return null;
	}

	static void back(Activity activity) {
		// Sends only the key-down event, which is what the board's onKeyDown answers.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aScreenChangeSavesThePendingChangesFirstAndNeedsTheNetwork() throws Exception {
		DashBoard board = host.startToDashBoard();
		GameState.syncInfo.setIsChanged(true);
		GameState.syncInfo.setCashInHand(250);
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, the screen change stops before any request goes out.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		board.findViewById(R.id.rl_newsBtn).performClick();
		dialogSaying("Network problem. Please try again.").findViewById(R.id.btnOk).performClick();
		// No sync request was sent while offline.
		assertFalse(host.server.received.containsKey("gw_syncrequest.aspx"));
		shadowOf(connectivity).setActiveNetworkInfo(network);
		board.findViewById(R.id.rl_newsBtn).performClick();
		assertTrue(host.runUntil(() -> screen(board) instanceof NewsFragment, 10000));
		assertEquals(5250, host.server.record().get("cashInHand").getAsInt());
		assertEquals(5250, GameState.currentGangNew.getCashInHand(), 0);
		assertFalse(GameState.syncInfo.getIsChanged());
	}

	@Test
	public void aFailedSaveOffersRetryAndClosingTheGameAndAFlaggedGameIsNeverSaved() throws Exception {
		DashBoard board = host.startToDashBoard();
		host.server.down.add("gw_syncRequest.aspx");
		GameState.syncInfo.setIsChanged(true);
		GameState.syncInfo.setCashInHand(250);
		board.findViewById(R.id.rl_newsBtn).performClick();
		assertTrue(host.runUntil(() -> dialogSaying(SYNC_FAILED) != null, 10000));
		// Cleared before Retry, so the retry succeeds and the news screen opens.
		host.server.down.clear();
		dialogSaying(SYNC_FAILED).findViewById(R.id.btnOk).performClick();
		assertTrue(host.runUntil(() -> screen(board) instanceof NewsFragment, 10000));
		assertFalse(GameState.syncInfo.getIsChanged());
		assertEquals(5250, host.server.record().get("cashInHand").getAsInt());

		GameState.isDirty = true;
		try {
			GameState.syncInfo.setIsChanged(true);
			host.server.received.clear();
			board.findViewById(R.id.rl_homeBtn).performClick();
			// With isDirty set, no sync is sent, no screen change happens and no failure dialog
			// shows within 2 s, so runUntil must return false.
			assertFalse(host.runUntil(() -> host.server.received.containsKey("gw_syncrequest.aspx") || screen(board) instanceof DashboardFragment
					|| dialogSaying(SYNC_FAILED) != null, 2000));
		} finally {
			// Reset in finally so the steps below and later tests see it false.
			GameState.isDirty = false;
		}

		host.server.down.add("gw_syncRequest.aspx");
		board.findViewById(R.id.rl_homeBtn).performClick();
		assertTrue(host.runUntil(() -> dialogSaying(SYNC_FAILED) != null, 10000));
		// Cancelling the failed save asks about exiting without saving; confirming finishes the
		// board.
		dialogSaying(SYNC_FAILED).findViewById(R.id.btnCancel).performClick();
		dialogSaying("Your game is not saved. Exit anyway?").findViewById(R.id.btnOk).performClick();
		assertTrue(board.isFinishing());
	}

	@Test
	public void theTopBarFollowsTheVitalsAndTheirTimers() throws Exception {
		// Energy of 15 in the record makes the top bar run its energy timer.
		host.server.record().addProperty("currentEnergy", 15);
		DashBoard board = host.startToDashBoard();
		// The timer reads 02 or 03 minutes, allowing for time passed before the check.
		assertTrue(host.runUntil(() -> text(board, R.id.txt_energy_timer).matches("0[23]:\\d\\d"), 5000));
		GameState.currentGangNew.setCurrentHealth(60);
		// A change to the gang's health reaches the top bar within 3 s.
		assertTrue(host.runUntil(() -> text(board, R.id.txt_current_health).equals("60"), 3000));
	}

	@Test
	public void backReturnsToTheMenuThenAsksBeforeEndingTheGame() throws Exception {
		DashBoard board = host.startToDashBoard();
		board.findViewById(R.id.btn_jobs).performClick();
		assertTrue(host.runUntil(() -> screen(board) instanceof JobsFragment, 5000));
		// The first back from a screen returns to the menu; only back on the menu asks to exit.
		back(board);
		assertTrue(host.runUntil(() -> screen(board) instanceof DashboardFragment, 5000));
		back(board);
		assertTrue(host.runUntil(() -> dialogSaying("Do you want to exit the game?") != null, 5000));
		dialogSaying("Do you want to exit the game?").findViewById(R.id.btnCancel).performClick();
		// Cancelling the exit question leaves the board running.
		assertFalse(board.isFinishing());
		back(board);
		assertTrue(host.runUntil(() -> dialogSaying("Do you want to exit the game?") != null, 5000));
		dialogSaying("Do you want to exit the game?").findViewById(R.id.btnOk).performClick();
		assertTrue(board.isFinishing());
	}

	@Test
	public void theLikeDialogComesBackAfterLaterButNotAfterDontShowAgain() throws Exception {
		host.startToDashBoard();
		// Later closes the dialog, and the next launch shows it again.
		assertTrue(host.runUntil(() -> dialogSaying(LIKE) != null, 5000));
		dialogSaying(LIKE).findViewById(R.id.txt_may_be_later).performClick();
		assertNull(dialogSaying(LIKE));

		host.startToDashBoard();
		assertTrue(host.runUntil(() -> dialogSaying(LIKE) != null, 5000));
		dialogSaying(LIKE).findViewById(R.id.txt_dont_show_again).performClick();
		AppUtils.notificationsEnabled = true; // as a new process starts
		host.startToDashBoard();
		// After don't-show-again, a new launch shows no dialog within 2 s.
		assertFalse(host.runUntil(() -> dialogSaying(LIKE) != null, 2000));
	}

	@Test
	public void likingThePageOpensItAndEarnsRespectOnce() throws Exception {
		// The login page's facebooklink is the page the like dialog opens.
		host.server.page("gw_login.aspx").addProperty("facebooklink", "https://facebook.example/downtown");
		DashBoard board = host.startToDashBoard();
		assertTrue(host.runUntil(() -> dialogSaying(LIKE) != null, 5000));
		dialogSaying(LIKE).findViewById(R.id.txt_absolutely).performClick();
		// Read from the board's own shadow, before a runUntil could handle it.
		Intent page = shadowOf(board).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://facebook.example/downtown", page.getDataString());
		board.findViewById(R.id.rl_newsBtn).performClick();
		// Opening news forces a sync, which carries the like's reward.
		assertTrue(host.runUntil(() -> screen(board) instanceof NewsFragment, 10000)); // the sync's end opens it
		assertTrue(host.server.record().has("isLikeRP"));
		// The synced record now holds 27 respect points and the isLikeRP flag.
		assertEquals(27, host.server.record().get("respectPoints").getAsInt());

		DashBoard next = host.startToDashBoard();
		assertEquals("27", text(next, R.id.txt_rp_value));
		// The next launch shows 27 and does not ask again.
		assertFalse(host.runUntil(() -> dialogSaying(LIKE) != null, 2000));
	}

	@Test
	public void theDailyRewardIsClaimedAndAddedToThePacks() throws Exception {
		// The login day counter of 3 picks the day's reward, which adds 3 to pack "15".
		host.server.record().addProperty("Logindaycounter", 3);
		host.startToDashBoard();
		assertTrue(host.runUntil(() -> GameState.powerUpPacks.get("15").getPackCount() == 3, 10000));
		assertEquals("5", host.server.received.get("rewardplayheaven.aspx").get("rewardType"));
		// The count is sent as "1.0", a floating-point text.
		assertEquals("1.0", host.server.received.get("rewardplayheaven.aspx").get("rewardCount"));
		host.server.received.clear();
		host.startToDashBoard(); // the day placement shows again, but grants once a day
		assertFalse(host.runUntil(() -> host.server.received.containsKey("rewardplayheaven.aspx"), 2000));
	}

	@Test
	@SuppressWarnings("removal")
	public void aFlaggedPackageIsReportedAndEndsTheGame() throws Exception {
		// The login page's list of flagged packages now holds this name.
		host.server.page("gw_login.aspx").getAsJsonObject("hackingSoftwareList").getAsJsonArray("hackingSoftware").add("com.cheat.engine");
		ComponentName cheat = new ComponentName("com.cheat.engine", "com.cheat.engine.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(cheat);
		// Installs a launcher activity of that package, so the device appears to have it.
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(cheat, launcher);
		// Lets every permission through but turns System.exit into a SecurityException carrying
		// its status, so the test catches the exit instead of the JVM ending.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			host.startToDashBoard();
			// If no exit comes within 10 s, the test fails.
			host.runUntil(() -> false, 10000);
			fail("the game went on");
		} catch (SecurityException e) {
			assertEquals("exit 10", e.getMessage());
		} finally {
			// Restored in finally so later tests exit normally; isDirty is reset as the flagged
			// run leaves it set.
			System.setSecurityManager(null);
			GameState.isDirty = false;
		}
		assertEquals("com.cheat.engine", host.server.received.get("gw_loggame.aspx").get("PackageName"));
		// The report names the package and the gang.
		assertEquals("1", host.server.received.get("gw_loggame.aspx").get("gangId"));
		assertTrue(com.zenlenix.gangwars2.common.GameState.dashBoard.isFinishing());
	}

	@Test
	public void signingInSweepsTheReachedAchievementsOnceAndClaimsTheirRewards() throws Exception {
		// 20000 cash in the record reaches an achievement at sign-in.
		host.server.record().addProperty("cashInHand", 20000);
		host.startToDashBoard();
		// Claiming its reward brings respect points to 22 and one skill point.
		assertTrue(host.runUntil(() -> GameState.currentGangNew.getRespectPoints() == 22, 10000));
		assertEquals("3", host.server.received.get("updateachievementrewards.aspx").get("AchievementId"));
		assertEquals(1, GameState.currentGangNew.getSkillPoints());
		host.server.received.clear();
		host.startToDashBoard();
		// The next sign-in claims nothing again.
		assertFalse(host.runUntil(() -> host.server.received.containsKey("updateachievementrewards.aspx"), 2000));
	}

	@Test
	public void anAchievementUnlocksWhenAValueCrossesItsTier() throws Exception {
		DashBoard board = host.startToDashBoard();
		AchievementManager achievements = board.getAchievementsHelper();
		achievements.checkCrossed(12000, 1000);
		achievements.checkJobPerformedExact(11);
		// Neither call crosses a tier, so no achievement is pending (-1).
		assertEquals(-1, achievements.pendingAchievement);
		achievements.checkCrossed(12000, 3000);
		// Crossing from 3000 to 12000 leaves achievement 3 pending until its reward is claimed.
		assertEquals(3, achievements.pendingAchievement);
		assertTrue(host.runUntil(() -> GameState.currentGangNew.getRespectPoints() == 22, 10000));
		assertEquals(-1, achievements.pendingAchievement);
	}

	@Test
	public void aTrophyWonShowsItsDialogAndCountsIt() throws Exception {
		// A count of 0 in the record, so winning it once makes 1.
		JsonObject trophy = JsonParser.parseString("{\"TrophyId\": 7, \"TrophyName\": \"Street King\", \"Description\": \"Master the streets\","
				+ " \"Type\": 2, \"Attack\": 1, \"Defence\": 1, \"count\": 0, \"Url\": \"\"}").getAsJsonObject();
		host.server.record().getAsJsonArray("JobTrophyList").add(trophy);
		JsonArray won = new JsonArray();
		won.add(trophy);
		// The sync page returns the same trophy as won.
		host.server.page("gw_syncRequest.aspx").add("objResponseTrophy", won);
		DashBoard board = host.startToDashBoard();
		GameState.syncInfo.setIsChanged(true);
		// With a change pending, this call syncs and the sync's answer shows the trophy dialog.
		board.onInternalResult(12, 18, null);
		assertTrue(host.runUntil(() -> shown(TrophyDialog.class) != null, 10000));
		Dialog dialog = shown(TrophyDialog.class);
		assertEquals("Street King", ((TextView) dialog.findViewById(R.id.txt_trophy_name)).getText().toString());
		assertEquals(1, GameState.currentGangNew.getJobTrophyList().get(0).getCount());
		board.onInternalResult(12, 18, null); // the screen asked for again before the dialog closes
		host.runUntil(() -> false, 1000);
		// Still only one trophy dialog was ever shown, and the count stayed at 1.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(shown -> shown instanceof TrophyDialog).count());
		assertEquals(1, GameState.currentGangNew.getJobTrophyList().get(0).getCount());
		dialog.findViewById(R.id.img_trophy_cross).performClick();
		assertTrue(host.runUntil(() -> screen(board) instanceof DashboardFragment, 5000));
		// Closing the dialog returns to the menu and clears the waiting trophy list.
		assertNull(GameState.trophyList);
	}

	@Test
	public void theScreenStaysAwakeWhenTheGameWakeSettingIsOff() throws Exception {
		// Saves the game-wake setting as off before login.
		UserData.SaveGameWakeSettings(app, "gw2_userdata", false);
		AppUtils.vibrationEnabled = true; // as a new process starts
		DashBoard board = host.startToDashBoard();
		assertTrue(com.zenlenix.gangwars2.common.GameState.wakeLock.isHeld());
		board.finish();
		assertTrue(host.runUntil(() -> host.current() != board, 5000));
		// Finishing the board releases the wake lock.
		assertFalse(com.zenlenix.gangwars2.common.GameState.wakeLock.isHeld());
	}
}
