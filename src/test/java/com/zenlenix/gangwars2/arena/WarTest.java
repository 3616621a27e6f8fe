/*
 * Plays a gang war through its screens. openWar sets the claim page's status and remaining seconds
 * and makes the player Boss of gang group 13. It then walks from the neighborhood picker through
 * the claim to WarFragment. Later tests click an enemy's btnSecondFight, edit the fight and result
 * pages to choose what the screens show, or let the countdown run out so WarResultFragment loads.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melviren.roleplayinggame.utils.GameState;
import com.quarorio.games.dtmafia.gangster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A gang war from its claim to its result. */
@RunWith(RobolectricTestRunner.class)
public class WarTest extends DashBoardScreens {

	/**
	 * The claim page's neighbourhoodClaim object; the tests set its properties to choose what the
	 * next claim returns.
	 */
	private JsonObject war() {
		return host.server.page("claimNeighobrhood.aspx").getAsJsonObject("neighbourhoodClaim");
	}

	/** Claims the first neighborhood as a gang boss, for a war of that status and times left. */
	private void openWar(int status, int startsIn, int endsIn) throws InterruptedException {
		war().addProperty("status", status);
		war().addProperty("warStartRemainingTime", startsIn);
		war().addProperty("warCompleteReamingTime", endsIn);
		GameState.currentGangNew.setGangGroupId(13);
		GameState.currentGangNew.setGangGroupRole("Boss");
		tapTo(NeighborhoodPickerFragment.class, R.id.btn_fightbtn, R.id.btn_neighborbtn);
		awaitLoaded();
		row(R.id.NeighborList, 0).findViewById(R.id.btnVisit).performClick();
		tapTo(NeighborhoodFragment.class);
		awaitLoaded();
		tap(R.id.btnClaim);
		tapTo(WarFragment.class);
		awaitLoaded();
	}

	/** The fight button of the enemy in row i of the fighters tab. */
	private View fightButton(int i) {
		// ll_fight's first child holds one view per enemy; index i picks that row's
		// btnSecondFight.
		ViewGroup fighters = (ViewGroup) ((ViewGroup) shown(R.id.ll_fight)).getChildAt(0);
		return fighters.getChildAt(i).findViewById(R.id.btnSecondFight);
	}

	@Test
	public void waitingWarStartsWhenItsCountdownEnds() throws Exception {
		// Status 1 with 2 seconds to start shows Waiting and a start countdown, with no fight
		// button. Once the 2 seconds pass, the label reads War ends in, the full 3600 seconds show
		// as [01:00:00] and the points read 0%.
		openWar(1, 2, 3600);
		assertEquals("Waiting", text(R.id.txtFirstLootedLable));
		assertEquals("War starts in", text(R.id.txtTimeLable));
		assertEquals("Vinnie", text(R.id.textSecondFighterName));
		assertFalse(fightButton(0).isShown());

		await(() -> text(R.id.txtTimeLable).equals("War ends in"));
		assertEquals("Looted", text(R.id.txtFirstLootedLable));
		assertEquals("0%", text(R.id.txtPointsValue));
		assertEquals("[01:00:00]", text(R.id.txtTimeValue));
		assertTrue(fightButton(1).isShown());
	}

	@Test
	public void attackAnEnemyMember() throws Exception {
		openWar(2, 0, 3600);
		// The looted 500 and the 60 progress points appear on the war screen as 500 and 60% after
		// the fight dialog is closed. The 5 experience from the fight reaches the server's record
		// of the player.
		war().addProperty("coinGainedMyGang", 500);
		war().addProperty("myProgressbarPoints", 60);
		host.server.page("dofightForNeighbourhood.aspx").getAsJsonObject("fightResultInfo").addProperty("experienceGained", 5);
		fightButton(1).performClick();
		await(() -> shown(R.id.txt_result) != null && shown(R.id.txt_result).isShown());
		assertEquals("You WON", text(R.id.txt_result));
		assertEquals(5, serverRecord().getExperiencePoints());
		assertEquals("You have got the 1 points.", text(R.id.txt_pointsvalue));
		tap(R.id.btn_ok);
		idle(500);
		// the war runs on: no loading of its result, which would end it
		assertNull(shown(ProgressDialog.class));
		assertNull(GameState.gangWarsHistory);
		assertTrue(screen() instanceof WarFragment);
		assertEquals("500", text(R.id.txtFirstLootedValue));
		assertEquals("60%", text(R.id.txtPointsValue));
	}

