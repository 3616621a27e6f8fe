/*
 * Runnable that calls stopTimer and then loadWarData on the owning fragment, in that order.
 */
package com.zenlenix.gangwars2.arena;

class WarRedrawRunnable implements Runnable {
    final WarFragment owner;

    WarRedrawRunnable(WarFragment fragment)
    {
        owner = fragment;
    }

    public void run()
    {
        owner.stopTimer();
        owner.loadWarData();
    }
}
