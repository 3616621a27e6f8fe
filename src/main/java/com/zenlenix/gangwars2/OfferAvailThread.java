/*
 * Worker started by availOfferAsync. It runs the blocking offer request off the calling thread,
 * passing -1 for energy and health so requestOffer sends those fields empty.
 */
package com.zenlenix.gangwars2;

import com.melviren.roleplayinggame.bo.CategoryOffer;

class OfferAvailThread extends Thread {

    final GodfatherOfferManager owner;
    private final CategoryOffer offer;
    private final boolean fromUi;
    private final String message;

    OfferAvailThread(GodfatherOfferManager owner, CategoryOffer offer, boolean fromUi,
                     String message) {
        this.owner = owner;
        this.offer = offer;
        this.fromUi = fromUi;
        this.message = message;
    }

    @Override
    public void run() {
        owner.requestOffer(offer, fromUi, message, -1, -1);
        // The result is handed to onOfferResult only when the manager is not silent and came from
        // neither the main flow nor the dashboard.
        if (!owner.silentMode) {
            if (!owner.fromMainFlow && !owner.fromDashboard) {
                owner.uiHandler.post(owner.finishRunnable);
            }
        }
    }
}
