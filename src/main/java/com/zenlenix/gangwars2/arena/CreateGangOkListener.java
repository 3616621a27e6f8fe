/*
 * Handles the OK button of the create-gang dialog. It dismisses the dialog, clears the owner's
 * shown flag and copies the typed name into the owner's pendingGangName. It then either toasts for
 * a blank name or starts the background creation with the trimmed name. A name made only of spaces
 * counts as blank.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quarorio.games.dtmafia.gangster.R;

class CreateGangOkListener implements View.OnClickListener {
    private final Dialog dialog;
    final GangListFragment owner;
    CreateGangOkListener(GangListFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        owner.creatingDialogShown = false;
        owner.pendingGangName = ((EditText) dialog.findViewById(R.id.editGangGroupName)).getText()
                .toString();

        if (owner.canCreateGang()) {
            if (owner.pendingGangName.trim().equalsIgnoreCase("")
                    || owner.pendingGangName == null) {
                Toast.makeText(owner.getActivity(),
                        "Please enter text to create gang",
                        Toast.LENGTH_SHORT).show();
            } else {
                owner.startCreateGang(owner.pendingGangName.trim());
            }
        }
    }
}
