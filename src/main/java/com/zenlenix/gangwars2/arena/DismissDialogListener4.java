/*
 * Click listener that dismisses the dialog it was built with; showDialog attaches it to the OK
 * button of each alert it builds.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener4 implements View.OnClickListener {
    final NeighborhoodPickerFragment fragment;
    private final Dialog dialog;

    DismissDialogListener4(final NeighborhoodPickerFragment fragment, final Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
