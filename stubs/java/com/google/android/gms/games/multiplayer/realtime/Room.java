package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

/**
 * Stand-in for Google Play games services' Room, which no registry serves: a real-time room held
 * in memory by the stand-in RealTimeMultiplayer.
 */
public final class Room {

	private final String roomId;
	private final String creatorId;
	private final ArrayList<Participant> participants;

	Room(String roomId, String creatorId, ArrayList<Participant> participants) {
		this.roomId = roomId;
		this.creatorId = creatorId;
		this.participants = participants;
	}

	public String getRoomId() {
		return roomId;
	}

	public String getCreatorId() {
		return creatorId;
	}

	/** The participant id of the given player in this room, or null if he is not in it. */
	public String getParticipantId(String playerId) {
		for (Participant participant : participants)
			if (participant.getPlayerId().equals(playerId))
				return participant.getParticipantId();
		return null;
	}

	public ArrayList<Participant> getParticipants() {
		return new ArrayList<Participant>(participants);
	}
}
