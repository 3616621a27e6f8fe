/*
 * Click handler for child rows of the properties list. It keeps a reference to its fragment and
 * returns false, so the list's default handling still runs.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final PropertiesFragment outer;

    ChildClickListener(PropertiesFragment propertiesFragment) {
        outer = propertiesFragment;
    }

    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        return false;
    }
}
