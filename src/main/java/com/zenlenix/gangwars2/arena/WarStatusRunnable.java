/*
 * Runnable that calls reloadWarTab on the owning fragment, on whatever thread runs it.
 */
package com.zenlenix.gangwars2.arena;

class WarStatusRunnable implements Runnable {
    final WarFragment owner;

    WarStatusRunnable(WarFragment fragment)
    {
        owner = fragment;
    }

    public void run()
    {
        owner.reloadWarTab();
    }
}
