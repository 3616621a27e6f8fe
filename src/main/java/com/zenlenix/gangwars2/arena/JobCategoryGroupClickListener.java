/*
 * Decides whether tapping a job category header may expand it in the expandable list. It looks up
 * the category by group position in the shared GameState list and shows a toast for a blocked tap.
 * Returning true consumes the click; false lets the list expand or collapse.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.melviren.roleplayinggame.bo.JobCategory;
import com.melviren.roleplayinggame.utils.GameState;

class JobCategoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final JobsFragment2 owner;

    JobCategoryGroupClickListener(JobsFragment2 owner) {
        this.owner = owner;
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        try {
            JobCategory cat = GameState.jobCategories.get(groupPosition);
            // A locked category is blocked only while GameState.isMusicOn is false; with it true,
            // control falls through to return false.
            if (cat.isLocked()) {
                if (!com.zenlenix.gangwars2.common.GameState.isMusicOn) {
                    Toast.makeText(owner.context, "This job category " + cat.getName() + " is locked. To unlock this category get one star in previous ", Toast.LENGTH_SHORT).show();
                    return true;
                }
            } else if (cat.getJobsList() == null || cat.getJobsList().size() == 0) {
                Toast.makeText(owner.context, cat.getName() + " has no jobs.", Toast.LENGTH_SHORT).show();
                return true;
            }

            // Also reached for an unlocked category that has jobs, so the group toggles normally.
            return false;
        } catch (Exception e) {
            return false;
        }

    }
}
