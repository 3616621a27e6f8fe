package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Google Cloud Messaging's broadcast receiver, which no registry serves: it hands
 * each registration or message intent it receives to the app's GCMIntentService.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		GCMRegistrar.deliver(context, new Intent(intent));
	}
}
