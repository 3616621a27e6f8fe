/*
 * Handles taps on respect point rows. A tag that is a RespectPointsInfo with nonzero respect
 * points stores its offer id in AppUtils.pendingMessage and the pack in common.GameState. It then
 * sends a design event and closes the owner fragment. Null tags and zero-point packs are ignored.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;

import com.melviren.roleplayinggame.bo.RespectPointsInfo;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.GameState;

class OfferClickListener implements View.OnClickListener {

    final InAppListFragment owner;

    OfferClickListener(InAppListFragment inappListFragment) {
        super();
        owner = inappListFragment;
    }

    public void onClick(View v) {

        if ((v.getTag() == null)
                || (((RespectPointsInfo) v.getTag()).getRespectPoints() == 0L)) {
        } else {
            // Set outside the try, so pendingMessage is updated and closeFragment still runs even
            // if the event call fails.
            AppUtils.pendingMessage = ((RespectPointsInfo) v.getTag()).getOfferId();

            try {
                GameState.respectPointsInfo = (RespectPointsInfo) v.getTag();
                AppUtils.sendDesignEvent("Buy RP:try:"
                                + AppUtils.pendingMessage,
                        0f);
            } catch (Exception exc) {
            }
            owner.closeFragment();
        }

    }
}
