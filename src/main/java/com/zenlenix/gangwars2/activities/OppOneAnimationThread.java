package com.zenlenix.gangwars2.activities;

/**
 * Calls startAnimation on this new thread, not through owner.handler as HostAnimationThread does.
 */
class OppOneAnimationThread extends Thread {
	private final int animationType;
	final BulletAnimator owner;
	
	OppOneAnimationThread(BulletAnimator animator, int type) {
		super();
		owner = animator;
		animationType = type;
	}

	@Override
	public void run() {
		try {
			for (int i = 0; i < owner.oppOneBullets.size(); i++) {
				owner.oppOneBullets.get(i).startAnimation(
						owner.createOppOneAnim(animationType));

			}
		} catch (Exception e) {
		}
	}
}
