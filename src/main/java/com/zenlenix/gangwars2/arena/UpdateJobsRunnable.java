/*
 * Runnable that asks the jobs fragment to rebuild its job layout via updateJobLayout.
 */
package com.zenlenix.gangwars2.arena;

class UpdateJobsRunnable implements Runnable {
    final JobsFragment fragment;

    UpdateJobsRunnable(JobsFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.updateJobLayout();
    }
}
