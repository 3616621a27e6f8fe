/*
 * Background thread that sends a server delete request for the fragment's lastNewsId, read when
 * run.
 */
package com.zenlenix.gangwars2.arena;

class DeleteNewsThread extends Thread
   {
	   final NewsFragment fragment;
	   DeleteNewsThread(NewsFragment fragment)
	   {
		   this.fragment = fragment;
	   }
	   public void run(){
		   fragment.deleteNews(fragment.lastNewsId);
	   }
   }
