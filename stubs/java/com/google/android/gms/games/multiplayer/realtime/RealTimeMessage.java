package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for Google Play games services' RealTimeMessage, which no registry serves: bytes that
 * one participant of an in-memory room sent to another.
 */
public final class RealTimeMessage {

	private final String senderParticipantId;
	private final byte[] messageData;

	RealTimeMessage(String senderParticipantId, byte[] messageData) {
		this.senderParticipantId = senderParticipantId;
		this.messageData = messageData;
	}

	public byte[] getMessageData() {
		return messageData;
	}

	public String getSenderParticipantId() {
		return senderParticipantId;
	}
}
