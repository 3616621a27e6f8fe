package com.zenlenix.gangwars2.arena;

import android.content.Context;
import android.widget.Toast;

/**
 * Long toast (duration 1 is Toast.LENGTH_LONG) shown on the thread that runs this.
 */
class WarToastRunnable implements Runnable {
    private final String message;
    private final Context context;
    final WarFragment owner;

    WarToastRunnable(WarFragment fragment, Context context, String s)
    {
        owner = fragment;
        this.context = context;
        message = s;
    }

    public void run()
    {
        Toast.makeText(context, message, 1).show();
        return;
    }
}
