/*
 * Dialog button handler that removes the chat fragment from its activity and reports result code
 * 999 with request code 1707 to the DashBoard.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

import com.zenlenix.gangwars2.activities.DashBoard;

class LeaveChatListener implements View.OnClickListener {
    final ChatFragment chatFragment;
    private final Dialog dialog;

    LeaveChatListener(ChatFragment chatFragment, Dialog dialog) {
        this.chatFragment = chatFragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // A failure in removal or the DashBoard cast is ignored, yet the dialog below is still
        // dismissed.
        try {

            chatFragment.getActivity().getSupportFragmentManager().beginTransaction().remove(chatFragment).commit();
                ((DashBoard) chatFragment.getActivity()).onInternalResult(1707, 999, null);
        } catch (Exception e) {

        }
        dialog.dismiss();
    }
}
