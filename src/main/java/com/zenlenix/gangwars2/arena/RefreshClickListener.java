/*
 * Click handler for the dialog's refresh button: it shows progress and redraws the list from the
 * invitations already held, without a new server request.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final GangInvitationFragment fragment;

    RefreshClickListener(GangInvitationFragment gangInvitationFragment) {
        fragment = gangInvitationFragment;
    }

    public void onClick(View v) {
        fragment.showProgress("Refreshing ...");
        fragment.refreshInvitationList();
    }
}
