/*
 * Click listener for an offer dialog. For a non-null offer it applies the offer through the
 * owner's arenaState when hasRespectPoints approves, and otherwise shows the
 * insufficient-respect-points message.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.CategoryOffer;

class OfferBuyListener implements View.OnClickListener
	{
		final ArenaResultFragment owner;
		private final Dialog dialog;
		private final CategoryOffer offer;
		
		OfferBuyListener(ArenaResultFragment owner2, Dialog dialog2,
				CategoryOffer offer2) {
			owner = owner2;
			dialog = dialog2;
			offer = offer2;
			
		}

		@Override
		public void onClick(View v) {
			// The dismissal comes before every check, so the dialog closes even when the offer is
			// null or refused.
			dialog.dismiss();
			try
			{				
				
				if (offer != null) {					
					if (owner.arenaState.hasRespectPoints(offer)) {
						owner.arenaState.availOffer(offer, owner.offers);
						
					}
					else {
						owner.showMessage(owner.getString(R.string.msg_insufficient_respectpoints));
					}
				}

			}
			catch (Exception e) {
			}
		}
	}
