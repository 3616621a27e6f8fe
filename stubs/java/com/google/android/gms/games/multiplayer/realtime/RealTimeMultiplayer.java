package com.google.android.gms.games.multiplayer.realtime;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play games services' real-time multiplayer, which no registry serves. Rooms
 * are held in memory on this device: no other device is here, so a new room holds the local
 * player alone. Messages go to the listener of the room's participant they are sent to;
 * callbacks come on the main looper. Nothing goes over the network.
 */
public class RealTimeMultiplayer {

	/** Callback for a sent reliable message; the app passes none. */
	public interface ReliableMessageSentCallback {
	}

	private final Map<String, Room> rooms = new HashMap<String, Room>();
	private final Map<String, RealTimeMessageReceivedListener> listeners = new HashMap<String, RealTimeMessageReceivedListener>();
	private int lastId;

	public synchronized void create(GoogleApiClient client, final RoomConfig config) {
		String participantId = "p_" + (++lastId);
		ArrayList<Participant> participants = new ArrayList<Participant>();
		participants.add(new Participant(participantId, Games.Players.getCurrentPlayerId(client),
				"Local player", Participant.STATUS_JOINED));
		final Room room = new Room("room_" + (++lastId), participantId, participants);
		rooms.put(room.getRoomId(), room);
		listeners.put(participantId, config.messageReceivedListener);
		post(new Runnable() {
			@Override
			public void run() {
				config.roomUpdateListener.onRoomCreated(GamesStatusCodes.STATUS_OK, room);
				config.roomUpdateListener.onRoomConnected(GamesStatusCodes.STATUS_OK, room);
			}
		});
	}

	public synchronized void leave(GoogleApiClient client, final RoomUpdateListener listener, final String roomId) {
		Room room = rooms.remove(roomId);
		if (room != null)
			for (Participant participant : room.getParticipants())
				listeners.remove(participant.getParticipantId());
		post(new Runnable() {
			@Override
			public void run() {
				listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId);
			}
		});
	}

	/**
	 * Hands a copy of the bytes to the recipient's listener and returns a token, or -1 when the
	 * room or the recipient is not there.
	 */
	public synchronized int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback,
			byte[] messageData, String roomId, String recipientParticipantId) {
		Room room = rooms.get(roomId);
		if (room == null)
			return -1;
		String senderId = room.getParticipantId(Games.Players.getCurrentPlayerId(client));
		final RealTimeMessageReceivedListener recipient = listeners.get(recipientParticipantId);
		if (recipient == null || !isIn(room, recipientParticipantId) || recipientParticipantId.equals(senderId))
			return -1;
		final RealTimeMessage message = new RealTimeMessage(senderId, messageData.clone());
		post(new Runnable() {
			@Override
			public void run() {
				recipient.onRealTimeMessageReceived(message);
			}
		});
		return ++lastId;
	}

	private static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}

	private static boolean isIn(Room room, String participantId) {
		for (Participant participant : room.getParticipants())
			if (participant.getParticipantId().equals(participantId))
				return true;
		return false;
	}
}
