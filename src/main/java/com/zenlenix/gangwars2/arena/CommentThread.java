/*
 * Sends one wall post off the UI thread, then posts commentDoneTask so showWallTab runs on
 * mainHandler's thread after commentStatus is set.
 */
package com.zenlenix.gangwars2.arena;

class CommentThread extends Thread {
	final NeighborhoodFragment fragment;

	private final String text;

	CommentThread(NeighborhoodFragment fragment, String text) {
		this.fragment = fragment;
		this.text = text;
	}

	@Override
	public void run() {
		fragment.sendCommentRequest(text);

		fragment.mainHandler.post(fragment.commentDoneTask);
	}
}
