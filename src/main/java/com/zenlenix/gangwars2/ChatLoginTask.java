package com.zenlenix.gangwars2;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.common.AppUtils;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;

class ChatLoginTask implements Runnable {

	final ChatManager chatManager;

	ChatLoginTask(ChatManager chatmanager) {
		this.chatManager = chatmanager;
	}

	public void run() {
		ConnectionConfiguration connectionconfiguration = new ConnectionConfiguration(
				chatManager.context.getString(R.string.chat_host),
				chatManager.context.getResources().getInteger(R.integer.chat_port), "");
		XMPPConnection xmppconnection = new XMPPConnection(
				connectionconfiguration);
		try {
			xmppconnection.connect();

		}

		catch (XMPPException e) {

		} catch (Exception e) {

		}
		try {
			xmppconnection.getAccountManager();

			xmppconnection.login(chatManager.playerName, "CHAT_PASSWORD_PLACEHOLDER");

			xmppconnection.sendPacket(new Presence(
					org.jivesoftware.smack.packet.Presence.Type.available));
			chatManager.setConnection(xmppconnection);

			xmppconnection.getRoster()
					.getEntries();
			
		} catch (Exception e) {
			if (AppUtils.isNetworkAvailable(chatManager.context))
				chatManager.notifyUi(chatManager.context
					.getString(R.string.txt_unable_connect_chat));
			else
				chatManager.notifyUi(chatManager.context
						.getString(R.string.gps_data_settings));
			if (xmppconnection.isConnected())
				xmppconnection.disconnect();
			return;
		}
		chatManager.joinRoom();
		chatManager.active = true;
	}

}
