package com.playhaven.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for PlayHaven's Placement, which no registry serves: a content unit named by its tag.
 * There is no ad server here: preloading loads it at once and tells its listener on the main
 * looper. Nothing goes over the network.
 */
public class Placement {

	private final String tag;
	private c_2 listener;

	public Placement(String tag) {
		this.tag = tag;
	}

	public String a() {
		return tag;
	}

	public void a(c_2 listener) {
		this.listener = listener;
	}

	public void a(Context context) {
		final c_2 loadedListener = listener;
		if (loadedListener == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loadedListener.a(Placement.this);
			}
		});
	}
}
