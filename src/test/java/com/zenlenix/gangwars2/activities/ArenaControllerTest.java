package com.zenlenix.gangwars2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.dao.ArenaPlayerInfo;
import com.zenlenix.gangwars2.Host;
import com.zenlenix.gangwars2.arena.ArenaFragment;
import com.zenlenix.gangwars2.arena.SettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The arena from the Online-war hub, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ArenaControllerTest {

	private Host host;
	private DashBoard dashBoard;

	@Before
	public void startServer() throws Exception {
		host = new Host();
	}

	@After
	public void stopAll() {
		host.stop();
		// Cleared after every test because GameState's fields are static and outlive the Host that
		// filled them.
		GameState.syncInfo = null; // the next test's login starts a new record, as a new process does
		GameState.skillPoints = null;
	}

	/** Runs the program until done, moving the main looper's clock on a second a step, so that the arena's timers pass quickly. */
	private boolean fastUntil(BooleanSupplier done, int seconds) throws InterruptedException {
		// Each step first runs in real time for up to 40 ms, so Host handles starts and finishes,
		// then jumps the clock a second; with seconds = 20 the arena sees at most 20 simulated
		// seconds before the last wait.
		for (int i = 0; i < seconds && !done.getAsBoolean(); i++) {
			host.runUntil(done, 40);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		// A last real-time wait of up to 3 s both lets the final jump's work settle and gives the
		// result.
		return host.runUntil(done, 3000);
	}

	private ArenaController enterArena() throws InterruptedException {
		// Kept in a field because openArena clicks on it and later tests check which screen it
		// shows.
		dashBoard = host.startToDashBoard();
		return openArena();
	}

	/** Home menu, Online-war hub, Arena: the arena as a player opens it. */
	private ArenaController openArena() throws InterruptedException {
		dashBoard.findViewById(R.id.btn_fightbtn).performClick();
		// The arena button exists only once the hub has been drawn, so the wait is on the view,
		// not the click.
		assertTrue(host.runUntil(() -> dashBoard.findViewById(R.id.btn_arenabtn1) != null, 10000));
		dashBoard.findViewById(R.id.btn_arenabtn1).performClick();
		assertTrue(host.runUntil(() -> host.current() instanceof ArenaController, 10000));
		return (ArenaController) host.current();
	}

	private ArenaFragment battle(ArenaController arena) throws InterruptedException {
		// Up to 60 simulated seconds for the waiting room to fill and count down; the fragment's
		// rootView is set only once its view exists.
		assertTrue(fastUntil(() -> arena.fightFragment != null && arena.fightFragment.rootView != null, 60));
		return arena.fightFragment;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String names(View list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
			names.append(text(((ViewGroup) list).getChildAt(i), R.id.txt_name)).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void entryWaitingRoomFilledWithBotsByTheLocalHostThenTheCountdownStartsTheBattle() throws Exception {
		ArenaController arena = enterArena();
		assertTrue(host.runUntil(() -> arena.powerPackFragment != null && arena.powerPackFragment.getView() != null
				&& arena.players.size() == 1, 10000));
		View room = arena.powerPackFragment.getView();
		// Before any bot joins, only the local player is in the list.
		assertEquals("Player", names(room.findViewById(R.id.arena_participnt_list)));
		assertEquals(2, ((ViewGroup) room.findViewById(R.id.available_pus)).getChildCount());
		assertNotNull(arena.roomId);

		// The other three seats are filled by bots, which takes simulated time, hence fastUntil.
		assertTrue(fastUntil(() -> arena.players.size() == 4, 20));
		assertEquals("Player Knuckles Lefty Mack", names(room.findViewById(R.id.arena_participnt_list)));
		// The first seat is this device's own participant, and it is the one marked host.
		assertEquals(arena.myParticipantId, arena.players.get(0).getId());
		assertTrue(arena.players.get(0).isHost());

		// The countdown must reach 0:05 before the battle fragment appears.
		assertTrue(fastUntil(() -> text(room, R.id.txt_timecounter).equals("0:05"), 10));
		ArenaFragment fight = battle(arena);
		assertEquals("Knuckles", text(fight.rootView, R.id.txt_opponent1_name));
		assertEquals("Lefty", text(fight.rootView, R.id.txt_opponent2_name));
		assertEquals("Mack", text(fight.rootView, R.id.txt_opponent3_name));
	}

	@Test
	public void battleTapsAttackPacksAndPowerUpsSpendAndBotsAttackThenBackAsksToLeave() throws Exception {
		ArenaController arena = enterArena();
		ArenaFragment fight = battle(arena);
		ArenaPlayerInfo me = fight.players.get(0);
		ArenaPlayerInfo knuckles = fight.players.get(1);
		View opponent = fight.rootView.findViewById(R.id.opponent_1);
		int health = knuckles.getCurrentHealth(); // a bot may have hit him as the round began

		opponent.performClick();
		// One tap leaves stamina at 9 and scores 1.
		assertEquals(9, me.getArenaStemina());
		// Integer division: 14 * 5 / 9 = 70 / 9 = 7 points off the opponent's health.
		assertEquals(health - 14 * 5 / (5 + 4), knuckles.getCurrentHealth());
		assertEquals(1, me.getScore());
		// The tag is a Long because findViewWithTag compares with equals, so an Integer 101 would
		// not match.
		View rage = fight.rootView.findViewWithTag(101L);
		rage.performClick();
		assertEquals("1", text(rage, R.id.txt_powerpack_count));
		opponent.performClick();
		// After that pack, a second tap takes 14 * 7 / 11 = 98 / 11 = 8 more.
		assertEquals(health - 14 * 5 / (5 + 4) - 14 * 7 / (7 + 4), knuckles.getCurrentHealth());

		fight.rootView.findViewById(R.id.btn_arenastemina).performClick();
		assertEquals(10, me.getArenaStemina());
		assertEquals("1", text(fight.rootView, R.id.txt_stemina_pu_count));
		// Waits for a bot to hit the player, so the health pack below has something to restore.
		assertTrue(fastUntil(() -> me.getCurrentHealth() < 100, 20));
		// Waits until the player's active power-ups have run out before using the health pack.
		assertTrue(fastUntil(() -> me.getPowerUpPackInfo().isEmpty(), 12));
		fight.rootView.findViewById(R.id.btn_arenahealth).performClick();
		assertEquals(100, me.getCurrentHealth());
		assertEquals("1", text(fight.rootView, R.id.txt_health_pu_count));

		opponent.performClick();
		assertEquals(9, me.getArenaStemina());
		// Stamina spent by the tap comes back to 10 within six simulated seconds.
		assertTrue(fastUntil(() -> me.getArenaStemina() == 10, 6));

		arena.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		StartGameTest.dialogSaying("Do you want to leave the arena?").findViewById(R.id.btnOk).performClick();
		// Confirming with btnOk keeps the battle; only btnCancel on the second ask leaves.
		assertTrue(arena.fightFragment.isAdded());
		arena.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		StartGameTest.dialogSaying("Do you want to leave the arena?").findViewById(R.id.btnCancel).performClick();
		assertTrue(host.runUntil(() -> arena.isFinishing(), 10000));
		assertEquals(2, GameState.currentGangNew.getArenaTotalFightCount());
		JsonObject left = JsonParser.parseString(host.server.received.get("updatearenastats.aspx").get("updateArenaStats")).getAsJsonObject();
		// Joined into one string so that a failure shows position, score and first-place count
		// together.
		assertEquals("4 0 0", left.get("position") + " " + left.get("scores") + " " + GameState.currentGangNew.getFirstPlaceArenaCount());
	}

	@Test
	public void theBotsShotsAnimateTheirBullets() throws Exception {
		ArenaFragment fight = battle(enterArena());
		View bulletOne = fight.rootView.findViewById(R.id.img_bullet_opp1);
		View bulletTwo = fight.rootView.findViewById(R.id.img_bullet_opp2);
		// Both of the first two bots must have shot, each starting its bullet view's animation.
		assertTrue(fastUntil(() -> bulletOne.getAnimation() != null && bulletOne.getAnimation().hasStarted()
				&& bulletTwo.getAnimation() != null && bulletTwo.getAnimation().hasStarted(), 20));
	}

	/** A shown dialog that holds the given view (with the given text unless that is null), or null. */
	static Dialog dialogShowing(int id, String text) {
		// getShownDialogs keeps dialogs that have since closed, so each is checked with isShowing
		// first.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			View view = dialog.isShowing() ? dialog.findViewById(id) : null;
			// The view is cast to TextView only when a text is to be compared.
			if (view != null && (text == null || ((TextView) view).getText().toString().equals(text))) {
				return dialog;
			}
		}
		return null;
	}

	@Test
	public void roundEndSubmitsTheResultShowsXpTrophyAndOffersThenTheLevelUpOpensMyStats() throws Exception {
		JsonObject trophy = new JsonObject();
		trophy.addProperty("TrophyId", 31);
		trophy.addProperty("TrophyName", "Arena rookie");
		trophy.addProperty("Type", 3);
		trophy.addProperty("count", 1);
		JsonArray trophies = new JsonArray();
		trophies.add(trophy);
		host.server.page("updateArenaStats.aspx").getAsJsonObject("getArenaResultBO").add("trophyList", trophies);
		ArenaController arena = enterArena();
		ArenaFragment fight = battle(arena);
		for (int i = 0; i < 5; i++) {
			fight.rootView.findViewById(R.id.opponent_1).performClick();
		}
		// Experience is put at the level's maximum so the round's XP crosses into level 2.
		GameState.currentGangNew.setLevelExperience(GameState.currentGangNew.getLevelMaxExperience());
		assertTrue(fastUntil(() -> arena.resultReceived, 60));

		View result = arena.offersFragment.getView();
		int xp = Integer.parseInt(text(result, R.id.txt_xpgainedValue));
		assertTrue(xp > 0);
		// The shown XP equals the gang's experience points after the level-up.
		assertEquals(xp, GameState.currentGangNew.getExperiencePoints());
		assertEquals(2, GameState.currentGangNew.getLevel());
		assertEquals(5, GameState.currentGangNew.getSkillPoints());
		assertEquals(4, ((ViewGroup) result.findViewById(R.id.arena_participnt_list)).getChildCount());
		assertEquals(2, GameState.currentGangNew.getArenaTotalFightCount());

		assertEquals("RP : 3", text(result, R.id.txt_rp));
		// The count of pack "13" before buying, to check the offer adds 5.
		int staminaPacks = GameState.powerUpPacks.get("13").getPackCount();
		result.findViewById(R.id.btn_buy_recommendedoffer).performClick();
		StartGameTest.dialogSaying("Buy this offer?").findViewById(R.id.btnOk).performClick();
		assertTrue(host.runUntil(() -> dialogShowing(R.id.txtTrophyName, "Stamina pack") != null, 10000));
		assertEquals(staminaPacks + 5, GameState.powerUpPacks.get("13").getPackCount());

		// Closing the round's trophy dialog is what moves on to MyStats, with the levelUp extra
		// set.
		dialogShowing(R.id.txt_trophy_name, "Arena rookie").findViewById(R.id.img_trophy_cross).performClick();
		assertTrue(host.runUntil(() -> host.current() instanceof MyStats, 10000));
		assertTrue(host.current().getIntent().getBooleanExtra("levelUp", false));
	}

	@Test
	public void failedLoadShowsTheServersMessageWithRetryAndExit() throws Exception {
		host.server.page("getUserArenaStats.aspx").addProperty("status", "failure");
		host.server.page("getUserArenaStats.aspx").addProperty("info0", "The arena is closed.");
		ArenaController arena = enterArena();
		assertTrue(host.runUntil(() -> StartGameTest.dialogSaying("The arena is closed.") != null, 10000));
		Dialog first = StartGameTest.dialogSaying("The arena is closed.");
		assertEquals("Retry", text(first.getWindow().getDecorView(), R.id.btnOk));
		first.findViewById(R.id.btnOk).performClick();
		// Retry loads again and fails again, showing the same message.
		assertTrue(host.runUntil(() -> StartGameTest.dialogSaying("The arena is closed.") != null, 10000));
		// With the load failed, the waiting room was never built.
		assertTrue(arena.powerPackFragment == null);
		StartGameTest.dialogSaying("The arena is closed.").findViewById(R.id.btnCancel).performClick();
		assertTrue(arena.isFinishing());
	}

	@Test
	public void tutorialRoundIsPlayedOfflineAgainstBotsOneToThreeStepByStep() throws Exception {
		dashBoard = host.startToDashBoard();
		// Set before the arena opens; in this run the arena goes to the offline round checked
		// below, with no room id.
		com.zenlenix.gangwars2.common.GameState.isMusicOn = true;
		ArenaController arena = openArena();
		assertTrue(host.runUntil(() -> arena.fightFragment != null && dialogShowing(R.id.btn_arena_begin, null) != null, 10000));
		ArenaFragment fight = arena.fightFragment;
		assertEquals(null, arena.roomId);
		assertEquals("iamtutorial bot1 bot2 bot3", fight.players.get(0).getId() + " " + fight.players.get(1).getId() + " "
				+ fight.players.get(2).getId() + " " + fight.players.get(3).getId());
		assertEquals(120, fight.players.get(0).getAttack());
		dialogShowing(R.id.btn_arena_begin, null).findViewById(R.id.btn_arena_begin).performClick();

		// One entry per tutorial step; 0 stands for the view tagged 101L, which has no id here.
		int[] taps = {R.id.opponent_2, R.id.btn_arenastemina, R.id.btn_arenahealth, 0, R.id.opponent_2};
		for (int step = 1; step <= taps.length; step++) {
			int shown = step;
			// A step counts as shown once the bar's step matches and its holder has a child; step
			// 4 uses the bottom holder, the rest the top one.
			assertTrue("step " + step, host.runUntil(() -> fight.powerUpBar.currentStep == shown
					&& ((ViewGroup) fight.rootView.findViewById(shown == 4 ? R.id.ll_arena_tutorial_bottom : R.id.ll_arena_tutorial_top)).getChildCount() > 0, 5000));
			(taps[step - 1] == 0 ? fight.rootView.findViewWithTag(101L) : fight.rootView.findViewById(taps[step - 1])).performClick();
		}
		assertTrue(host.runUntil(() -> dialogShowing(R.id.btn_arena_congts_next, null) != null, 10000));
		assertEquals(2, GameState.currentGangNew.getLevel());
		dialogShowing(R.id.btn_arena_congts_next, null).findViewById(R.id.btn_arena_congts_next).performClick();
		assertTrue(host.runUntil(() -> host.current() instanceof MyStats, 10000));
		assertTrue(arena.isFinishing() || arena.isDestroyed());
	}

	@Test
	public void resultSharesThenPlayAgainOpensANewArenaWhoseBottomBarLeavesForItsDashBoardScreen() throws Exception {
		ArenaController arena = enterArena();
		battle(arena);
		assertTrue(fastUntil(() -> arena.resultReceived, 60));
		View result = arena.offersFragment.getView();
		result.findViewById(R.id.btn_gplus_icon).performClick();
		// The share intent has no component, so Host records it in elsewhere instead of starting
		// it.
		assertTrue(host.runUntil(() -> host.elsewhere.size() == 1, 5000));
		String post = host.elsewhere.get(0).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(post.contains("Local player"));
		// Remembered so the wait below sees a new dialog, not this one.
		Dialog progress = ShadowAlertDialog.getLatestAlertDialog();
		result.findViewById(R.id.btn_fb_icon).performClick();
		assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != progress, 5000));
		// The second share's dialog shows the start of the same post text.
		assertTrue(post.startsWith(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		result.findViewById(R.id.btn_again).performClick();
		assertTrue(arena.isFinishing());
		// Play again finishes this arena and starts a new ArenaController over the same DashBoard.
		assertTrue(host.runUntil(() -> host.current() instanceof ArenaController && host.current() != arena, 10000));
		ArenaController again = (ArenaController) host.current();
		again.findViewById(R.id.rl_settingsBtn).performClick();
		assertTrue(again.isFinishing());
		// The new arena's settings button finishes it and the DashBoard under it shows its
		// SettingsFragment.
		assertTrue(host.runUntil(() -> dashBoard.getSupportFragmentManager().findFragmentById(R.id.rl__container) instanceof SettingsFragment, 10000));
	}

	@Test
	public void xpGoesByPlaceUpToTheLevelsCapAndTheTutorialGivesALevelAndFive() {
		// Built but never created, so only calculateExperience is exercised, with no lifecycle
		// run.
		ArenaController arena = Robolectric.buildActivity(ArenaController.class).get();
		GameState.currentGangNew = new GangInfoNew();
		GameState.currentGangNew.setLevelMaxExperience(100);
		com.zenlenix.gangwars2.common.GameState.isMusicOn = false;
		// With the level cap at 100, places 1 to 4 give 12, 10, 8 and 6: two less per place.
		assertEquals("12 10 8 6", arena.calculateExperience(0, 9, 1, 10) + " " + arena.calculateExperience(0, 9, 2, 10) + " "
				+ arena.calculateExperience(0, 9, 3, 10) + " " + arena.calculateExperience(0, 9, 4, 10));
		// 1 * 8 + 34 = 42.
		assertEquals(1 * 8 + 34, arena.calculateExperience(0, 1, 1, 100));
		com.zenlenix.gangwars2.common.GameState.isMusicOn = true;
		// With isMusicOn set, the same call for place 4 and a 0 argument gives 105.
		assertEquals(105, arena.calculateExperience(0, 1, 4, 0));
	}
}
