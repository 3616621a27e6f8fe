/*
 * Exercises the Social screen reached from DashBoard: the invitations list, friend-code invites
 * and the Facebook friends dialog, against the pages served by Host's server. A test changes a
 * page's JSON before the screen asks for it, to steer what the screen shows. Tests reset
 * GameState.friendList to null where the friends must be fetched again.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.melviren.roleplayinggame.utils.GameState;
import com.quarorio.games.dtmafia.gangster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Social screen, its invitations and its Facebook friends. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest extends DashBoardScreens {

	private void openSocial() throws InterruptedException {
		tapTo(GangInvitationFragment.class, R.id.btn_socialbtn);
		awaitLoaded();
	}

	/** The invite button of the friend row that names the friend, in the Facebook friends dialog. */
	private Button friendButton(String name) {
		// Takes weapon_List's first child, whose first child holds one row per friend. Each row is
		// matched on txtFriendName and its btninvite is returned, or null while no row has the
		// name yet, so await can poll until the rows are built.
		ViewGroup list = (ViewGroup) ((ViewGroup) shown(R.id.weapon_List)).getChildAt(0);
		ViewGroup rows = (ViewGroup) list.getChildAt(0);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (((android.widget.TextView) row.findViewById(R.id.txtFriendName)).getText().toString().equals(name)) {
				return (Button) row.findViewById(R.id.btninvite);
			}
		}
		return null;
	}

	@Test
	public void friendsAlreadyPlayingAreMarked() throws Exception {
		GameState.friendList = null;
		JsonArray playing = new JsonArray();
		playing.add(new JsonPrimitive("100003"));
		// The server's playing list names Facebook id 100003. The first dialog still labels Joey
		// Russo Invite. Only after closing it, going home and reopening Social does his row read
		// Already Gang Member, while Sal Vitale stays Invite.
		host.server.page("getsocialmediafriends.aspx").add("SocialMediaFriend", playing);
		openSocial();
		tap(R.id.btn_invite_fb);
		await(() -> shown(R.id.weapon_List) != null && friendButton("Joey Russo") != null);
		assertEquals("Invite", friendButton("Joey Russo").getText().toString());

		tap(R.id.img_close, R.id.rl_homeBtn);
		openSocial();
		tap(R.id.btn_invite_fb);
		await(() -> shown(R.id.weapon_List) != null && friendButton("Joey Russo") != null);
		assertEquals("Already Gang Member", friendButton("Joey Russo").getText().toString());
		assertEquals("Invite", friendButton("Sal Vitale").getText().toString());
	}

	@Test
	public void invitationsAreAcceptedAndRejectedOneByOne() throws Exception {
		openSocial();
		tap(R.id.btn_invitations);
		// There are three invitations. Accepting the first, Vinnie, grows the gang from 1 to 2
		// members and leaves two rows. Rejecting the second of those leaves Rosa alone, and the
		// gang size stays 2.
		await(() -> shown(R.id.ll_invitations) != null && rows(R.id.ll_invitations) == 3);
		assertEquals("Vinnie", ((android.widget.TextView) row(R.id.ll_invitations, 0).findViewById(R.id.txtFriendName)).getText().toString());

		row(R.id.ll_invitations, 0).findViewById(R.id.btnaccept).performClick();
		await(() -> rows(R.id.ll_invitations) == 2);
		assertEquals(2, GameState.currentGangNew.getGangSize());
		// A Facebook invitation goes by its invitor's Facebook id.
		row(R.id.ll_invitations, 1).findViewById(R.id.btnreject).performClick();
		await(() -> rows(R.id.ll_invitations) == 1);
		assertEquals("Rosa", ((android.widget.TextView) row(R.id.ll_invitations, 0).findViewById(R.id.txtFriendName)).getText().toString());
		assertEquals(2, GameState.currentGangNew.getGangSize());
	}

	@Test
	public void allInvitationsAreAcceptedOrRejectedAtOnceUnlessTheServerRefuses() throws Exception {
		openSocial();
		tap(R.id.btn_invitations, R.id.btnAcceptAll);
		answer(dashBoard.getString(R.string.msg_invitation_allaccepted), R.id.btnOk);
		// A gang of 1 plus all three invitations gives 4 members, and the list is then hidden.
		assertEquals(4, GameState.currentGangNew.getGangSize());
		assertFalse(shown(R.id.ll_invitations).isShown());

		// With an info text other than success, reject-all is refused and that text becomes the
		// dialog's message. Once info reads success again, the all-rejected message follows.
		host.server.page("rejectInvitations.aspx").addProperty("info", "Try again later.");
		tap(R.id.img_close, R.id.btn_invitations, R.id.btnRejectAll);
		answer("Try again later.", R.id.btnOk);
		host.server.page("rejectInvitations.aspx").addProperty("info", "success");
		tap(R.id.btnRejectAll);
		answer(dashBoard.getString(R.string.msg_invitation_allrejected), R.id.btnOk);
	}

	@Test
	public void inviteByFriendCode() throws Exception {
		openSocial();
		tap(R.id.btn_invite_fc);
		// With et_fc empty, the invite is refused by a dialog. Once a code is typed, the toast
		// shows the success text, or the server's info text when its status is failure.
		answer("Please enter Friend Code", R.id.btnOk);

		((EditText) shown(R.id.et_fc)).setText("ROSA3");
		tap(R.id.btn_invite_fc);
		awaitToast("User invited successfully");

		host.server.page("inviteMemberByFriendCode.aspx").addProperty("status", "failure");
		host.server.page("inviteMemberByFriendCode.aspx").addProperty("info", "No player has that friend code.");
		tap(R.id.btn_invite_fc);
		awaitToast("No player has that friend code.");
	}

	@Test
	public void inviteFacebookFriendLogsInAndSendsTheRequest() throws Exception {
		GameState.friendList = null;
		openSocial();
		tap(R.id.btn_invite_fb);
		await(() -> shown(R.id.weapon_List) != null && friendButton("Sal Vitale") != null);
		// Opening the friends dialog logs in first, so the Facebook id 100001 becomes
		// GameState.userName and the fetched friends start with Joey Russo.
		assertEquals("100001", GameState.userName);
		assertEquals("Joey Russo", GameState.friendList.get(0).getName());

		friendButton("Sal Vitale").performClick();
		awaitToast("Request sent to Sal Vitale");
		assertEquals("Request Sent", friendButton("Sal Vitale").getText().toString());
	}

	@Test
	public void facebookLoginButtonLogsInAndHides() throws Exception {
		assertEquals("", GameState.userName);
		openSocial();
		assertTrue(shown(R.id.btnfblogin).isShown());
		tap(R.id.btnfblogin);
		await(() -> !shown(R.id.btnfblogin).isShown());
		assertEquals("100001", GameState.userName);
	}
}
