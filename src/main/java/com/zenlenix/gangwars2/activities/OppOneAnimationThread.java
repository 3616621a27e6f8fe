package com.zenlenix.gangwars2.activities;

/**
 * Hops to owner.handler, as HostAnimationThread does, and animates the bullets on its thread.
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
		owner.handler.post(new Runnable() {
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
		});
	}
}
