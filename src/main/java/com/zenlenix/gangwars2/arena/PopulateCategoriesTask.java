/*
 * The Runnable that LoadOffersThread posts to uiHandler. It calls populateCategories on the
 * handler's thread and prints any exception instead of rethrowing it.
 */
package com.zenlenix.gangwars2.arena;

class PopulateCategoriesTask implements Runnable {
    final CategoryOffersFragment owner;

    PopulateCategoriesTask(CategoryOffersFragment fragment) {
        owner = fragment;
    }

    public void run() {
        try {
            owner.populateCategories();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
