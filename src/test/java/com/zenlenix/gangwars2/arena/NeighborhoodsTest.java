/*
 * Drives the neighborhood picker and a neighborhood's screen from the online-war hub, checking the
 * text the screens fill from server pages. visitAs sets the player's gang group id and role before
 * visiting, because the claim button's outcome depends on the role. tapTo and awaitLoaded wait for
 * each screen. Two GameState classes are used: the player lives in the roleplayinggame one, and
 * the chosen neighborhood in com.zenlenix.gangwars2.common.GameState.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;

import com.melviren.roleplayinggame.utils.GameState;
import com.quarorio.games.dtmafia.gangster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pick a neighborhood, visit it, write on its wall, claim it, see a past war. */
@RunWith(RobolectricTestRunner.class)
public class NeighborhoodsTest extends DashBoardScreens {

	private void openPicker() throws InterruptedException {
		tapTo(NeighborhoodPickerFragment.class, R.id.btn_fightbtn, R.id.btn_neighborbtn);
		awaitLoaded();
	}

	/** Makes the player one of the given role in a gang group and visits the first neighborhood. */
	private void visitAs(String role) throws InterruptedException {
		GameState.currentGangNew.setGangGroupId(12);
		GameState.currentGangNew.setGangGroupRole(role);
		openPicker();
		row(R.id.NeighborList, 0).findViewById(R.id.btnVisit).performClick();
		tapTo(NeighborhoodFragment.class);
		awaitLoaded();
	}

	@Test
	public void pickANeighborhoodOfACity() throws Exception {
		openPicker();
		assertEquals("Little Italy", rowText(R.id.NeighborList, 0, R.id.txtNeighborName));
		// The city list's first child holds the cities. Clicking its second child refills the
		// neighborhood list, which then starts with Harlem.
		ViewGroup cities = (ViewGroup) ((ViewGroup) shown(R.id.RLCitiesList)).getChildAt(0);
		cities.getChildAt(1).performClick();
		assertEquals("Harlem", rowText(R.id.NeighborList, 0, R.id.txtNeighborName));
		idle(700);
		row(R.id.NeighborList, 0).findViewById(R.id.btnVisit).performClick();
		tapTo(NeighborhoodFragment.class);
		// The visit records the chosen neighborhood in the other GameState class.
		assertEquals("Harlem", com.zenlenix.gangwars2.common.GameState.currentNeighborhood.getName());
	}

	@Test
	public void visitShowsTheNeighborhoodAndItsTabs() throws Exception {
		visitAs("");
		assertEquals("Little Italy", text(R.id.txtNeighborName));
		assertEquals("Harbor Boys", text(R.id.txtRunByValue));
		assertEquals("Vinnie", text(R.id.txtOperatorValue));
		assertEquals("25", text(R.id.txtXPValue));
		// The first tab, wall and wars all refill the same ll_list, so each assertion reads row 0
		// after its tap.
		assertEquals("took Little Italy", rowText(R.id.ll_list, 0, R.id.txtMessage));
		tap(R.id.btn_wall);
		assertEquals("Nice turf.", rowText(R.id.ll_list, 0, R.id.txt_wallmsg));
		tap(R.id.btn_wars);
		assertEquals("Dock Rats", rowText(R.id.ll_list, 0, R.id.txt_gang2name));
	}

	@Test
	public void commentOnTheWallButNotABlankOne() throws Exception {
		visitAs("");
		tap(R.id.btn_wall);
		((EditText) shown(R.id.editTextWallMessage)).setText("   ");
		// A message of spaces only is refused with the txt_enter_comment dialog. The next message
		// is posted without its outer spaces and listed first, taking the list from one row to
		// two.
		tap(R.id.btnPostComment);
		answer(dashBoard.getString(R.string.txt_enter_comment), R.id.btnOk);
		((EditText) shown(R.id.editTextWallMessage)).setText(" Astoria & Queens rule ");
		tap(R.id.btnPostComment);
		await(() -> rows(R.id.ll_list) == 2);
		assertEquals("Astoria & Queens rule", rowText(R.id.ll_list, 0, R.id.txt_wallmsg));
		assertEquals("Player", rowText(R.id.ll_list, 0, R.id.txt_wallmsg_sendername));
	}

	@Test
	public void claimStartsAWar() throws Exception {
		// With the role "BOSS" the claim goes through and opens a war against Harbor Boys, the
		// gang running the neighborhood.
		visitAs("BOSS");
		tap(R.id.btnClaim);
		tapTo(WarFragment.class);
		awaitLoaded();
		assertEquals("Harbor Boys", text(R.id.txtOppGangName));
	}

	@Test
	public void onlyABossOrWingmanMayClaimAndTheServerMayRefuse() throws Exception {
		visitAs("");
		// Each of these roles is refused before anything is sent. "Wingman" passes that check, so
		// the server's failure status and info text decide the dialog instead.
		for (String role : new String[] {"", "0", "3"}) {
			GameState.currentGangNew.setGangGroupRole(role);
			tap(R.id.btnClaim);
			answer(dashBoard.getString(R.string.msg_claim_role), R.id.btnOk);
		}
		host.server.page("claimNeighobrhood.aspx").addProperty("status", "failure");
		host.server.page("claimNeighobrhood.aspx").addProperty("info", "Little Italy is already at war.");
		GameState.currentGangNew.setGangGroupRole("Wingman");
		tap(R.id.btnClaim);
		answer("Little Italy is already at war.", R.id.btnOk);
	}

	@Test
	public void pastWarShowsItsResult() throws Exception {
		visitAs("");
		tap(R.id.btn_wars);
		// The first past war's button opens its result screen.
		row(R.id.ll_list, 0).findViewById(R.id.btn_view_warhistory).performClick();
		tapTo(WarResultFragment.class);
		assertEquals("My gang have won the War.", text(R.id.textWinLossMessage));
		assertEquals("Neighborhood War", text(R.id.textOtherClaimBooty));
		assertEquals("Winner", text(R.id.textFirstHeading));
		assertEquals("12", text(R.id.textFirstPoints));
	}
}
