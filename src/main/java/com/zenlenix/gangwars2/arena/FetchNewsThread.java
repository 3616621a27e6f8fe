/*
 * Runs fetchNews off the UI thread, then posts finishLoadingRunnable to the fragment's handler to
 * show results.
 */
package com.zenlenix.gangwars2.arena;

class FetchNewsThread extends Thread
	{
		final NewsFragment fragment;
		FetchNewsThread(NewsFragment fragment) {
		this.fragment = fragment;	
		}
		
		public void run() 
		{
			fragment.fetchNews();
			fragment.handler.post(fragment.finishLoadingRunnable);
		}	   
     }
