package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

/**
 * Stand-in for Google Play games services' RoomConfig, which no registry serves: the listeners
 * of a room to create. No other device is here to match with, so the auto-match criteria and the
 * status listener are taken and not used.
 */
public final class RoomConfig {

	public static Bundle createAutoMatchCriteria(int minPlayers, int maxPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt("min_automatch_players", minPlayers);
		criteria.putInt("max_automatch_players", maxPlayers);
		criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
		return criteria;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(listener);
	}

	public static final class Builder {

		private final RoomConfig config = new RoomConfig();

		Builder(RoomUpdateListener listener) {
			config.roomUpdateListener = listener;
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			config.messageReceivedListener = listener;
			return this;
		}

		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			return this;
		}

		public RoomConfig build() {
			return config;
		}
	}

	RoomUpdateListener roomUpdateListener;
	RealTimeMessageReceivedListener messageReceivedListener;

	private RoomConfig() {
	}
}
