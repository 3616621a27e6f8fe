package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog first, then restarts the parent ArenaFragment's timer through
 * startTimerThread.
 */
class DismissRefreshListener implements View.OnClickListener {
        final ArenaFragment parent;
        private final Dialog dialog;

        DismissRefreshListener(ArenaFragment arenaFragment, Dialog dialog) {
            this.parent = arenaFragment;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            parent.startTimerThread();
        }
    }
