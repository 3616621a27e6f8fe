/*
 * Drives the doctor screen from the online-war hub and checks healing against the health and bank
 * balance held in GameState.currentGangNew. openDoctor waits until the healing amount reads 500
 * before either test changes anything. The tests then set health or bank directly, tap refill, and
 * read the outcome from text views, toasts and dialogs.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.utils.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The doctor's healing cost, healing paid from the bank, and no thanks. */
@RunWith(RobolectricTestRunner.class)
public class HospitalFragmentTest extends ScreenTest {

	/**
	 * Reaches the doctor through the fight button, then the doctor button. It waits up to 10 s for
	 * the amount field to exist and read 500, so both tests start from that price.
	 */
	private void openDoctor() throws InterruptedException {
		tap(R.id.btn_fightbtn, R.id.btn_doctorbtn);
		assertTrue(host.runUntil(() -> shown(R.id.txtHealingAmount) != null && text(R.id.txtHealingAmount).equals("500"), 10000));
		assertEquals("The doctor patches you up to full health for the amount below.", text(R.id.txtDoctorMessage));
	}

	@Test
	public void healFromTheBankThenNoThanks() throws Exception {
		openDoctor();
		// Health is lowered only after the screen has loaded. From 40 the refill brings health to
		// 100 and takes the 500 shown, leaving 9500 in the bank and "$0" as the new amount.
		GameState.currentGangNew.setCurrentHealth(40);
		tap(R.id.btnRefillHealth);
		assertTrue(host.runUntil(() -> text(R.id.txtDoctorMessage).equals("You are back at full health."), 10000));
		assertEquals("$0", text(R.id.txtHealingAmount));
		assertEquals(100, GameState.currentGangNew.getCurrentHealth());
		assertEquals(9500, GameState.currentGangNew.getBankBalance(), 0);
		assertEquals("100", text(R.id.txt_current_health));
		// Once health is full, a second refill is refused with a toast, not a dialog.
		tap(R.id.btnRefillHealth);
		assertEquals("You cannot heal any more.", ShadowToast.getTextOfLatestToast());

		tap(R.id.btnNoThanks);
		assertTrue(host.runUntil(() -> shown(R.id.btn_godfather) != null, 10000));
	}

	@Test
	public void healingIsRefusedWithAnEmptyOrLowBank() throws Exception {
		// Each balance hits a different refusal. At 0 the bank is empty. At 499 the bank is below
		// the 500 price. At 2499 the price can be paid, but 2499 − 500 = 1999 would fall under
		// 2000.
		openDoctor();
		GameState.currentGangNew.setBankBalance(0);
		tap(R.id.btnRefillHealth);
		answer("Your bank is empty.", R.id.btnOk);
		GameState.currentGangNew.setBankBalance(499);
		tap(R.id.btnRefillHealth);
		answer("Your bank balance cannot pay for healing.", R.id.btnOk);
		GameState.currentGangNew.setBankBalance(2499);
		tap(R.id.btnRefillHealth);
		answer("Healing would leave less than 2000 in your bank.", R.id.btnOk);
		// None of the refusals changes the amount shown.
		assertEquals("500", text(R.id.txtHealingAmount));
	}
}
