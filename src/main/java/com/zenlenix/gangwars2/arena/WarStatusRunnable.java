package com.zenlenix.gangwars2.arena;

/**
 * Wraps reloadWarTab so it can be posted to a handler's thread.
 */
class WarStatusRunnable implements Runnable {
    final WarFragment owner;

    WarStatusRunnable(WarFragment gangwarscontroller)
    {
        owner = gangwarscontroller;
    }

    public void run()
    {
        owner.reloadWarTab();
    }
}
