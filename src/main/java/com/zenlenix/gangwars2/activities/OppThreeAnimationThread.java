package com.zenlenix.gangwars2.activities;

/**
 * Hops to owner.handler, as HostAnimationThread does, and animates the bullets on its thread.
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
		owner.handler.post(new Runnable() {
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
		});
	}
}
