package com.zenlenix.gangwars2.arena;

import android.os.Handler;

/**
 * Reposts itself every 1000 ms while timer.countdown is positive. The chain ends at the first run
 * where countdown is 0 or below.
 */
class CountdownRunnable implements Runnable {
    private final Handler handler;
    final ArenaWaitFragment timer;
    CountdownRunnable(ArenaWaitFragment timer, Handler handler) {
        this.timer = timer;
        this.handler = handler;
    }

    public void run() {
        if (timer.countdown > 0) {
            // countdown is still greater than 0
            // update timer on screen
            timer.tick();
            // schedule a new runnable in 1 second
            handler.postDelayed(this, 1000);
        }

    }
}
