package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for Google+'s entry point in Google Play services, which no registry serves: the API
 * and the sign-in scope that the app adds to its GoogleApiClient.
 */
public final class Plus {

	public static final Api API = new Api();
	public static final Scope SCOPE_PLUS_LOGIN = new Scope();

	private Plus() {
	}
}
