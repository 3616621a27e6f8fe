package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for Google Play games services' room listener, which no registry serves. The stand-in
 * RealTimeMultiplayer calls onRoomCreated, onRoomConnected and onLeftRoom.
 */
public interface RoomUpdateListener {

	void onRoomCreated(int statusCode, Room room);

	void onJoinedRoom(int statusCode, Room room);

	void onLeftRoom(int statusCode, String roomId);

	void onRoomConnected(int statusCode, Room room);
}
