/*
 * Runnable that smoothly scrolls the overview fragment's scroll view to the vertical offset given
 * at construction. It looks the view up when run, so the fragment's root view must exist by then.
 */
package com.zenlenix.gangwars2.arena;

import android.widget.ScrollView;

import com.quarorio.games.dtmafia.gangster.R;

class ScrollToRunnable implements Runnable {

    final OverviewFragment outer;
    private final int scrollY;

    ScrollToRunnable(OverviewFragment overviewFragment, int scrollY) {
        this.outer = overviewFragment;
        this.scrollY = scrollY;
    }

    public void run() {
        final ScrollView sv = (ScrollView) this.outer.rootView.findViewById( R.id.scrollView1);
        sv.smoothScrollTo(0, scrollY);

    }
}
