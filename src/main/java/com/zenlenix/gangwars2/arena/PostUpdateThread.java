/*
 * On a background thread, sends the fight request for the stored id and slot through the fragment,
 * then posts its dashboard task to the main handler.
 */
package com.zenlenix.gangwars2.arena;

class PostUpdateThread extends Thread {
	final FightFragment screen;
	private final long fightId;
	private final int slot;

	PostUpdateThread(FightFragment screen, long fightId, int slot) {

		this.screen = screen;
		this.fightId = fightId;
		this.slot = slot;

	}

	@Override
	public void run() {

		screen.sendFightRequest(fightId, slot);

		screen.mainHandler.post(screen.dashboardTask);

	}

}
