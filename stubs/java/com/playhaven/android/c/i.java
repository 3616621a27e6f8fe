package com.playhaven.android.c;

import android.content.Context;

/**
 * Stand-in for a PlayHaven request, under the obfuscated name the code spells; no registry
 * serves it. It reports that the app was opened; there is no server here, so it does nothing.
 */
public class i {

	public void e(Context context) {
	}
}
