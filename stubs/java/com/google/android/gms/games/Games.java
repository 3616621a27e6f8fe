package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

/**
 * Stand-in for Google Play games services' entry point, which no registry serves: the API, its
 * scope and the parts the app calls, all held on this device.
 */
public final class Games {

	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope();
	public static final Achievements Achievements = new Achievements();
	public static final Players Players = new Players();
	public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();

	private Games() {
	}
}
