/*
 * Click handler that closes the dialog passed to its constructor on any click and takes no other
 * action.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final WarFragment owner;

    DismissOnClickListener(WarFragment fragment, Dialog dialog)
    {
        owner = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
