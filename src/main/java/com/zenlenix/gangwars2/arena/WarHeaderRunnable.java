package com.zenlenix.gangwars2.arena;

/**
 * Wraps refreshAfterFight so it can be posted to a handler's thread.
 */
class WarHeaderRunnable implements Runnable {
    final GangWarsController owner;

    WarHeaderRunnable(GangWarsController gangwarscontroller)
    {
        owner = gangwarscontroller;
    }

    public void run()
    {
        owner.refreshAfterFight();
    }
}
