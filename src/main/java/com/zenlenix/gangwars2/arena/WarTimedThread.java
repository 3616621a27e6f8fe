/*
 * Runs performNeighbourhoodFight with the stored target id and fight value on this thread. It
 * posts statusTask to warHandler only after the fight call returns.
 */
package com.zenlenix.gangwars2.arena;

class WarTimedThread extends Thread {
    private final long time;
    private final int count;
    final WarFragment owner;

    WarTimedThread(WarFragment fragment, long targetId, int fight)
    {
        owner = fragment;
        time = targetId;
        count = fight;
    }

    public void run()
    {
        owner.performNeighbourhoodFight(time, count);
        owner.warHandler.post(owner.statusTask);
    }
}
