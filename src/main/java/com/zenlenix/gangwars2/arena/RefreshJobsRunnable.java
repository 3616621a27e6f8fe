/*
 * Runnable that calls the jobs fragment's onJobFinished when it is posted or run.
 */
package com.zenlenix.gangwars2.arena;

class RefreshJobsRunnable implements Runnable {
    final JobsFragment2 owner;

    RefreshJobsRunnable(JobsFragment2 owner) {
        this.owner = owner;
    }

    public void run() {
        owner.onJobFinished();
    }
}
