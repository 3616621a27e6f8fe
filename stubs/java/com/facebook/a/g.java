package com.facebook.a;

import android.os.Bundle;

/**
 * Stand-in for a class of the old Facebook Android SDK, under the obfuscated name the code
 * spells; no registry serves it. It is the callback of a login or a dialog opened through e:
 * cancelled, completed with its values, or failed with a dialog or a Facebook error.
 */
public interface g {

	void a();

	void a(Bundle values);

	void a(d e);

	void a(i e);
}
