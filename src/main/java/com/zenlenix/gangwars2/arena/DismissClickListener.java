/*
 * Button click handler that closes the one dialog passed to its constructor. The fragment's alerts
 * attach it to their OK button.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final PropertiesFragment outer;
    private final Dialog dialog;

    DismissClickListener(PropertiesFragment propertiesFragment, Dialog dialog) {
        this.outer = propertiesFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
