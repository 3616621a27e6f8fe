package com.zenlenix.gangwars2.arena;

class LoadJobsThread extends Thread {
    final JobsFragment2 owner;

    LoadJobsThread(JobsFragment2 fragment) {
        this.owner = fragment;
    }

    /**
     * fetchJobs runs off the UI thread. applyChangesTask is posted only after it returns.
     */
    public void run() {
        owner.fetchJobs();
        owner.handler.post(owner.applyChangesTask);
    }
}
