/*
 * Runnable that calls refreshAfterFight on the owning fragment, on whatever thread runs it.
 */
package com.zenlenix.gangwars2.arena;

class WarHeaderRunnable implements Runnable {
    final WarFragment owner;

    WarHeaderRunnable(WarFragment fragment)
    {
        owner = fragment;
    }

    public void run()
    {
        owner.refreshAfterFight();
    }
}
