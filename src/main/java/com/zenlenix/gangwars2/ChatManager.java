/*
 * Holds the chat state shared by the login task, the message listener and the UI runnables: player
 * name, unread count, active flag and a Handler. connect starts ChatLoginTask, which calls
 * setConnection and then joinRoom. setConnection registers IncomingMessageListener for group-chat
 * messages; the listener increments unreadCount, posts refreshTask and calls addLogEntry. notifyUi
 * and showToast route messages to the UI thread. Every method swallows its exceptions.
 */
package com.zenlenix.gangwars2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.zenlenix.gangwars2.common.GameState;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;

public class ChatManager {
	Context context;
	public String playerName = "";
	public boolean notifications = false;
	public int unreadCount = 0;
	public boolean active = false;
	/**
	 * Bound to the looper of the thread that builds the manager, so refreshTask posted from the
	 * listener's thread runs there.
	 */
	Handler handler = new Handler();
	Runnable refreshTask = new UnreadBadgeUpdater(this);

	private MultiUserChat room;

	public ChatManager(Context activityContext, boolean notificationsEnabled) {
		context = activityContext;
		notifications = notificationsEnabled;
		// GameState.currentGangNew must be set before construction, or this throws.
		playerName = com.melviren.roleplayinggame.utils.GameState.currentGangNew.getName();
	}

	void notifyUi(String msg) {
		try {
			((Activity)context).runOnUiThread(new UiNotifyTask(this, msg));
		}
		catch(Exception e) {

		}
	}

	/**
	 * Keeps at most 50 lines in GameState.requestQueue by dropping index 0 when full. For example,
	 * at 50 entries one is removed, leaving 49, and the new line is appended at index 49, giving
	 * 50 again.
	 */
	final void addLogEntry(String senderName, String message) {
		try {
			if (GameState.requestQueue.size() < 50) {
				GameState.requestQueue.add(senderName + ": " + message);
			} else {
				GameState.requestQueue.remove(0);
				GameState.requestQueue.add(GameState.requestQueue.size(), senderName + ": " + message);
			}
		} catch (Exception e) {
		}

	}

	final void showToast(String msg) {
		try {
			// The new Handler binds to the calling thread's looper; notifyUi reaches this through
			// runOnUiThread, so the toast is posted to the UI thread.
			new Handler().post(new ToastTask(this, msg));
		}
		catch(Exception e) {

		}
	}

	final void joinRoom() {
		try {
			getRoom().join(playerName);
		} catch (Exception e) {

		}
	}

	public void connect() {
		new Thread(new ChatLoginTask(this)).start(); //Forks a new thread to do this.

	}

	public void setConnection(XMPPConnection connection) {
		try{
			GameState.xmppConnection = connection;
			if (connection != null) {
				MessageTypeFilter filter = new MessageTypeFilter(Message.Type.groupchat);
				PacketListener packetListener = new IncomingMessageListener(this);

				connection.addPacketListener(packetListener, filter);
			}
		}
		catch(Exception e) {

		}
	}

	public MultiUserChat getRoom() {
		try{
			// The room is created once and reused, so setConnection must have stored
			// GameState.xmppConnection before the first call.
			if (room == null) {
				room = new MultiUserChat(GameState.xmppConnection,	"livechat@conference.chat.example");
			}
		}
		catch(Exception e) {

		}
		return room;
	}

}
