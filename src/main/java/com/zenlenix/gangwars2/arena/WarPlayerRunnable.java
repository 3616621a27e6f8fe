/*
 * Runnable that calls finishWar on the owning fragment, on whatever thread runs it.
 */
package com.zenlenix.gangwars2.arena;

class WarPlayerRunnable implements Runnable {
    final WarFragment owner;

    WarPlayerRunnable(WarFragment fragment)
    {
        owner = fragment;
    }

    public void run()
    {
        owner.finishWar();
    }
}
