/*
 * Group-chat listener registered by ChatManager.setConnection. Each message with a body counts as
 * unread, posts the badge refresh and is logged under the sender's nickname.
 */
package com.zenlenix.gangwars2;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class IncomingMessageListener implements	PacketListener {
	final ChatManager chatManager;

	IncomingMessageListener(ChatManager chatmanager) {
		this.chatManager = chatmanager;
	}

	public void processPacket(Packet packet) {
		chatManager.active = true;
		Message message = (Message) packet;

		if (message.getBody() != null) {
			chatManager.unreadCount++;
			try {
				chatManager.handler.post(chatManager.refreshTask);
			} catch (Exception e) {

			}
			String playerName = message.getFrom();
			// Keeps the text after the first "/", for example "room@host/Ann" gives "Ann". An
			// address with no "/" is kept whole, because indexOf returns -1.
			playerName = playerName.substring(playerName.indexOf("/") + 1,	playerName.length());
			chatManager.addLogEntry(playerName, message.getBody());
		}
	}
}
