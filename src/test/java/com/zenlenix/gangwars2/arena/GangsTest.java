/*
 * Walks the gang screens from the online-war hub: the four gang lists; creating, visiting, joining
 * and leaving a gang; and a gang's own tabs as a member or as its boss. as sets the player's
 * level, gang group and role in GameState before a screen opens, because the screens read them
 * then. openGangs, openMyGang and openListedGang each wait for loading to finish, and rowText and
 * rows read the lists through their adapters. Some tests edit a server page first, so that the
 * next request gets a failure or a different answer.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.melviren.roleplayinggame.utils.GameState;
import com.quarorio.games.dtmafia.gangster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The gang lists, a gang's screen and what its members do there. */
@RunWith(RobolectricTestRunner.class)
public class GangsTest extends DashBoardScreens {

	/** Makes the player one of the given level in the given gang group (0 for none) and role. */
	private void as(int level, long gangGroupId, String role) {
		GameState.currentGangNew.setLevel(level);
		GameState.currentGangNew.setGangGroupId(gangGroupId);
		GameState.currentGangNew.setGangGroupRole(role);
	}

	private void openGangs() throws InterruptedException {
		// Each tap waits for the screen to change, then awaitLoaded waits out the progress dialog
		// of the list request.
		tapTo(GangListFragment.class, R.id.btn_fightbtn, R.id.btn_gangs);
		awaitLoaded();
	}

	private void openMyGang() throws InterruptedException {
		openGangs();
		tapTo(GangFragment.class, R.id.btn_mygang);
		awaitLoaded();
		await(() -> shown(R.id.hadder).isShown());
	}

	private void openListedGang() throws InterruptedException {
		openGangs();
		// Visits the first gang of the default list.
		row(R.id.ll_list, 0).findViewById(R.id.btn_visit_gang).performClick();
		tapTo(GangFragment.class);
		awaitLoaded();
	}

	@Test
	public void theFourListsShowTheirGangs() throws Exception {
		openGangs();
		assertEquals("Harbor Boys", rowText(R.id.ll_list, 0, R.id.txt_ganggroupname));
		tap(R.id.btn_random);
		// Each list button loads its own list, and each list shows a different gang first.
		assertEquals("Dock Rats", rowText(R.id.ll_list, 0, R.id.txt_ganggroupname));
		tap(R.id.btn_warswon);
		assertEquals("Iron Saints", rowText(R.id.ll_list, 0, R.id.txt_ganggroupname));
		tap(R.id.btn_respected);
		assertEquals("Old Guard", rowText(R.id.ll_list, 0, R.id.txt_ganggroupname));
		// The respected list holds a single gang.
		assertEquals(1, rows(R.id.ll_list));
	}

	@Test
	public void createGangMakesThePlayerItsBossForItsRespectPoints() throws Exception {
		as(25, 0, "");
		openGangs();
		tap(R.id.btn_creategang);
		assertEquals("Reuired RP : 10", text(R.id.tv_gangCost));
		((EditText) shown(R.id.editGangGroupName)).setText(" Wolves ");
		tap(R.id.btnOk);
		awaitToast("Your gang group was created.");
		await(() -> shown(R.id.btn_mygang).isShown());
		// The new group's id, 13, comes from the server's answer, and the player becomes its BOSS.
		assertEquals(13, GameState.currentGangNew.getGangGroupId());
		assertEquals("BOSS", GameState.currentGangNew.getGangGroupRole());
		assertEquals("10", text(R.id.txt_rp_value));
	}

	@Test
	public void createGangNeedsLevel25ANameAndTheServersYes() throws Exception {
		as(24, 0, "");
		openGangs();
		tap(R.id.btn_creategang);
		// At level 24 a toast shows and no name dialog opens. Level 25 is enough, as the next tap
		// shows.
		assertEquals("Your level should be greater than 25 to create gang. ", ShadowToast.getTextOfLatestToast());
		assertFalse(shown(R.id.editGangGroupName) != null && shown(R.id.editGangGroupName).isShown());

		GameState.currentGangNew.setLevel(25);
		tap(R.id.btn_creategang);
		((EditText) shown(R.id.editGangGroupName)).setText("   ");
		tap(R.id.btnOk);
		assertEquals("Please enter text to create gang", ShadowToast.getTextOfLatestToast());

		host.server.page("createganggroup.aspx").addProperty("status", "failure");
		host.server.page("createganggroup.aspx").addProperty("info", "Not enough respect points.");
		tap(R.id.btn_creategang);
		((EditText) shown(R.id.editGangGroupName)).setText("Wolves");
		tap(R.id.btnOk);
		// The server's refusal shows its info text. The player stays without a group and can try
		// again.
		awaitToast("Not enough respect points.");
		awaitLoaded();
		assertEquals(0, GameState.currentGangNew.getGangGroupId());
		assertTrue(shown(R.id.btn_creategang).isShown());
	}

