package com.zenlenix.gangwars2.arena;

/**
 * Re-posts itself every 500 ms. isRefreshing makes the countdown start only once while the
 * controller has multiple players.
 */
class UpdateTicker implements Runnable {
    final ArenaWaitFragment owner;

    UpdateTicker(ArenaWaitFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.arenaController.hasMultiplePlayers && !owner.isRefreshing) {
                owner.startCountdown();
                owner.isRefreshing = true;
            }
            owner.handler.postDelayed(owner.tickRunnable, 500);
        } catch (Exception e) {
            // An exception skips the repost, so the ticking stops.
            e.printStackTrace();
        }
    }
}
