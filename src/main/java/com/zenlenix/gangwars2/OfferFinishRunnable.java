/*
 * Posted to the manager's Handler after a request finishes, so onOfferResult runs on that
 * Handler's thread.
 */
package com.zenlenix.gangwars2;

class OfferFinishRunnable implements Runnable {

    final GodfatherOfferManager owner;

    OfferFinishRunnable(GodfatherOfferManager gom) {
        this.owner = gom;
    }

    @Override
    public void run() {
        owner.onOfferResult();
    }

}
