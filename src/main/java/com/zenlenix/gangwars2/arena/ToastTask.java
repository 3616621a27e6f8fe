/*
 * Runnable that shows a long toast with the stored message on the chat fragment's activity;
 * concatenating with "" shows a null message as "null".
 */
package com.zenlenix.gangwars2.arena;

import android.widget.Toast;

class ToastTask implements Runnable {
    private final String message;
    final ChatFragment fragment;

    ToastTask(ChatFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "" + message, Toast.LENGTH_LONG).show();
    }
}
