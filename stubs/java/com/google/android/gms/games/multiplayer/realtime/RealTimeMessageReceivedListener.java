package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for Google Play games services' message listener, which no registry serves.
 */
public interface RealTimeMessageReceivedListener {

	void onRealTimeMessageReceived(RealTimeMessage message);
}
