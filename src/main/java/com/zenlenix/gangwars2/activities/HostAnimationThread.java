/*
 * Worker thread whose only job is to post a HostAnimationRunnable to the animator's handler, so
 * the animation starts on that handler's thread.
 */
package com.zenlenix.gangwars2.activities;

class HostAnimationThread extends Thread {
	private final int animationType;
	final BulletAnimator owner;
	
	HostAnimationThread(BulletAnimator animator, int type) {
		super();
		owner = animator;
		animationType = type;
	}

	@Override
	public void run() {
		owner.handler.post(new HostAnimationRunnable(this, animationType));
	}
}