	@Test
	public void visitGangByCode() throws Exception {
		as(1, 12, "Member");
		openGangs();
		tap(R.id.btn_visit);
		// Tapping visit with an empty code gives a toast.
		assertEquals("Please enter text to visit gang", ShadowToast.getTextOfLatestToast());
		((EditText) shown(R.id.et_gangcode)).setText("HB12");
		tap(R.id.btn_visit);
		// HB12 is the code of the player's own group, 12, so the screen points to My Gang instead.
		awaitToast("Tap on My Gang to visit your own gang.");

		GameState.currentGangNew.setGangGroupId(0);
		// Once the player has no group, the same code opens that gang's screen with a join button.
		tap(R.id.btn_visit);
		tapTo(GangFragment.class);
		await(() -> shown(R.id.hadder).isShown());
		assertEquals("Harbor Boys", text(R.id.txt_ganggroupname));
		assertTrue(shown(R.id.btn_join_gang).isShown());
	}

	@Test
	public void openGangFromTheList() throws Exception {
		openListedGang();
		assertEquals("Harbor Boys", text(R.id.txt_ganggroupname));
		// A visitor sees the gang's details and its three members, but neither the chat tab nor
		// the gang code.
		assertEquals("40/", text(R.id.txt_gangminrep_val));
		assertEquals(3, rows(R.id.ll_list));
		assertEquals("Vinnie", rowText(R.id.ll_list, 1, R.id.txt_membername));
		assertFalse(shown(R.id.btn_chat).isShown());
		assertFalse(shown(R.id.ll_mygangcode).isShown());
	}

	@Test
	public void aGangAtWarOpensTheWarAndOneJustDoneItsResult() throws Exception {
		JsonObject gang = host.server.page("getGangGroup.aspx");
		gang.addProperty("info2", "WAR");
		// The gang page takes its war data from the claim page's answer, so the WAR state opens
		// the war screen.
		gang.add("neighbourhoodClaim", host.server.page("claimNeighobrhood.aspx").get("neighbourhoodClaim"));
		openGangs();
		row(R.id.ll_list, 0).findViewById(R.id.btn_visit_gang).performClick();
		tapTo(WarFragment.class);

		// The page is changed after the first visit. Going home and back fetches it again, and
		// WARRESULT opens the result screen.
		gang.addProperty("info2", "WARRESULT");
		gang.add("GangGroupWarsHistoryInfo", host.server.page("getNeighborhoodWarResult.aspx").get("GangGroupWarsHistoryInfo"));
		tap(R.id.rl_homeBtn);
		openGangs();
		row(R.id.ll_list, 0).findViewById(R.id.btn_visit_gang).performClick();
		tapTo(WarResultFragment.class);
		assertEquals("Harbor Boys", text(R.id.textSecondGangName));
	}

	@Test
	public void ownGangTabsStatsAndNeighborhoods() throws Exception {
		as(1, 12, "Member");
		openMyGang();
		// A member sees the gang's code and a leave button.
		assertEquals("HB12", text(R.id.txt_ganggroupcode));
		assertTrue(shown(R.id.btn_leave_gang).isShown());
		tap(R.id.btn_wall);
		assertEquals("Meet at the docks.", rowText(R.id.ll_list, 0, R.id.txt_wallmsg));
		tap(R.id.btn_chat);
		assertEquals("Who is online?", rowText(R.id.ll_list, 0, R.id.txt_wallmsg));
		tap(R.id.btn_wars);
		assertEquals("Dock Rats", rowText(R.id.ll_list, 0, R.id.txt_gang2name));
		tap(R.id.btn_viewstats_gang);
		assertEquals("2", text(R.id.txtwincount));
		assertEquals("1", text(R.id.txtlosecount));
		// OK closes the stats, then the neighborhoods tab lists the gang's neighborhoods.
		tap(R.id.btnOk, R.id.btn_neighborhoods);
		assertEquals("Little Italy", rowText(R.id.ll_list, 0, R.id.txtNeighborName));
		row(R.id.ll_list, 0).findViewById(R.id.btnVisit).performClick();
		tapTo(NeighborhoodFragment.class);
	}

