/*
 * Tests the properties screen of the Business hub against getPropertyInfo.aspx, covering loading,
 * buying, building on a lot and selling. Rows are found by name, quantities picked on a row's
 * spinner, and owned counts read from the row's count field. Cash, income and upkeep come from
 * GameState.currentGangNew, and prices from GameState.properties.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Spinner;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.PropertyInfo;
import com.melviren.roleplayinggame.utils.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Properties, from the home menu's Business hub. */
@RunWith(RobolectricTestRunner.class)
public class PropertiesFragmentTest extends DashBoardScreens {

	/** Opens properties with the developed places shown beside the lots. */
	private void openProperties() throws InterruptedException {
		open(PropertiesFragment.class, R.id.btn_propertiesbtn, R.id.btn_investbtn);
		// Before expanding, only one buy button shows. Expanding DEVELOPED PLACES adds the corner
		// shop and pawn shop rows, making three.
		await(() -> views(R.id.btnBuy).size() == 1);
		expand("DEVELOPED PLACES");
		await(() -> views(R.id.btnBuy).size() == 3);
	}

	/** Picks a quantity on a row's spinner (1, 5 or 10). */
	private void choose(String name, int quantity) {
		((Spinner) row(name).findViewById(R.id.spinnerItemCount)).setSelection(GameState.stringsB.indexOf("" + quantity));
	}

	private String owned(String name) {
		return ((TextView) row(name).findViewById(R.id.textCountValue)).getText().toString();
	}

	/**
	 * Searches GameState.properties by id and throws AssertionError when none matches, so a
	 * missing id fails the test.
	 */
	private PropertyInfo property(long id) {
		for (PropertyInfo property : GameState.properties) {
			if (property.getId() == id) {
				return property;
			}
		}
		throw new AssertionError("no property " + id);
	}

	@Test
	public void propertiesLoadGroupedByType() throws Exception {
		// A failure status brings an error dialog. After the status is reset, reopening from home
		// loads two headings and all three rows.
		host.server.page("getPropertyInfo.aspx").addProperty("status", "failure");
		open(PropertiesFragment.class, R.id.btn_propertiesbtn, R.id.btn_investbtn);
		await(() -> dialogSaying("The properties could not be loaded.") != null);

		host.server.page("getPropertyInfo.aspx").addProperty("status", "Success");
		open(DashboardFragment.class, R.id.rl_homeBtn);
		openProperties();
		assertEquals(2, views(R.id.heading).size());
		assertNotNull(row("Empty lot"));
		assertNotNull(row("Corner shop"));
		assertNotNull(row("Pawn shop"));
	}

	@Test
	public void aPropertyIsBoughtForCashAddsIncomeAndCostsMoreNextTime() throws Exception {
		openProperties();
		// The first corner shop takes cash from 5000 to 3000 and adds 50 income. Its next price
		// rises to 2200, and the property cash delta is −2000. The second buy at that price leaves
		// 3000 − 2200 = 800.
		choose("Corner shop", 1);
		tapInRow("Corner shop", R.id.btnBuy);
		await(() -> "1".equals(owned("Corner shop")));
		assertEquals(3000, GameState.currentGangNew.getCashInHand(), 0);
		assertEquals(50, GameState.currentGangNew.getIncome(), 0);
		assertEquals(2200, property(1).getBuyingAmount(), 0);
		assertEquals(-2000, GameState.syncInfo.getPropertyCashDelta(), 0);
		assertEquals("3,000", text(R.id.txt_cash));

		tapInRow("Corner shop", R.id.btnBuy);
		await(() -> "2".equals(owned("Corner shop")));
		assertEquals(800, GameState.currentGangNew.getCashInHand(), 0);
	}

	@Test
	public void aPurchaseNeedsTheLotItIsBuiltOnWhichItUsesUpAndTheCash() throws Exception {
		openProperties();
		// The pawn shop is refused until an empty lot is owned. Building it uses the lot up, so
		// the lot count returns to 0, leaving cash 2500 and income 40.
		tapInRow("Pawn shop", R.id.btnBuy);
		await(() -> dialogSaying("You need more Empty lot first.") != null);

		tapInRow("Empty lot", R.id.btnBuy);
		await(() -> "1".equals(owned("Empty lot")));
		tapInRow("Pawn shop", R.id.btnBuy);
		await(() -> "1".equals(owned("Pawn shop")));
		assertEquals("0", owned("Empty lot"));
		assertEquals(2500, GameState.currentGangNew.getCashInHand(), 0);
		assertEquals(40, GameState.currentGangNew.getIncome(), 0);

		// Five corner shops cost more than the 2500 left, so the coins refill opens. Its godfather
		// button leads to the offers screen with cash untouched.
		choose("Corner shop", 5);
		tapInRow("Corner shop", R.id.btnBuy);
		awaitRefill("COINS").findViewById(R.id.btnRefillGodfather).performClick();
		await(() -> screen() instanceof CategoryOffersFragment);
		assertEquals(2500, GameState.currentGangNew.getCashInHand(), 0);
	}

	@Test
	public void aSaleRefundsHalfTheBasePriceOfPropertiesOwnedWhileIncomeCoversUpkeep() throws Exception {
		openProperties();
		// Selling before owning any lot is refused.
		tapInRow("Empty lot", R.id.btnSell);
		await(() -> dialogSaying("You do not own this property.") != null);

		choose("Empty lot", 5);
		// Five lots take all 5000. Selling one returns 500 and leaves income at 40.
		tapInRow("Empty lot", R.id.btnBuy);
		await(() -> "5".equals(owned("Empty lot")));
		assertEquals(0, GameState.currentGangNew.getCashInHand(), 0);
		choose("Empty lot", 1);
		tapInRow("Empty lot", R.id.btnSell);
		await(() -> "4".equals(owned("Empty lot")));
		assertEquals(500, GameState.currentGangNew.getCashInHand(), 0);
		assertEquals(40, GameState.currentGangNew.getIncome(), 0);

		// Selling five while owning four is refused.
		choose("Empty lot", 5);
		tapInRow("Empty lot", R.id.btnSell);
		await(() -> dialogSaying("You only own 4 of Empty lot.") != null);

		// With upkeep set to 35 against income 40, one more sale is refused, and the lot count
		// stays at 4.
		GameState.currentGangNew.setUpkeep(35);
		choose("Empty lot", 1);
		tapInRow("Empty lot", R.id.btnSell);
		await(() -> dialogSaying("Selling this would leave your income below your upkeep.") != null);
		assertEquals("4", owned("Empty lot"));
	}
}
