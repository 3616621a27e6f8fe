/*
 * Checks the My stats screen: spending skill points on stats, committing them to the server on
 * leaving, the error paths around syncing and spending, the item lists and achievements it opens,
 * and the level-up panel followed by a won trophy. Each test edits the Host server's record or
 * page responses before starting at the dashboard. statsSynced then waits until the sync request
 * has been received and its progress dialog is gone. Afterwards the server's received map is read
 * to check what the app sent. Static sync data and skill points are cleared after each test, so
 * the next login starts from a new record.
 */
package com.zenlenix.gangwars2.activities;

import static com.zenlenix.gangwars2.activities.DashBoardTest.back;
import static com.zenlenix.gangwars2.activities.DashBoardTest.screen;
import static com.zenlenix.gangwars2.activities.DashBoardTest.shown;
import static com.zenlenix.gangwars2.activities.DashBoardTest.text;
import static com.zenlenix.gangwars2.activities.StartGameTest.dialogSaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.Host;
import com.zenlenix.gangwars2.arena.NewsFragment;
import com.zenlenix.gangwars2.views.TrophyDialog;
import com.zenlenix.gangwars2.views.WeaponsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My stats. */
@RunWith(RobolectricTestRunner.class)
public class MyStatsTest {

	private Host host;

	@Before
	public void startServer() throws Exception {
		host = new Host();
	}

	@After
	public void stopAll() {
		host.stop();
		GameState.syncInfo = null; // the next test's login starts a new record, as a new process does
		GameState.skillPoints = null;
	}

	/** Runs until My stats shows what its sync brought. */
	private MyStats statsSynced() throws InterruptedException {
		// All three must hold together: My stats is on top, the sync request has reached the
		// server, and no progress dialog shows. Waiting on the activity alone would read the stats
		// before the sync fills them.
		assertTrue(host.runUntil(() -> host.current() instanceof MyStats && host.server.received.containsKey("gw_syncrequest.aspx")
				&& shown(ProgressDialog.class) == null, 10000));
		return (MyStats) host.current();
	}

	/** The texts of this id in the items dialog's grid, in its order. */
	private static String items(int id) {
		// The weapon list's first child is the grid, and each row in it is a ViewGroup of item
		// cells. The text of the given id in each cell is joined with single spaces, row by row,
		// so four items give a string such as "12 6 1 0".
		ViewGroup grid = (ViewGroup) ((ViewGroup) shown(WeaponsDialog.class).findViewById(R.id.weapon_List)).getChildAt(0);
		String texts = "";
		for (int row = 0; row < grid.getChildCount(); row++) {
			for (int i = 0; i < ((ViewGroup) grid.getChildAt(row)).getChildCount(); i++) {
				texts += " " + ((TextView) ((ViewGroup) grid.getChildAt(row)).getChildAt(i).findViewById(id)).getText();
			}
		}
		return texts.trim();
	}

	@Test
	public void skillPointsSpentOnStatsAreCommittedOnLeaving() throws Exception {
		// With 4 points, attack costs 1, health 1 and stamina 2, so the three taps below leave 0,
		// with attack at 6, health at 110 and stamina at 11.
		host.server.record().addProperty("skillPoints", 4);
		DashBoard board = host.startToDashBoard();
		board.findViewById(R.id.rl_statsBtn).performClick();
		MyStats stats = statsSynced();
		assertEquals("4", text(stats, R.id.txtSkillPoints));
		stats.findViewById(R.id.btn_add_attack).performClick();
		stats.findViewById(R.id.btn_add_health).performClick();
		stats.findViewById(R.id.btn_add_stamina).performClick();
		assertEquals("0", text(stats, R.id.txtSkillPoints));
		assertEquals("6", text(stats, R.id.txtAttack));
		assertEquals("110", text(stats, R.id.txtHealth));
		assertEquals("11", text(stats, R.id.txtStamina));
		// Leaving through the news button commits the spending. The request carries one count per
		// stat (maxHealth 1, maxStamina 1) rather than the points spent, and the server's record
		// ends at 0 points.
		stats.findViewById(R.id.rl_newsBtn).performClick();
		assertTrue(host.runUntil(() -> host.current() == board && screen(board) instanceof NewsFragment, 10000));
		assertEquals("1", host.server.received.get("consumeskillpoints.aspx").get("maxHealth"));
		assertEquals("1", host.server.received.get("consumeskillpoints.aspx").get("maxStamina"));
		assertEquals("110", text(board, R.id.txt_max_health));
		assertEquals(0, host.server.record().get("skillPoints").getAsInt());
	}

