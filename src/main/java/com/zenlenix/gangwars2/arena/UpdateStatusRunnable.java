/*
 * Runnable that calls the jobs fragment's updateUserStats when it is run.
 */
package com.zenlenix.gangwars2.arena;

class UpdateStatusRunnable implements Runnable {
    final JobsFragment2 owner;

    UpdateStatusRunnable(JobsFragment2 owner) {
        this.owner = owner;
    }

    public void run() {
        owner.updateUserStats();
    }
}
