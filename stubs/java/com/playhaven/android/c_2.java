package com.playhaven.android;

import android.os.Bundle;

import com.playhaven.android.view.q;

/**
 * Stand-in for a PlayHaven listener, under the obfuscated name the code spells; no registry
 * serves it. A placement tells it that it has loaded, failed, or been dismissed.
 */
public interface c_2 {

	void a(Placement placement);

	void a(Placement placement, g failure);

	void a(Placement placement, q dismissType, Bundle data);
}
