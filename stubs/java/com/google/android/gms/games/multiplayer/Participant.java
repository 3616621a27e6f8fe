package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for Google Play games services' Participant, which no registry serves: a player in
 * a real-time room held in memory by the stand-in RealTimeMultiplayer.
 */
public class Participant {

	public static final int STATUS_JOINED = 2;

	private final String participantId;
	private final String playerId;
	private final String displayName;
	private final int status;

	public Participant(String participantId, String playerId, String displayName, int status) {
		this.participantId = participantId;
		this.playerId = playerId;
		this.displayName = displayName;
		this.status = status;
	}

	public String getParticipantId() {
		return participantId;
	}

	/** The id of the signed-in player this participant stands for. */
	public String getPlayerId() {
		return playerId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getStatus() {
		return status;
	}
}
