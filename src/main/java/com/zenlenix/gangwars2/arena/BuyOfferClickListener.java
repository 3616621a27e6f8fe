/*
 * Click handler for an offer's buy button. It opens the fragment's confirm dialog with the
 * controller's confirm text and the CategoryOffer this listener was built with.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;

import com.quarorio.games.dtmafia.gangster.R;

class BuyOfferClickListener implements View.OnClickListener {
	final ArenaResultFragment fragment;
	private final com.melviren.roleplayinggame.bo.CategoryOffer offer;

	BuyOfferClickListener(ArenaResultFragment fragment, com.melviren.roleplayinggame.bo.CategoryOffer offer) {
		this.fragment = fragment;
		this.offer = offer;
	}

	public void onClick(View v) {
		this.fragment.showOfferConfirmDialog(fragment.arenaController.getString(R.string.confirm_avail_offer), this.offer);
	}
}
