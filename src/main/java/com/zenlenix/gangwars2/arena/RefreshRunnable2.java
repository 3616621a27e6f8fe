/*
 * Runnable whose only job is to call updateTutorial on the overview fragment it was built with.
 */
package com.zenlenix.gangwars2.arena;

class RefreshRunnable2 implements Runnable {

    final OverviewFragment outer;

    RefreshRunnable2(OverviewFragment overviewFragment) {
        this.outer = overviewFragment;
    }

    public void run() {
        this.outer.updateTutorial();
    }
}
