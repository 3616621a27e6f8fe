/*
 * Click handler that only dismisses the dialog it was given; showAlertDialog attaches it to the OK
 * button of each alert it builds.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class DismissAlertClickListener implements View.OnClickListener {

    final GangInvitationFragment fragment;

    DismissAlertClickListener(GangInvitationFragment gangInvitationFragment, Dialog dialog) {
        fragment = gangInvitationFragment;
        this.dialog = dialog;
    }

    private final Dialog dialog;

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
