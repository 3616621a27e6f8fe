/*
 * Click handler for group headers of the properties list. It returns false, so the list's own
 * expand and collapse handling still runs on each tap.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {

  final PropertiesFragment outer;

  GroupClickListener(PropertiesFragment propertiesFragment) {
    this.outer = propertiesFragment;
  }

  public boolean onGroupClick(ExpandableListView parent, View v,
                              int groupPosition, long id) {
    return false;
  }

}
