/*
 * Appends one news type to the fragment's displayed list off the UI thread, then posts
 * hideLoadingRunnable to redraw.
 */
package com.zenlenix.gangwars2.arena;

class LoadTabThread extends Thread{
		
		final NewsFragment fragment;
		private final int newsType;
		LoadTabThread(NewsFragment fragment, int newsType) {
			this.fragment = fragment;
			this.newsType=newsType;
		}
		
		public void run(){
			fragment.addNewsOfType(newsType);
			fragment.handler.post(fragment.hideLoadingRunnable);
		}
	}
