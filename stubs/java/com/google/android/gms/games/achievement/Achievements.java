package com.google.android.gms.games.achievement;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play games services' Achievements, which no registry serves. Unlocked
 * achievement ids are recorded in the app's preferences; the achievements screen is an intent
 * that lists them. Nothing goes over the network.
 */
public class Achievements {

	private static final String PREFS = "games";
	private static final String UNLOCKED = "unlocked_achievements";

	public void unlock(GoogleApiClient client, String id) {
		Set<String> unlocked = unlocked(client.getContext());
		unlocked.add(id);
		client.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putStringSet(UNLOCKED, unlocked).commit();
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		Set<String> unlocked = unlocked(client.getContext());
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
				.putExtra("unlocked", unlocked.toArray(new String[unlocked.size()]));
	}

	private static Set<String> unlocked(Context context) {
		return new HashSet<String>(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
				.getStringSet(UNLOCKED, new HashSet<String>()));
	}
}