	@Test
	public void aFightTheServerFailsShowsNoEarlierResult() throws Exception {
		openWar(2, 0, 3600);
		fightButton(1).performClick();
		await(() -> shown(R.id.txt_result) != null && shown(R.id.txt_result).isShown());
		tap(R.id.btn_ok);
		idle(500);
		// With dofightForNeighbourhood.aspx down, a second fight must not bring back the first
		// fight's txt_result. Clearing down afterwards puts the page back up.
		host.server.down.add("dofightForNeighbourhood.aspx");
		fightButton(1).performClick();
		awaitLoaded();
		idle(500);
		assertNull(shown(R.id.txt_result));
		host.server.down.clear();
	}

	@Test
	public void attackNeedsStaminaAndHealth() throws Exception {
		openWar(2, 0, 3600);
		// A stamina of 0 is refused for stamina. With stamina 5, a health of 10 is still refused,
		// for health.
		GameState.currentGangNew.setCurrentStamina(0);
		fightButton(0).performClick();
		await(() -> shown(R.id.textMessage) != null && text(R.id.textMessage).equals("Not enough STAMINA."));
		tap(R.id.btn_dismiss);
		GameState.currentGangNew.setCurrentStamina(5);
		GameState.currentGangNew.setCurrentHealth(10);
		fightButton(0).performClick();
		await(() -> shown(R.id.textMessage) != null && text(R.id.textMessage).equals("Not enough HEALTH."));
	}

	@Test
	public void postOnWarWallAndChat() throws Exception {
		openWar(1, 60, 3600);
		// An empty post only gives a toast. A posted message becomes the wall's only row, while
		// the chat tab starts with no rows and lists its own post.
		tap(R.id.btn_wall, R.id.btnPostComment);
		awaitToast("Please enter message to post");
		((EditText) shown(R.id.editTextWallMessage)).setText("Hold the line.");
		tap(R.id.btnPostComment);
		awaitToast("Message sent.");
		await(() -> rows(R.id.ll_list) == 1);
		assertEquals("Hold the line.", rowText(R.id.ll_list, 0, R.id.txt_wallmsg));
		tap(R.id.btn_chat);
		assertEquals(0, rows(R.id.ll_list));
		((EditText) shown(R.id.editTextWallMessage)).setText("Ready.");
		tap(R.id.btnPostComment);
		await(() -> rows(R.id.ll_list) == 1);
		assertEquals("Ready.", rowText(R.id.ll_list, 0, R.id.txt_wallmsg));
	}

	@Test
	public void warEndFetchesItsResult() throws Exception {
		// A war ending in 2 seconds leads to WarResultFragment without a tap. The energy set to 3
		// reads 20 once the result is shown.
		openWar(2, 0, 2);
		GameState.currentGangNew.setCurrentEnergy(3);
		tapTo(WarResultFragment.class);
		assertEquals("YOU WON THE WAR", text(R.id.textWinLossMessage));
		assertEquals(20, GameState.currentGangNew.getCurrentEnergy());
	}

	@Test
	public void resultOfALostWarThenBack() throws Exception {
		// Naming another gang as winner puts this gang under Loser in the first column, with the
		// winner's 7 points and Win 2, Kill 1 in the second. OK goes back to the overview and
		// clears gangWarsHistory.
		host.server.page("getNeighborhoodWarResult.aspx").getAsJsonObject("GangGroupWarsHistoryInfo").addProperty("winner", "Harbor Boys");
		openWar(2, 0, 1);
		tapTo(WarResultFragment.class);
		assertEquals("Loser", text(R.id.textFirstHeading));
		assertEquals("Winner", text(R.id.textSecondHeading));
		assertEquals("My gang", text(R.id.textFirsGangName));
		assertEquals("7", text(R.id.textSecondPoints));
		assertEquals("900.0", text(R.id.textFirstLootedValue));
		assertEquals("Win 2, Kill 1", text(R.id.textSecondWinsKills));
		tapTo(OverviewFragment.class, R.id.btnOk);
		assertEquals(null, GameState.gangWarsHistory);
	}

	@Test
	public void aWarFightShowsTheCoinsGained() throws Exception {
		openWar(2, 0, 3600);
		// The 1300 cash gained is shown with a grouping comma, as 1,300.
		host.server.page("dofightForNeighbourhood.aspx").getAsJsonObject("fightResultInfo").addProperty("cashGained", 1300);
		fightButton(1).performClick();
		await(() -> shown(R.id.txt_result) != null && shown(R.id.txt_result).isShown());
		assertEquals("1,300", text(R.id.txt_coinsvalue));
	}
}
