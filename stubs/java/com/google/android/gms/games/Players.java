package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play games services' Players, which no registry serves. There is no
 * account here, so the signed-in player is the one local player.
 */
public class Players {

	public String getCurrentPlayerId(GoogleApiClient client) {
		return "local_player";
	}
}
