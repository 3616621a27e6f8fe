/*
 * Resets DashBoard's centerLayout background to main_childbg1, the same drawable onCreateView
 * sets; onResume posts it through resumeHandler. The owner must be attached to a DashBoard, and
 * any failure, such as a missing activity, is ignored.
 */
package com.zenlenix.gangwars2.arena;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.activities.DashBoard;

class RestoreBackgroundTask implements Runnable {
    final CategoryOffersFragment owner;

    RestoreBackgroundTask(CategoryOffersFragment fragment) {
        owner = fragment;
    }

    public void run() {
        try {
            ((DashBoard) owner.getActivity()).centerLayout
                    .setBackgroundResource(R.drawable.main_childbg1);
        } catch (Exception e) {
        }
    }
}
