/*
 * Child-click listener for the jobs list that always returns false, leaving the click to the list
 * view's default handling.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;
import android.widget.ExpandableListView;

class NoOpChildClickListener implements ExpandableListView.OnChildClickListener {
    final JobsFragment2 owner;

    NoOpChildClickListener(JobsFragment2 owner) {
        this.owner = owner;
    }

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;

    }
}
