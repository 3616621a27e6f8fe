/*
 * Click handler that dismisses its stored dialog on any click; the clicked view and the owning
 * fragment are not consulted.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

final class DismissOnClickListenerB implements View.OnClickListener {
    private final Dialog dialog;
    final WarFragment owner;

    DismissOnClickListenerB(WarFragment fragment, Dialog dialog)
    {
        owner = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
