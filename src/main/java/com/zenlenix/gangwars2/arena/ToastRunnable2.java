/*
 * Shows a long toast with the given context and message when run. GangListFragment.showToast posts
 * it through uiHandler, so toasts raised during background requests appear on that handler's
 * thread.
 */
package com.zenlenix.gangwars2.arena;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable2 implements Runnable {
    private final Context context;
    private final String message;
    final GangListFragment owner;
    ToastRunnable2(GangListFragment owner, Context context, String message) {
        this.owner = owner;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
