/*
 * Taps the Godfather's offers by id and checks what each one gives, what it costs in respect
 * points and how refusals are shown. avail opens the page only when its list is not already shown,
 * then waits for the offer's row, so tests can take several offers in a row. Some offers open
 * their own dialog: rename works the gang name dialog, and back closes the profile dialog the way
 * the system's back key does. Tests change an offer or a page's answer on the server before the
 * tap that reads it.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.CategoryOffer;
import com.melviren.roleplayinggame.bo.GFOfferCategory;
import com.melviren.roleplayinggame.utils.GameState;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Godfather's offers, bought with respect points. */
@RunWith(RobolectricTestRunner.class)
public class CategoryOffersFragmentTest extends ScreenTest {

	/**
	 * Null whenever the offers page is not on screen, which is how avail decides whether to open
	 * it.
	 */
	private View offers() {
		return shown(R.id.ll_inapplist_child);
	}

	/** Opens the Godfather's page and taps the offer's button. */
	private void avail(long offerId) throws InterruptedException {
		if (offers() == null) {
			tap(R.id.btn_godfather);
		}
		// The list can show before its rows are built, so the wait needs a view tagged with the
		// offer itself.
		assertTrue(host.runUntil(() -> offers() != null && tagged(offers(), tag -> tag instanceof CategoryOffer
				&& ((CategoryOffer) tag).getOfferID() == offerId) != null, 10000));
		tagged(offers(), tag -> tag instanceof CategoryOffer && ((CategoryOffer) tag).getOfferID() == offerId).performClick();
	}

	@Test
	public void availOffers() throws Exception {
		// Cash and gangsters that cross no achievement's mark, whose rewards would add respect points
		JsonArray cashAndGangsters = host.server.page("getgfPage.aspx").getAsJsonObject("godfatheroffers")
				.getAsJsonObject("gfcategory").getAsJsonObject("1").getAsJsonArray("categoryOffers");
		cashAndGangsters.get(0).getAsJsonObject().addProperty("offerItemCount", 1000);
		cashAndGangsters.get(1).getAsJsonObject().addProperty("offerItemCount", 2);
		avail(2);
		answer("Cash added to your gang.", R.id.btnOk);
		// Cash was 5,000, so an offer whose count is set to 1000 gives 6,000.
		assertEquals("6,000", text(R.id.txt_cash));
		assertEquals("15", text(R.id.txt_rp_value));

		View header = tagged(offers(), tag -> tag instanceof GFOfferCategory && ((GFOfferCategory) tag).getCategoryID() == 2);
		// A category header folds its offers: the first tap hides them and the second shows them
		// again.
		header.performClick();
		assertEquals(View.GONE, offers().findViewById(10002).getVisibility());
		header.performClick();
		assertEquals(View.VISIBLE, offers().findViewById(10002).getVisibility());

		avail(3);
		answer("New gangsters joined your gang.", R.id.btnOk);
		// The gang starts with 1 member, so an offer whose count is set to 2 makes 3.
		assertEquals(3, GameState.currentGangNew.getGangSize());
		avail(50);
		assertTrue(host.runUntil(() -> dialogShowing(R.id.txtTrophyMessage, "You got 5 stamina packs. You now have 7.") != null, 10000));
		avail(60);
		assertTrue(host.runUntil(() -> dialogShowing(R.id.txtTrophyMessage, "You got 3 attack packs. You now have 3.") != null, 10000));
		avail(70);
		assertTrue(host.runUntil(() -> dialogShowing(R.id.txtTrophyMessage, "The item has been added to your gang.") != null, 10000));
		assertEquals(1, GameState.userWeaponsByType.get(1).get(0).getUserWeaponCount());
		// The five offers above were each paid for in respect points, which leaves 3.
		assertEquals("3", text(R.id.txt_rp_value));
	}

	@Test
	public void offersNeedEnoughRespectPoints() throws Exception {
		GameState.currentGangNew.setRespectPoints(4);
		avail(2);
		// With 4 points the refusal is closed with Cancel. With 0 points another message shows,
		// and its OK leads to the screen holding in_app_container.
		answer("Not enough respect points for this offer.", R.id.btnCancel);
		GameState.currentGangNew.setRespectPoints(0);
		avail(3);
		answer("You have no respect points.", R.id.btnOk);
		assertTrue(host.runUntil(() -> shown(R.id.in_app_container) != null, 10000));
		// Neither refused offer changed the gang's size or its cash.
		assertEquals(1, GameState.currentGangNew.getGangSize());
		assertEquals(5000, GameState.currentGangNew.getCashInHand(), 0);
	}

