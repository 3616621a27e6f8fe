/*
 * Tests the weapons shop opened from the home menu: loading its three groups, buying for cash or
 * respect, and selling back. The asserts fix the numbers: a Switchblade costs 500 cash and 5
 * upkeep, a Golden pistol costs 10 respect points, and the player starts with 5000 cash and 20
 * respect.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.Spinner;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.SyncWeaponInfo;
import com.melviren.roleplayinggame.utils.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The weapons shop, from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class WeaponsFragmentTest extends DashBoardScreens {

	private void openWeapons() throws InterruptedException {
		open(WeaponsFragment.class, R.id.btn_weaponsbtn);
		// Two Buy buttons, one per row for Switchblade and Golden pistol, mark the list as loaded;
		// expanding Vehicles adds Old sedan's as a third.
		await(() -> views(R.id.btnBuy).size() == 2);
	}

	/** Picks a quantity on a row's spinner (1, 5 or 10). */
	private void choose(String name, int quantity) {
		((Spinner) row(name).findViewById(R.id.spinnerItemCount)).setSelection(GameState.quantityOptions.indexOf("" + quantity));
	}

	private String owned(String name) {
		return ((TextView) row(name).findViewById(R.id.textCountValue)).getText().toString();
	}

	@Test
	public void weaponsArmorAndVehiclesLoadInThreeGroups() throws Exception {
		// A failure status on the list page gives the could-not-load dialog. The test then
		// restores Success and goes home before opening the shop again.
		host.server.page("getWeaponsList.aspx").addProperty("status", "failure");
		open(WeaponsFragment.class, R.id.btn_weaponsbtn);
		await(() -> dialogSaying("The weapons could not be loaded.") != null);

		host.server.page("getWeaponsList.aspx").addProperty("status", "Success");
		open(DashboardFragment.class, R.id.rl_homeBtn);
		openWeapons();
		assertNotNull(row("Switchblade"));
		assertNotNull(row("Golden pistol"));
		expand("Vehicles");
		await(() -> views(R.id.btnBuy).size() == 3);
		assertNotNull(row("Old sedan"));
		assertEquals(3, views(R.id.heading).size());
	}

	@Test
	public void weaponsAreBoughtForCashWithinIncomeOrForRespect() throws Exception {
		openWeapons();
		GameState.currentGangNew.setIncome(100);
		// Five Switchblades at 500 each take cash from 5000 to 2500 and add 25 upkeep, within the
		// income of 100. They also record a cash delta of -2500 and a gain of 5 of item 101.
		choose("Switchblade", 5);
		tapInRow("Switchblade", R.id.btnBuy);
		await(() -> "5".equals(owned("Switchblade")));
		assertEquals(2500, GameState.currentGangNew.getCashInHand(), 0);
		assertEquals(25, GameState.currentGangNew.getUpkeep(), 0);
		assertEquals(-2500, GameState.syncInfo.getWeaponCashDelta(), 0);
		SyncWeaponInfo bought = GameState.syncInfo.getWeaponGained().get(0);
		assertEquals(101, bought.getId());
		assertEquals(5, bought.getCount());
		assertEquals("2,500", text(R.id.txt_cash));

		tapInRow("Golden pistol", R.id.btnBuy);
		await(() -> "1".equals(owned("Golden pistol")));
		assertEquals(10, GameState.currentGangNew.getRespectPoints());
		assertEquals(-10, GameState.syncInfo.getRespectPoints());
		assertEquals(2500, GameState.currentGangNew.getCashInHand(), 0);
		// an item bought with respect points is not sold for cash
		assertFalse(row("Golden pistol").findViewById(R.id.btnSell).isShown());
	}

	@Test
	public void aPurchaseNeedsIncomeForItsUpkeepCashAndRespect() throws Exception {
		openWeapons();
		tapInRow("Switchblade", R.id.btnBuy);
		// Before any income is set, the buy is refused for INCOME. Ten Switchblades cost 5000
		// against 4000 cash and are refused for COINS. Five Golden pistols need 50 respect against
		// 20 and are refused for RESPECT, whose refill opens the in-app list while cash and
		// respect stay unchanged.
		awaitRefill("INCOME").findViewById(R.id.btn_dismiss).performClick();

		GameState.currentGangNew.setIncome(1000);
		GameState.currentGangNew.setCashInHand(4000);
		choose("Switchblade", 10);
		tapInRow("Switchblade", R.id.btnBuy);
		awaitRefill("COINS").findViewById(R.id.btn_dismiss).performClick();

		choose("Golden pistol", 5);
		tapInRow("Golden pistol", R.id.btnBuy);
		awaitRefill("RESPECT").findViewById(R.id.btnRefillRP).performClick();
		await(() -> screen() instanceof InAppListFragment);
		assertEquals(4000, GameState.currentGangNew.getCashInHand(), 0);
		assertEquals(20, GameState.currentGangNew.getRespectPoints());
	}

	@Test
	public void aSaleRefundsHalfThePriceOfItemsOwned() throws Exception {
		openWeapons();
		tapInRow("Switchblade", R.id.btnSell);
		await(() -> dialogSaying("You do not own this item.") != null);

		GameState.currentGangNew.setIncome(100);
		choose("Switchblade", 5);
		tapInRow("Switchblade", R.id.btnBuy);
		await(() -> "5".equals(owned("Switchblade")));
		choose("Switchblade", 1);
		tapInRow("Switchblade", R.id.btnSell);
		await(() -> "4".equals(owned("Switchblade")));
		// Selling 1 of 5 refunds half of 500, so cash goes from 2500 to 2750 and upkeep from 25 to
		// 20. The sale is kept as a second weapon entry with count -1. Selling 5 of the 4 left is
		// refused, and the count stays 4.
		assertEquals(2750, GameState.currentGangNew.getCashInHand(), 0);
		assertEquals(20, GameState.currentGangNew.getUpkeep(), 0);
		assertEquals(-1, GameState.syncInfo.getWeaponGained().get(1).getCount());

		choose("Switchblade", 5);
		tapInRow("Switchblade", R.id.btnSell);
		await(() -> dialogSaying("You only own 4 of Switchblade.") != null);
		assertEquals("4", owned("Switchblade"));
	}
}
