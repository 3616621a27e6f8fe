package com.zenlenix.gangwars2.arena;

/**
 * Wraps reloadWarTab so it can be posted to a handler's thread.
 */
class WarStatusRunnable implements Runnable {
    final GangWarsController owner;

    WarStatusRunnable(GangWarsController gangwarscontroller)
    {
        owner = gangwarscontroller;
    }

    public void run()
    {
        owner.reloadWarTab();
    }
}
