/*
 * Drives the dashboard's live chat through a Robolectric host against a locally started chat
 * server, with a second XMPP client joining the same multi-user room as another occupant. Each
 * test resets the static connection and request queue in GameState, builds a fresh Host, and
 * starts and stops its own ChatServer, so a test that starts none sees the connection fail.
 * Helpers open the chat panel once the chat manager turns active, join the second client, and type
 * and send a line. Assertions poll with runUntil because the chat work finishes asynchronously.
 */
package com.zenlenix.gangwars2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.Host;
import com.zenlenix.gangwars2.common.GameState;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import chatserver.ChatServer;

/** The live chat against the chat server stand-in, with another occupant. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

	private Host host;
	private XMPPConnection other;

	@Before
	public void start() throws Exception {
		// The connection and queue are static, so a connection or a queued line from an earlier
		// test would otherwise leak into this test's counts.
		GameState.xmppConnection = null;
		GameState.requestQueue.clear();
		host = new Host();
	}

	@After
	public void stopAll() {
		// other stays null in tests that never join the second client, such as the one run without
		// a server.
		if (other != null) {
			other.disconnect();
		}
		host.stop();
	}

	private DashBoard openChat() throws Exception {
		DashBoard dashBoard = host.startToDashBoard();
		// The chat button is clicked only after the manager reports active, within ten seconds, so
		// the panel opens on a live connection.
		assertTrue(host.runUntil(() -> dashBoard.chatManager.active, 10000));
		dashBoard.findViewById(R.id.btn_livechatbtn).performClick();
		assertTrue(host.runUntil(() -> dashBoard.chatFragment != null && dashBoard.chatFragment.isVisible(), 5000));
		return dashBoard;
	}

	/** Vinnie, a second chat client, in the room. */
	private MultiUserChat vinnie(DashBoard dashBoard) throws Exception {
		// Uses the host and port the app reads from its own resources, so both clients reach the
		// one server this test started.
		other = new XMPPConnection(new ConnectionConfiguration(dashBoard.getString(R.string.chat_host),
				dashBoard.getResources().getInteger(R.integer.chat_port), ""));
		other.connect();
		other.login("Vinnie", "secret");
		MultiUserChat room = new MultiUserChat(other, "livechat@conference.chat.example");
		// Joining under the nickname Vinnie makes his lines arrive in the app's queue as "Vinnie:
		// ...".
		room.join("Vinnie");
		return room;
	}

	private static void send(DashBoard dashBoard, String line) {
		((EditText) dashBoard.findViewById(R.id.chat_editText)).setText(line);
		// Sending goes through the button's click handler, so the blank check and the clearing of
		// the field run just as they do for a player.
		dashBoard.findViewById(R.id.btn_intemate).performClick();
	}

	@Test
	public void playerSendsALineAndReadsAnotherOccupantsButNoBlankLine() throws Exception {
		ChatServer chat = ChatServer.start();
		try {
			DashBoard dashBoard = openChat();
			MultiUserChat room = vinnie(dashBoard);

			// Three spaces count as blank: the toast appears and nothing is queued, which the
			// exact queue size of 2 later confirms.
			send(dashBoard, "   ");
			assertTrue(host.runUntil(() -> "Please enter a message.".equals(ShadowToast.getTextOfLatestToast()), 5000));
			send(dashBoard, "hi all");
			Message heard = room.nextMessage(5000);
			// The player's line reaches the room under the nickname Player, and the input field is
			// emptied after the send.
			assertEquals("livechat@conference.chat.example/Player", heard.getFrom());
			assertEquals("hi all", heard.getBody());
			assertEquals("", ((EditText) dashBoard.findViewById(R.id.chat_editText)).getText().toString());

			room.sendMessage("hello Player");
			assertTrue(host.runUntil(() -> GameState.requestQueue.size() == 2, 5000));
			// The queue keeps both lines in arrival order as nickname, colon and body, so the
			// indicator reads 2 and the list has two rows.
			assertEquals("[Player: hi all, Vinnie: hello Player]", GameState.requestQueue.toString());
			assertTrue(host.runUntil(() -> "2".equals(((TextView) dashBoard.findViewById(R.id.txt_chatIndicator)).getText().toString()), 5000));
			assertEquals(2, ((ListView) dashBoard.findViewById(R.id.listMessages)).getChildCount());
		} finally {
			chat.stop();
		}
	}

	@Test
	public void theHomeScreensListShowsWhatAnotherOccupantSays() throws Exception {
		ChatServer chat = ChatServer.start();
		try {
			DashBoard dashBoard = host.startToDashBoard();
			assertTrue(host.runUntil(() -> dashBoard.chatManager.active, 10000));
			vinnie(dashBoard).sendMessage("hello Player");
			ListView home = (ListView) dashBoard.findViewById(R.id.listMessages_2);
			// The chat panel is never opened here, so the line reaches the home screen's own list,
			// and unreadCount stays 0.
			assertTrue(host.runUntil(() -> home.getChildCount() == 1, 5000));
			assertEquals("Vinnie: hello Player", ((TextView) home.getChildAt(0)).getText().toString());
			assertEquals(0, dashBoard.chatManager.unreadCount);
		} finally {
			chat.stop();
		}
	}

	@Test
	public void withoutAChatServerSendingShowsTheErrorAndOkLeavesTheChat() throws Exception {
		// No ChatServer is started, so the connection attempt fails within ten seconds and the
		// manager stays inactive.
		DashBoard dashBoard = host.startToDashBoard();
		assertTrue(host.runUntil(() -> "Unable to connect to chat.".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertFalse(dashBoard.chatManager.active);
		dashBoard.findViewById(R.id.btn_livechatbtn).performClick();
		assertTrue(host.runUntil(() -> dashBoard.chatFragment != null && dashBoard.chatFragment.isVisible(), 5000));
		// Sending while disconnected shows the error dialog instead of queuing the line. Pressing
		// Ok closes the chat, which removes the input field and leaves the queue empty.
		send(dashBoard, "hi all");
		assertTrue(host.runUntil(() -> StartGameTest.dialogSaying("Unable to connect to chat.") != null, 5000));
		StartGameTest.dialogSaying("Unable to connect to chat.").findViewById(R.id.btnOk).performClick();
		assertTrue(host.runUntil(() -> dashBoard.findViewById(R.id.btn_livechatbtn) != null, 5000));
		assertNull(dashBoard.findViewById(R.id.chat_editText));
		assertTrue(GameState.requestQueue.isEmpty());
	}
}
