/*
 * Drives the bank screen through ScreenTest's tap and answer helpers, and checks the balance and
 * cash it shows after each transfer. openBank must run first, because it waits for the opening
 * balance of 10,000. transfer types an amount and taps a button, and assertShows waits for the
 * screen to settle before it reads the cash. Two tests change the server's answer before the
 * transfer they check, either by editing its depositCash page or by listing that page as down.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quarorio.games.dtmafia.gangster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bank's balance, deposit, withdraw and deposit all. */
@RunWith(RobolectricTestRunner.class)
public class BankFragmentTest extends ScreenTest {

	private void openBank() throws InterruptedException {
		tap(R.id.btn_propertiesbtn, R.id.btn_bankbtn);
		// The balance view can exist before the server's figures arrive, so the wait needs the
		// 10,000 text as well as the view.
		assertTrue(host.runUntil(() -> shown(R.id.txtBankBalance) != null && text(R.id.txtBankBalance).equals("10,000"), 10000));
	}

	private void transfer(String amount, int button) throws InterruptedException {
		((EditText) shown(R.id.edtAmount)).setText(amount);
		tap(button);
	}

	/** Waits until the balance and cash show the figures and the amount is back at 1000. */
	private void assertShows(String balance, String cash) throws InterruptedException {
		assertTrue(host.runUntil(() -> text(R.id.txtBankBalance).equals(balance) && text(R.id.edtAmount).equals("1000"), 10000));
		assertEquals(cash, text(R.id.txt_cash));
	}

	@Test
	public void depositWithdrawAndDepositAll() throws Exception {
		openBank();
		transfer("1500", R.id.btnDeposit);
		// Cash starts at 5,000 and the balance at 10,000, so a 1,500 deposit gives 11,500 and
		// 3,500. The 500 withdrawal then gives 11,000 and 4,000, and depositing all 4,000 gives
		// 15,000 and 0.
		assertShows("11,500", "3,500");
		transfer("500", R.id.btnWithdraw);
		assertShows("11,000", "4,000");
		tap(R.id.btnDepositAll);
		answer("Are you sure you want to transfer all of your Cash to Bank Account", R.id.btnOk);
		assertShows("15,000", "0");
		// With cash now at 0, a second deposit-all is refused instead of asking for confirmation.
		tap(R.id.btnDepositAll);
		answer("Not enough cash.", R.id.btnOk);
	}

	@Test
	public void amountsAboveCashOrBalanceAreRefusedAndTheServersRefusalIsShown() throws Exception {
		openBank();
		// 5,001 is one above the 5,000 in cash and 10,001 is one above the 10,000 balance, so both
		// are refused, and a non-number is refused with its own message.
		transfer("5001", R.id.btnDeposit);
		answer("Not enough cash.", R.id.btnOk);
		transfer("10001", R.id.btnWithdraw);
		answer("Not enough money in the bank.", R.id.btnOk);
		transfer("ten", R.id.btnDeposit);
		answer("Please enter a valid amount.", R.id.btnOk);
		assertEquals("10,000", text(R.id.txtBankBalance));
		assertEquals("5,000", text(R.id.txt_cash));

		// With a failure status the screen shows the server's info text as it is, and the balance
		// stays at 10,000.
		host.server.page("depositCash.aspx").addProperty("status", "failure");
		host.server.page("depositCash.aspx").addProperty("info", "The bank is closed.");
		transfer("100", R.id.btnDeposit);
		answer("The bank is closed.", R.id.btnOk);
		assertEquals("10,000", text(R.id.txtBankBalance));
	}

	@Test
	public void aDepositThatCannotReachTheServerIsShownAsFailed() throws Exception {
		openBank();
		host.server.down.add("depositCash.aspx");
		transfer("100", R.id.btnDeposit);
		answer("The transaction failed.", R.id.btnOk);
		assertEquals("10,000", text(R.id.txtBankBalance));
	}
}
