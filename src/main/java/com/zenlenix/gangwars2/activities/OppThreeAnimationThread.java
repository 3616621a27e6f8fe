package com.zenlenix.gangwars2.activities;

/**
 * Calls startAnimation on this new thread, not through owner.handler as HostAnimationThread does.
 * Exceptions are swallowed.
 */
class OppThreeAnimationThread extends Thread {
	private final int animationType;
	final BulletAnimator owner;
	
	OppThreeAnimationThread(BulletAnimator animator, int type) {
		super();
		owner = animator;
		animationType = type;
	}

	@Override
	public void run() {
		try {
			for (int i = 0; i < owner.oppThreeBullets.size(); i++) {
				owner.oppThreeBullets.get(i).startAnimation(
						owner.createOppThreeAnim(animationType));

			}
		} catch (Exception e) {
		}
	}
}
