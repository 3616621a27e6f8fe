package com.zenlenix.gangwars2.arena;

/**
 * Posted after fetching news; calls finishLoading to dismiss the dialog and show the all tab.
 */
class ShowNewsRunnable implements Runnable{
		final NewsFragment fragment;
		ShowNewsRunnable(NewsFragment fragment){
			this.fragment=fragment;
		}
		  public void run() {
				fragment.finishLoading(true);
			}
}
