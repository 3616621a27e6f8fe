package com.google.android.gms.common;

import android.app.PendingIntent;

/**
 * Stand-in for Google Play services' ConnectionResult, which no registry serves. The stand-in
 * GoogleApiClient always connects, so none is ever handed out; the type is here for the failure
 * callbacks that the app implements.
 */
public class ConnectionResult {

	public boolean hasResolution() {
		return false;
	}

	public PendingIntent getResolution() {
		return null;
	}
}
