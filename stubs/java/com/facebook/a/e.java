package com.facebook.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.bv;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for a class of the old Facebook Android SDK, under the obfuscated name the code
 * spells; no registry serves it. It is the login session: it keeps the access token and its
 * expiry (milliseconds since 1970, 0 for none). There is no Facebook here: a login completes at
 * once with a new token that lasts 60 days, and a dialog completes at once, an "apprequests"
 * dialog with a new request id. Listeners hear of it on the main looper. Nothing goes over the
 * network.
 */
public class e {

	private static final long TOKEN_LIFETIME_SECONDS = 60L * 24 * 60 * 60;

	private final bv session = new bv();
	private final Random random = new Random();
	private String accessToken;
	private long accessExpires;

	public void a(Activity activity, String[] permissions, int activityCode, g listener) {
		accessToken = UUID.randomUUID().toString().replace("-", "");
		accessExpires = System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(TOKEN_LIFETIME_SECONDS));
		complete(listener, values);
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, g listener) {
		a(activity, permissions, activityCode, listener);
	}

	public void a(Context context, String action, Bundle parameters, g listener) {
		Bundle values = new Bundle();
		values.putString("request", String.valueOf(1 + random.nextInt(Integer.MAX_VALUE - 1)));
		complete(listener, values);
	}

	public void a(String token) {
		accessToken = token;
	}

	public void a(long expires) {
		accessExpires = expires;
	}

	/** True while there is a token that has not expired. */
	public boolean a() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public boolean isLoggedIn() {
		return a();
	}

	public String c() {
		return accessToken;
	}

	public long d() {
		return accessExpires;
	}

	/** The logged-in session, or null when there is none. */
	public bv b() {
		return a() ? session : null;
	}

	public bv getSession() {
		return b();
	}

	private static void complete(final g listener, final Bundle values) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.a(values);
			}
		});
	}
}
