package com.zenlenix.gangwars2.arena;

/**
 * Wraps refreshAfterFight so it can be posted to a handler's thread.
 */
class WarHeaderRunnable implements Runnable {
    final WarFragment owner;

    WarHeaderRunnable(WarFragment gangwarscontroller)
    {
        owner = gangwarscontroller;
    }

    public void run()
    {
        owner.refreshAfterFight();
    }
}
