/*
 * Runnable that shows the chat fragment's custom alert with the stored message, titled with the
 * dialog-title string and with an OK-labelled button.
 */
package com.zenlenix.gangwars2.arena;

import com.quarorio.games.dtmafia.gangster.R;

class AlertDialogTask implements Runnable {
    private final String message;
    final ChatFragment fragment;

    AlertDialogTask(ChatFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.showCustomAlert(fragment.getString(R.string.dialog_title), message, fragment.getString(R.string.txt_ok));
    }
}
