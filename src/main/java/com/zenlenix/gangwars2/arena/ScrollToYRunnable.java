/*
 * Runnable that smooth-scrolls the fragment's scrollView1 to the stored vertical offset, keeping
 * the horizontal position at 0.
 */
package com.zenlenix.gangwars2.arena;

import android.widget.ScrollView;

import com.quarorio.games.dtmafia.gangster.R;

class ScrollToYRunnable implements Runnable {
    final JobsFragment fragment;
    private final int y;

    ScrollToYRunnable(JobsFragment fragment, int y) {
        this.fragment = fragment;
        this.y = y;
    }

    public void run() {
        ((ScrollView) fragment.rootView.findViewById(R.id.scrollView1)).smoothScrollTo(0, y);
    }
}
