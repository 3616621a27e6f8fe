package com.zenlenix.gangwars2.arena;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Returning false lets the list perform its default expand or collapse on group clicks.
 */
class GroupClickHandler implements ExpandableListView.OnGroupClickListener {
	final WeaponsFragment owner;

	GroupClickHandler(WeaponsFragment weaponsFragment) {
		owner = weaponsFragment;
	}

	@Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        return false;
    }
}