	@Test
	public void joinGangNeedsLevel10() throws Exception {
		as(9, 0, "");
		openListedGang();
		tap(R.id.btn_join_gang);
		// Level 9 is refused with a toast, and level 10 sends the request.
		assertEquals("Your level should be greater than 10 to join gang. ", ShadowToast.getTextOfLatestToast());
		GameState.currentGangNew.setLevel(10);
		tap(R.id.btn_join_gang);
		awaitToast("Your request to join was sent.");
	}

	@Test
	public void leaveGang() throws Exception {
		as(1, 12, "Member");
		openMyGang();
		tap(R.id.btn_leave_gang);
		awaitToast("You left the gang group.");
		await(() -> shown(R.id.btn_join_gang).isShown());
		assertEquals(0, GameState.currentGangNew.getGangGroupId());
		assertEquals("", GameState.currentGangNew.getGangGroupRole());
		// After leaving, the player sees the gang as a visitor, with two members left of three.
		assertEquals(2, rows(R.id.ll_list));
	}

	@Test
	public void postOnWallAndChat() throws Exception {
		as(1, 12, "Member");
		openMyGang();
		tap(R.id.btn_wall, R.id.btn_postmsg);
		awaitToast("Please enter message to post");
		((EditText) shown(R.id.et_postmsg)).setText("Tonight.");
		tap(R.id.btn_postmsg);
		awaitToast("Message sent.");
		// The new message heads the wall and is signed with the player's name.
		await(() -> rows(R.id.ll_list) == 2);
		assertEquals("Tonight.", rowText(R.id.ll_list, 0, R.id.txt_wallmsg));
		assertEquals("Player", rowText(R.id.ll_list, 0, R.id.txt_wallmsg_sendername));

		tap(R.id.btn_chat);
		((EditText) shown(R.id.et_postmsg)).setText("Me.");
		tap(R.id.btn_postmsg);
		await(() -> rows(R.id.ll_list) == 2 && rowText(R.id.ll_list, 0, R.id.txt_wallmsg).equals("Me."));
		tap(R.id.btn_wall);
		// The chat post did not go to the wall, which still has two messages.
		assertEquals(2, rows(R.id.ll_list));
	}

	@Test
	public void bossAssignsRolesAndKicksOut() throws Exception {
		as(1, 12, "Boss");
		openMyGang();
		// The first row has no role button, while the other rows do.
		assertFalse(row(R.id.ll_list, 0).findViewById(R.id.btn_assignrole).isShown());
		row(R.id.ll_list, 1).findViewById(R.id.btn_assignrole).performClick();
		tap(R.id.chk_member, R.id.btnOk);
		// Choosing member gives a toast and changes nothing. Choosing wingman changes the rank
		// shown in that row.
		assertEquals("Please select another.", ShadowToast.getTextOfLatestToast());
		tap(R.id.chk_wingmen, R.id.btnOk);
		await(() -> rowText(R.id.ll_list, 1, R.id.txt_memberrank).equals("( Wingman )"));

		row(R.id.ll_list, 2).findViewById(R.id.btn_assignrole).performClick();
		tap(R.id.chk_kickout, R.id.btnOk);
		// Kicking out the third member leaves two, with Vinnie still second.
		await(() -> rows(R.id.ll_list) == 2);
		assertEquals("Vinnie", rowText(R.id.ll_list, 1, R.id.txt_membername));
	}

	@Test
	public void bossAcceptsAndRejectsJoinRequests() throws Exception {
		as(1, 12, "Boss");
		openMyGang();
		// The request views sit two layouts deep inside the notifications layout.
		LinearLayout requests = (LinearLayout) ((LinearLayout) ((LinearLayout) shown(R.id.ll_notificactions)).getChildAt(0)).getChildAt(0);
		assertEquals(2, requests.getChildCount());
		requests.getChildAt(0).findViewById(R.id.btnaccept).performClick();
		awaitToast("The member joined.");
		await(() -> rows(R.id.ll_list) == 4);
		assertEquals("Luca", rowText(R.id.ll_list, 3, R.id.txt_membername));

		// One request is left, and rejecting it empties the notifications without adding a member.
		requests = (LinearLayout) ((LinearLayout) ((LinearLayout) shown(R.id.ll_notificactions)).getChildAt(0)).getChildAt(0);
		requests.getChildAt(0).findViewById(R.id.btnreject).performClick();
		awaitToast("The request was rejected.");
		await(() -> ((LinearLayout) shown(R.id.ll_notificactions)).getChildCount() == 0);
		assertEquals(4, rows(R.id.ll_list));
	}
}
