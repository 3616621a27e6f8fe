/*
 * Sleeps two seconds on its own thread, then posts the owner's showDialogTask to delayHandler. An
 * interrupt during the sleep skips the post.
 */
package com.zenlenix.gangwars2.arena;

class DelayedDialogThread extends Thread {
    final CategoryOffersFragment owner;

    DelayedDialogThread(CategoryOffersFragment fragment) {
        owner = fragment;
    }

    public void run() {
        try {
            Thread.sleep(2000L);
            owner.delayHandler.post(owner.showDialogTask);
        } catch (Exception e) {
        }
    }
}
