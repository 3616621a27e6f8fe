package com.zenlenix.gangwars2.activities;

/**
 * Hops to owner.handler, as HostAnimationThread does, and animates the bullets on its thread.
 */
class OppTwoAnimationThread extends Thread {
	private final int animationType;
	final BulletAnimator owner;
	
	OppTwoAnimationThread(BulletAnimator animator, int type) {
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
					for (int i = 0; i < owner.oppTwoBullets.size(); i++) {
						owner.oppTwoBullets.get(i).startAnimation(
								owner.createOppTwoAnim(animationType));

					}
				} catch (Exception e) {
				}
			}
		});
	}
}
