package com.zenlenix.gangwars2.arena;

class WarTimedThread extends Thread {
    private final long time;
    private final int count;
    final WarFragment owner;

    WarTimedThread(WarFragment fragment, long l, int i)
    {
        owner = fragment;
        time = l;
        count = i;
    }

    /**
     * Runs the fight with the given time and count here, then posts statusTask once it finishes.
     */
    public void run()
    {
        owner.performNeighbourhoodFight(time, count);
        owner.warHandler.post(owner.statusTask);
    }
}
