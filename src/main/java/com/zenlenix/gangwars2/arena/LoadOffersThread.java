/*
 * Runs fetchCategories on a background thread, then posts populateTask to uiHandler so the views
 * are built only after the fetch ends.
 */
package com.zenlenix.gangwars2.arena;

class LoadOffersThread extends Thread {
    final CategoryOffersFragment owner;

    LoadOffersThread(CategoryOffersFragment fragment) {
        owner = fragment;
    }

    public void run() {
        owner.fetchCategories();
        owner.uiHandler.post(owner.populateTask);
    }
}
