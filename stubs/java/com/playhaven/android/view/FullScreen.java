package com.playhaven.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.playhaven.android.Placement;
import com.playhaven.android.data.Reward;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Stand-in for PlayHaven's full-screen content activity, which no registry serves. There is no
 * ad server here: it closes at once and hands back, in the result's "data" bundle under
 * "data.reward", the rewards that its placement grants. Those come from the data file
 * playhaven/rewards.json on the class path (stubs/resources): an object whose keys are placement
 * tags and whose values are lists of {"tag", "quantity"}. A placement not in the file grants
 * nothing. As the ad service rewards a placement once, a placement grants once a day: the day it
 * last granted is kept in the app's preferences, and it grants nothing again that day (a day's
 * two placements, dayN_a and dayN_b, count as one). Nothing goes over the network.
 */
public class FullScreen extends Activity {

	private static final String DATA_FILE = "playhaven/rewards.json";
	private static final String PLACEMENT = "placement";
	private static final String PREFS = "playhaven";

	public static Intent a(Context context, Placement placement) {
		return a(context, placement.a());
	}

	public static Intent a(Context context, String placementTag) {
		return new Intent(context, FullScreen.class).putExtra(PLACEMENT, placementTag);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = new Bundle();
		String placementTag = getIntent().getStringExtra(PLACEMENT);
		// The day a placement last granted, under its tag less a day placement's _a or _b
		String granted = placementTag.replaceFirst("^(day\\d+)_[ab]$", "$1");
		String today = LocalDate.now().toString();
		SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		ArrayList<Reward> rewards = today.equals(prefs.getString(granted, null)) ? new ArrayList<Reward>() : rewards(placementTag);
		if (!rewards.isEmpty()) {
			prefs.edit().putString(granted, today).commit();
		}
		data.putParcelableArrayList("data.reward", rewards);
		setResult(RESULT_OK, new Intent().putExtra("data", data));
		finish();
	}

	private static ArrayList<Reward> rewards(String placementTag) {
		ArrayList<Reward> rewards = new ArrayList<Reward>();
		try {
			InputStream in = FullScreen.class.getClassLoader().getResourceAsStream(DATA_FILE);
			JSONArray granted;
			try {
				granted = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).optJSONArray(placementTag);
			} finally {
				in.close();
			}
			for (int n = 0; granted != null && n < granted.length(); n++) {
				JSONObject reward = granted.getJSONObject(n);
				rewards.add(new Reward(reward.getString("tag"), reward.getDouble("quantity")));
			}
		} catch (IOException e) {
			Log.e("FullScreen", DATA_FILE, e);
		} catch (JSONException e) {
			Log.e("FullScreen", DATA_FILE, e);
		}
		return rewards;
	}
}
