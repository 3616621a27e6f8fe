/*
 * Holds a context and a message so a toast can be queued as a Runnable. The context is fixed at
 * construction rather than looked up from the fragment when run.
 */
package com.zenlenix.gangwars2.arena;

import android.content.Context;
import android.widget.Toast;

/**
 * Long toast shown on the thread that runs this.
 */
class WarToastRunnable implements Runnable {
    private final String message;
    private final Context context;
    final WarFragment owner;

    WarToastRunnable(WarFragment fragment, Context context, String message)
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
