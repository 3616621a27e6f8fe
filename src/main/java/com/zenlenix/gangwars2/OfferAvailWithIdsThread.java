/*
 * Worker started by startOfferThread. It runs requestOffer off the calling thread, with priceIndex
 * and slotIndex passed as the energy and health arguments.
 */
package com.zenlenix.gangwars2;

import com.melviren.roleplayinggame.bo.CategoryOffer;

class OfferAvailWithIdsThread extends Thread {

    final GodfatherOfferManager owner;
    private final CategoryOffer offer;
    private final int priceIndex;
    private final int slotIndex;

    OfferAvailWithIdsThread(GodfatherOfferManager owner, CategoryOffer offer, int priceIndex,
                            int slotIndex) {
        this.owner = owner;
        this.offer = offer;
        this.priceIndex = priceIndex;
        this.slotIndex = slotIndex;
    }

    @Override
    public void run() {
        // fromMyWeapons is false and the text is null, so friendCodeOrName is sent empty. The post
        // below follows the same flag rule as OfferAvailThread.
        owner.requestOffer(offer, false, null, priceIndex, slotIndex);
        if (!owner.silentMode) {
            if (!owner.fromMainFlow && !owner.fromDashboard) {
                owner.uiHandler.post(owner.finishRunnable);
            }
        }
    }
}
