package com.zenlenix.gangwars2.arena;

import com.melviren.roleplayinggame.bo.JobInfo;
import com.zenlenix.gangwars2.activities.DashBoard;

/**
 * Completes a job off the UI thread, then posts reloadTask to the owner's handler.
 */
class JobActionThread extends Thread {
    final JobsFragment2 owner;
    private final JobInfo job;

    JobActionThread(JobsFragment2 fragment, JobInfo job) {
        this.owner = fragment;
    	this.job = job;
    }

    public void run() {
        owner.completeJob(job);
        // Sound 4 plays only when context is a DashBoard. Any failure is ignored, so reloadTask is
        // still posted.
        try {
			if(owner.context instanceof DashBoard)
			{
				((DashBoard)owner.context).soundManager.play(4);
			}
		} catch (Exception e) {
		}
        owner.handler.post(owner.reloadTask);
    }
}
