package com.zenlenix.gangwars2.arena;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a long toast when run; 1 is Toast.LENGTH_LONG. Post it to a UI handler.
 */
class HostToastRunnable implements Runnable {
    private final String message;
    private final Context context;
    final NeighborhoodFragment owner;

    HostToastRunnable(NeighborhoodFragment gangwarshost, Context context, String s)
    {
        owner = gangwarshost;
        this.context = context;
        message = s;
    }

    public void run()
    {
        Toast.makeText(context, message, 1).show();
        return;
    }
}
