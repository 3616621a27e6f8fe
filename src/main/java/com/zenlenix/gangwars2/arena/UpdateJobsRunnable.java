package com.zenlenix.gangwars2.arena;

/**
 * Lets onViewCreated defer updateJobLayout until the view has been laid out.
 */
class UpdateJobsRunnable implements Runnable {
    final JobsFragment fragment;

    UpdateJobsRunnable(JobsFragment fragment1) {
        this.fragment = fragment1;
    }

    public void run() {
        fragment.updateJobLayout();
    }
}
