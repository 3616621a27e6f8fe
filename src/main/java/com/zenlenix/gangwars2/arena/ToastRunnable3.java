/*
 * Runnable that shows a long toast with the message and context fixed at construction; showToast
 * posts it to uiHandler so worker threads can show messages on the looper of the thread that built
 * the fragment.
 */
package com.zenlenix.gangwars2.arena;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable3 implements Runnable {

    final GangInvitationFragment fragment;

    ToastRunnable3(GangInvitationFragment gangInvitationFragment, Context context, String message) {
        fragment = gangInvitationFragment;
        this.context = context;
        this.message = message;
    }

    private final Context context;
    private final String message;

    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
