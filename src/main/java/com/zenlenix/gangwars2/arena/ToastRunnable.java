/*
 * Wraps a long Toast of a fixed message in a Runnable, so code holding a handler can post it and
 * have the toast shown on that handler's thread.
 */
package com.zenlenix.gangwars2.arena;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	final FightFragment screen;
	private final Context context;
	private final String message;

	ToastRunnable(FightFragment screen, Context context, String message) {
		this.screen = screen;
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();

	}

}
