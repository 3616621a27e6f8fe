/*
 * Waits in 100 ms steps until splashTime has passed or splashActive goes false, then, even if
 * interrupted, finishes the splash and starts StartGame in a new task.
 */
package com.zenlenix.gangwars2.activities;

import android.content.Intent;

class SplashTimerThread extends Thread{
	final Splash owner;
	SplashTimerThread(Splash activity) {
		super();
		owner = activity;
	}
	public void run() {
		try {
			int waited = 0;
			while (owner.splashActive && (waited < owner.splashTime)) 
			{
				sleep(100);
				if (owner.splashActive) 
				{
					waited += 100;
				}
			}
		} catch (InterruptedException e) {
			// do nothing
		} finally 
		{
			owner.finish();
			Intent i = new Intent(owner.getApplicationContext(),StartGame.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.startActivity(i);
		}
	}
}
