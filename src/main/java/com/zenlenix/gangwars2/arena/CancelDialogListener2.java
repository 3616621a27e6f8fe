/*
 * Click listener that dismisses the dialog it was built with; showDialog attaches it to the Cancel
 * button when called with isLogout true.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener2 implements View.OnClickListener {
    final NeighborhoodPickerFragment fragment;
    private final Dialog dialog;

    CancelDialogListener2(final NeighborhoodPickerFragment fragment, final Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
