package com.zenlenix.gangwars2.arena;

/**
 * Wraps finishWar so it can be posted to a handler's thread.
 */
class WarPlayerRunnable implements Runnable {
    final WarFragment owner;

    WarPlayerRunnable(WarFragment gangwarscontroller)
    {
        owner = gangwarscontroller;
    }

    public void run()
    {
        owner.finishWar();
    }
}
