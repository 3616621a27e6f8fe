/*
 * Runnable that shows the stored message as a long toast in the given context; post it to a
 * main-thread handler, since Toast.makeText needs a thread with a Looper.
 */
package com.zenlenix.gangwars2.arena;

import android.content.Context;
import android.widget.Toast;

class ToastTask2 implements Runnable {
	final GangFragment gangInfo;

	ToastTask2(GangFragment gangInfo, Context context, String message) {
		this.gangInfo = gangInfo;
		this.context = context;
		this.message = message;
	}

	public void run() {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	private final Context context;
	private final String message;
}
