/*
 * Shows a short toast with the stored message, using the owning fragment's activity as found when
 * run is called.
 */
package com.zenlenix.gangwars2.arena;

import android.widget.Toast;

class DashboardToastRunnable implements Runnable {
    private final String message;
    final ArenaFragment owner;

    DashboardToastRunnable(ArenaFragment fragment, String message)
    {
        owner = fragment;
        this.message = message;
    }

    public void run()
    {
        Toast.makeText(owner.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
