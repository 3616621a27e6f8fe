/*
 * Runnable that calls refreshWarView on the owning fragment, on whatever thread runs it.
 */
package com.zenlenix.gangwars2.arena;

class WarRefreshRunnable implements Runnable {
    final WarFragment owner;

    WarRefreshRunnable(WarFragment fragment)
    {
        owner = fragment;
    }

    public void run()
    {
        owner.refreshWarView();
    }
}
