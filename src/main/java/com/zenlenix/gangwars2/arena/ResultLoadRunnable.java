/*
 * Shows the fragment's welcome dialog on its activity, and swallows any exception the dialog
 * raises.
 */
package com.zenlenix.gangwars2.arena;

class ResultLoadRunnable implements Runnable {
	final ArenaFragment fragment;

	ResultLoadRunnable(ArenaFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		try {
			fragment.showWelcomeDialog(fragment.getActivity());
		} catch (Exception e) {
		}
	}
}
