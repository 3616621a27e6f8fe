/*
 * Runs on the thread that ChatManager.connect starts. It opens an XMPP connection to the host and
 * port from resources, logs in as the player and announces available presence. It then hands the
 * connection to ChatManager and joins the group room. On failure it shows a toast whose text
 * depends on whether the network is up, then returns without marking the chat active.
 */
package com.zenlenix.gangwars2;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.common.AppUtils;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;

class ChatLoginTask implements Runnable {

	final ChatManager chatManager;

	ChatLoginTask(ChatManager chatManager) {
		this.chatManager = chatManager;
	}

	public void run() {
		ConnectionConfiguration config = new ConnectionConfiguration(
				chatManager.context.getString(R.string.chat_host),
				chatManager.context.getResources().getInteger(R.integer.chat_port), "");
		XMPPConnection connection = new XMPPConnection(
				config);
		try {
			// A failed connect is swallowed here; login below then throws, which sends the task
			// down the failure path.
			connection.connect();

		}

		catch (XMPPException e) {

		} catch (Exception e) {

		}
		try {
			connection.getAccountManager();

			connection.login(chatManager.playerName, "CHAT_PASSWORD_PLACEHOLDER");

			connection.sendPacket(new Presence(
					org.jivesoftware.smack.packet.Presence.Type.available));
			chatManager.setConnection(connection);

			connection.getRoster()
					.getEntries();
			
		} catch (Exception e) {
			if (AppUtils.isNetworkAvailable(chatManager.context))
				chatManager.notifyUi(chatManager.context
					.getString(R.string.txt_unable_connect_chat));
			else
				chatManager.notifyUi(chatManager.context
						.getString(R.string.gps_data_settings));
			// Disconnects only when the connect succeeded, so a failed login does not leave an
			// open connection behind.
			if (connection.isConnected())
				connection.disconnect();
			return;
		}
		// Must come after setConnection, which stores the connection in GameState that getRoom
		// needs to build the room.
		chatManager.joinRoom();
		chatManager.active = true;
	}

}
