/*
 * Posted to the fragment's handler after a tab load; dismisses the dialog and redraws the list.
 */
package com.zenlenix.gangwars2.arena;

class HideLoadingRunnable implements Runnable{
		final NewsFragment fragment;
		HideLoadingRunnable(NewsFragment fragment){
			this.fragment = fragment;
		}
		public void run() {
			fragment.hideLoadingAndRefresh();
		}
	}
