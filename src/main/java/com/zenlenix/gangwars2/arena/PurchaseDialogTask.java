/*
 * Opens an AnimatedNameChangeDialog for the owner with request code 1701, which
 * handleActivityResult turns into a purchase of offer 9. DelayedDialogThread posts it two seconds
 * late, and any exception is dropped.
 */
package com.zenlenix.gangwars2.arena;

import com.zenlenix.gangwars2.views.AnimatedNameChangeDialog;

class PurchaseDialogTask implements Runnable {
    final CategoryOffersFragment owner;

    PurchaseDialogTask(CategoryOffersFragment fragment) {
        owner = fragment;
    }

    public void run() {
        try {
            AnimatedNameChangeDialog nameChangeDialog = new AnimatedNameChangeDialog(
                    owner, owner.getActivity(), 1701, false);
            nameChangeDialog.show();
        } catch (Exception e) {
        }
    }
}
