package com.facebook;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's Session, which no registry serves in a usable form. Logins here
 * go through com.facebook.a.e, so no session of this kind is ever opened.
 */
public class Session {

	public static Session getActiveSession() {
		return null;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}
}
