/*
 * Runnable that calls the jobs fragment's onJobsLoaded when posted, such as to a handler.
 */
package com.zenlenix.gangwars2.arena;

class ApplyChangesRunnable implements Runnable {
    final JobsFragment2 owner;

    ApplyChangesRunnable(JobsFragment2 owner) {
        this.owner = owner;
    }

    public void run() {
        owner.onJobsLoaded();
    }
}
