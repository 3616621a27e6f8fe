package com.zenlenix.gangwars2.arena;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a long toast when run. Post it to a UI handler.
 */
class HostToastRunnable implements Runnable {
    private final String message;
    private final Context context;
    final NeighborhoodFragment owner;

    HostToastRunnable(NeighborhoodFragment fragment, Context context, String message)
    {
        owner = fragment;
        this.context = context;
        this.message = message;
    }

    public void run()
    {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        return;
    }
}