	@Test
	public void anOfferThatCannotReachTheServerAfterOneThatSucceededFails() throws Exception {
		host.server.page("getgfPage.aspx").getAsJsonObject("godfatheroffers").getAsJsonObject("gfcategory")
				.getAsJsonObject("1").getAsJsonArray("categoryOffers").get(0).getAsJsonObject().addProperty("offerItemCount", 1000);
		avail(2);
		answer("Cash added to your gang.", R.id.btnOk);
		host.server.down.add("availgfoffer.aspx");
		// The page is marked down only after a success, which checks that a later offer still
		// reports the failure.
		avail(3);
		answer("The offer could not be completed.", R.id.btnOk);
	}

	/** Waits for the name dialog showing the name, enters the new one and taps OK. */
	private void rename(String shownName, String newName) throws InterruptedException {
		// After each refusal the dialog opens again with a set name in its field, so this waits
		// for the one showing the expected name before typing.
		assertTrue(host.runUntil(() -> dialogShowing(R.id.editGangName, shownName) != null, 10000));
		Dialog dialog = dialogShowing(R.id.editGangName, shownName);
		((EditText) dialog.findViewById(R.id.editGangName)).setText(newName);
		dialog.findViewById(R.id.btnOk).performClick();
	}

	@Test
	public void changeGangNameAfterTheNameCheck() throws Exception {
		avail(9);
		rename("Player", "");
		answerAlert("Please enter a name.");
		// The empty name stays in the reopened dialog, so this rename looks for an empty field.
		rename("", "Player");
		answerAlert("This name is already taken.");
		rename("Player", "Bad name!");
		answerAlert("Use letters and numbers only.");
		host.server.page("availgfoffer.aspx").addProperty("status", "failure");
		// This name is valid but the page's status says failure. After that message the dialog
		// shows the gang's name, Player, again.
		rename("Bad name!", "Don_Vito");
		answer("Your gang name could not be changed.", R.id.btnOk);

		// With the status set back, the same name goes through and the gang name shown changes.
		host.server.page("availgfoffer.aspx").addProperty("status", "Success");
		rename("Player", "Don_Vito");
		answer("Your gang name has been changed.", R.id.btnOk);
		assertEquals("Don_Vito", text(R.id.txt_gangName));
		assertEquals("10", text(R.id.txt_rp_value));
	}

	@Test
	public void changeProfileType() throws Exception {
		avail(275);
		assertTrue(host.runUntil(() -> dialogShowing(R.id.txt_stamina, "Stamina") != null, 10000));
		Dialog dialog = dialogShowing(R.id.txt_stamina, "Stamina");
		dialog.findViewById(R.id.btn_ok).performClick();
		// Tapping OK before choosing a profile gives a toast and leaves the dialog open.
		assertEquals("Please select another.", ShadowToast.getTextOfLatestToast());
		dialog.findViewById(R.id.stamina).performClick();
		dialog.findViewById(R.id.btn_ok).performClick();
		answer("Your profile has been changed.", R.id.btnOk);
		// Choosing stamina sets profile type 2.
		assertEquals(2, GameState.currentGangNew.getProfileType());
		assertEquals("15", text(R.id.txt_rp_value));
	}

	/** Presses and releases back on the dialog; the release comes tracked, as the system sends it. */
	private static void back(Dialog dialog) {
		// Android's Dialog acts on back only when the release is tracked and not canceled. The
		// press marks only its own event object as tracked, so the release is built with
		// FLAG_TRACKING itself.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, KeyEvent.FLAG_TRACKING));
	}

	@Test
	public void theProfileDialogOpensAgainAfterBackClosedIt() throws Exception {
		avail(275);
		assertTrue(host.runUntil(() -> dialogShowing(R.id.txt_stamina, "Stamina") != null, 10000));
		Dialog first = dialogShowing(R.id.txt_stamina, "Stamina");
		back(first);
		assertTrue(host.runUntil(() -> !first.isShowing(), 10000));

		// Taking the same offer again must show the profile dialog once more after back closed the
		// first one.
		avail(275);
		assertTrue(host.runUntil(() -> dialogShowing(R.id.txt_stamina, "Stamina") != null, 10000));
		back(dialogShowing(R.id.txt_stamina, "Stamina"));
	}
}
