/*
 * Click handler for a whole recommended-offer row. It does the same as the buy button: it opens
 * the confirm dialog with the controller's confirm text and this row's CategoryOffer.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;

import com.quarorio.games.dtmafia.gangster.R;

class RecommendedOfferClickListener implements View.OnClickListener {

	private final com.melviren.roleplayinggame.bo.CategoryOffer offer;
	final ArenaResultFragment fragment;
	RecommendedOfferClickListener(ArenaResultFragment fragment, com.melviren.roleplayinggame.bo.CategoryOffer offer)
	{
		this.fragment = fragment;
		this.offer = offer;
	}

	@Override
	public void onClick(View v) {
		fragment.showOfferConfirmDialog(fragment.arenaController.getString(R.string.confirm_avail_offer), offer);
	}
}
