package com.zenlenix.gangwars2;

import android.os.Looper;
import android.widget.Toast;

// Shows a toast from its own looper thread when the application crashes.
class CrashNotifier extends Thread
{
	final RPGSApplication app;

	CrashNotifier(RPGSApplication app)
	{
		super();
		this.app = app;
	}

	public void run()
	{
		try{
			Looper.prepare();
			Toast.makeText(this.app.context, "Application Crashed! Saving Stats", Toast.LENGTH_LONG).show();
			Looper.loop();
		}
		catch(Exception e) {

		}
	}
}
