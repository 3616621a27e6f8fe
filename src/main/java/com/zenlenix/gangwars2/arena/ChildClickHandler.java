/*
 * Listens for taps on child rows of the weapons expandable list and returns false, so the list
 * view's own child-click handling still runs.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickHandler implements ExpandableListView.OnChildClickListener {
    final WeaponsFragment owner;
	ChildClickHandler(WeaponsFragment weaponsFragment) {
		owner = weaponsFragment;
	}

	@Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        return false;
    }
}
