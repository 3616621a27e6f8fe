/*
 * Checks that respect points are not granted when a purchase is not completed and verified. By
 * default InAppBillingService.current is a plain service. Seller replaces it with one that returns
 * a buy intent, so the flow reaches onActivityResult, where the test delivers purchase data and a
 * signature. Both tests end with the same checks on the toast, the pending message and the respect
 * points.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.InAppBillingService;
import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.RespectPointsInfo;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.common.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buying respect points through the store, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class InAppListFragmentTest extends ScreenTest {

	/** A store that shows its buy screen, so a purchase comes back to the game. */
	static class Seller extends InAppBillingService {
		/**
		 * Only getBuyIntent is overridden. The bundle holds a single entry, BUY_INTENT: an
		 * immutable PendingIntent around an empty Intent. No response code is added.
		 */
		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
			Bundle buy = new Bundle();
			buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(),
					PendingIntent.FLAG_IMMUTABLE));
			return buy;
		}
	}

	@After
	public void unpaidStore() {
		// current is static, so a Seller set by one test is replaced after each test.
		InAppBillingService.current = new InAppBillingService();
	}

	/**
	 * Opens the in-app list, waits up to 10 s for a row whose tag is a RespectPointsInfo, then
	 * clicks that row.
	 */
	private void buyRespectPoints() throws InterruptedException {
		tap(R.id.rl_inAppBtn);
		assertTrue(host.runUntil(() -> shown(R.id.in_app_container) != null
				&& tagged(shown(R.id.in_app_container), tag -> tag instanceof RespectPointsInfo) != null, 10000));
		tagged(shown(R.id.in_app_container), tag -> tag instanceof RespectPointsInfo).performClick();
	}

	/**
	 * No grant means an error toast, an empty pending message, and respect points still at 20 both
	 * in GameState and in the top bar.
	 */
	private void assertNotGranted() throws InterruptedException {
		assertTrue(host.runUntil(() -> "Error while purchasing.".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals("", AppUtils.pendingMessage);
		assertEquals(20, GameState.currentGangNew.getRespectPoints());
		assertEquals("20", text(R.id.txt_rp_value));
	}

	@Test
	public void theUnpaidStoreGrantsNoRespectPoints() throws Exception {
		buyRespectPoints();
		assertNotGranted();
	}

	@Test
	public void aPurchaseWhoseSignatureFailsIsNotGranted() throws Exception {
		// Seller is set before host.launch so the launched activity uses it. The wait needs an
		// activity other than the first dashboard, with the godfather button shown, within 20 s.
		InAppBillingService.current = new Seller();
		host.launch();
		assertTrue(host.runUntil(() -> host.current() != dashBoard && shown(R.id.btn_godfather) != null, 20000));
		buyRespectPoints();
		// A response code of 0 and RESULT_OK make the result look successful, and the product is
		// named. Only the signature stands between this data and a grant.
		Intent bought = new Intent().putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA", "{\"orderId\":\"1\",\"productId\":\"rp_50\",\"purchaseToken\":\"t\"}")
				.putExtra("INAPP_DATA_SIGNATURE", "c2lnbmVkIGJ5IG5vYm9keQ==");
		// Delivers the data to the current activity as the result for request 10001, as if the buy
		// screen had returned.
		shadowOf(host.current()).callOnActivityResult(10001, Activity.RESULT_OK, bought);
		assertNotGranted();
	}
}