	@Test
	public void skillPointRulesAndTheErrorPaths() throws Exception {
		host.server.record().addProperty("skillPoints", 1);
		DashBoard board = host.startToDashBoard();
		// The sync page is marked down, so opening My stats first shows the offline dialog.
		// Clearing down and received before pressing Ok lets statsSynced wait on the retried sync
		// alone.
		host.server.down.add("gw_syncRequest.aspx");
		board.findViewById(R.id.rl_statsBtn).performClick();
		String offline = "Unable to connect. Check your internet connection.";
		assertTrue(host.runUntil(() -> dialogSaying(offline) != null, 10000));
		host.server.down.clear();
		host.server.received.clear();
		dialogSaying(offline).findViewById(R.id.btnOk).performClick();
		MyStats stats = statsSynced();

		// With 1 point, stamina is refused because it needs two. Energy takes the point and rises
		// to 21, and defense is then refused with the no-points message, so it stays at 5.
		stats.findViewById(R.id.btn_add_stamina).performClick();
		dialogSaying("Stamina needs two skill points.").findViewById(R.id.btnOk).performClick();
		stats.findViewById(R.id.btn_add_energy).performClick();
		stats.findViewById(R.id.btn_add_defense).performClick();
		dialogSaying("You have no more skill points.").findViewById(R.id.btnOk).performClick();
		assertEquals("21", text(stats, R.id.txtEnergy));
		assertEquals("5", text(stats, R.id.txtDefence));

		// The spend request now answers with a failure and an info text. On back the app shows
		// that text, and the activity does not finish.
		host.server.page("consumeSkillPoints.aspx").addProperty("status", "failure");
		host.server.page("consumeSkillPoints.aspx").addProperty("info", "Not enough skill points.");
		back(stats);
		assertTrue(host.runUntil(() -> dialogSaying("Not enough skill points.") != null, 10000));
		assertFalse(stats.isFinishing());
	}

	@Test
	public void itemListsAndTheAchievementsScreenOpenFromStats() throws Exception {
		// The first entry of achievement group 3 gets a required count of 1000. The first listed
		// weapon gets attack and defense 12, which puts it first in both lists below.
		host.server.page("gw_login.aspx").getAsJsonObject("Achievements").getAsJsonArray("3").get(0).getAsJsonObject().addProperty("requiredcount", 1000);
		JsonObject switchblade = host.server.page("getWeaponsList.aspx").getAsJsonObject("weaponCategory").getAsJsonObject("weaponList")
				.getAsJsonArray("weapon").get(0).getAsJsonObject();
		switchblade.addProperty("attack", 12);
		switchblade.addProperty("defense", 12);
		host.startToDashBoard().findViewById(R.id.rl_statsBtn).performClick();
		MyStats stats = statsSynced();
		stats.findViewById(R.id.txt_weaponAttack).performClick();
		assertTrue(host.runUntil(() -> shown(WeaponsDialog.class) != null, 10000));
		// Opening the attack list requests the weapons list with myStats set to 1.
		assertEquals("1", host.server.received.get("getweaponslist.aspx").get("myStats"));
		assertEquals("12 6 1 0", items(R.id.txt_attack));
		shown(WeaponsDialog.class).dismiss();
		stats.findViewById(R.id.txt_weaponDefense).performClick();
		assertTrue(host.runUntil(() -> shown(WeaponsDialog.class) != null, 10000));
		assertEquals("12 2 2 1", items(R.id.txt_defense));
		shown(WeaponsDialog.class).dismiss();
		stats.findViewById(R.id.txt_specialAttack).performClick();
		// The special attack list has no items, so only a toast shows and no weapons dialog opens.
		assertTrue(host.runUntil(() -> "No weapon exist".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertNull(shown(WeaponsDialog.class));

		stats.findViewById(R.id.btn_achievement).performClick();
		// The achievements screen is opened with an external intent, which the host collects in
		// elsewhere; its first unlocked id is then checked.
		assertTrue(host.runUntil(() -> !host.elsewhere.isEmpty(), 5000));
		Intent achievements = host.elsewhere.get(0);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", achievements.getAction());
		assertEquals("cash_10000", achievements.getStringArrayExtra("unlocked")[0]);
	}

	@Test
	public void aLevelUpOpensStatsWithItsPanelThenTheTrophyWon() throws Exception {
		// The trophy is already in the record with count 1 and is also returned by the sync as
		// won. So after its dialog closes, the trophy list holds one entry whose count is 2.
		String trophy = "{\"TrophyId\": 9, \"TrophyName\": \"Boss Slayer\", \"Description\": \"Beat a boss\", \"Type\": 8, \"Attack\": 2, \"Defence\": 2, \"count\": 1, \"Url\": \"\"}";
		host.server.record().getAsJsonArray("SpecialTrophyList").add(JsonParser.parseString(trophy));
		JsonArray won = new JsonArray();
		won.add(JsonParser.parseString(trophy));
		host.server.page("gw_syncRequest.aspx").add("objResponseTrophy", won);
		DashBoard board = host.startToDashBoard();
		board.setScreenNoWithIntent(27, 3, new Intent().putExtra("levelUp", true));
		MyStats stats = statsSynced();
		// Opening with levelUp true shows the level-up panel. The cross hides the panel, and only
		// then does the trophy dialog appear.
		assertEquals(View.VISIBLE, stats.findViewById(R.id.rl_levelup).getVisibility());
		assertEquals("1", text(stats, R.id.txt_userlevel));
		assertEquals("1", text(stats, R.id.txt_newsIndicator));
		stats.findViewById(R.id.img_stats_cross).performClick();
		assertEquals(View.GONE, stats.findViewById(R.id.rl_levelup).getVisibility());
		assertTrue(host.runUntil(() -> shown(TrophyDialog.class) != null, 5000));
		shown(TrophyDialog.class).findViewById(R.id.img_trophy_cross).performClick();
		assertTrue(host.runUntil(() -> ((LinearLayout) stats.findViewById(R.id.TrophiesLL)).getChildCount() == 1, 5000));
		assertEquals(2, GameState.currentGangNew.getSpecialTrophyList().get(0).getCount());
	}
}
