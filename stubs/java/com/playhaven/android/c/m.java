package com.playhaven.android.c;

import android.content.Context;

import com.playhaven.android.data.Purchase;

/**
 * Stand-in for a PlayHaven request, under the obfuscated name the code spells; no registry
 * serves it. It tracks a purchase's outcome; there is no server here, so it does nothing.
 */
public class m {

	public m(Purchase purchase) {
	}

	public void e(Context context) {
	}
}
