/*
 * Click handler that closes the dialog given at construction on any click, whichever view was
 * clicked, and does nothing else.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

final class DismissOnClickListenerAlt implements View.OnClickListener {
    private final Dialog dialog;
    final WarFragment owner;

    DismissOnClickListenerAlt(WarFragment fragment, Dialog dialog)
    {
        owner = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
