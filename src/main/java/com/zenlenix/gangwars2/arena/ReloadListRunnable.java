/*
 * Runnable that calls the jobs fragment's handleAfterJob when it is posted or run.
 */
package com.zenlenix.gangwars2.arena;

class ReloadListRunnable implements Runnable {
    final JobsFragment2 owner;

    ReloadListRunnable(JobsFragment2 owner) {
        this.owner = owner;
    }

    public void run() {
        owner.handleAfterJob();
    }
}
