/*
 * Per-row cache of the respect points row's views for RespectPointsAdapter. Each getter looks up
 * its view by id on the first call and returns the stored reference afterwards. The layoutResId
 * argument plays no part in the lookup, so the ids must exist in whatever layout the row was
 * inflated from.
 */
package com.zenlenix.gangwars2.views;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;

class RespectPointsViewHolder {

	private Button buyButton;
	private TextView hotText;
	private TextView buyValueText;
	private TextView originalPriceText;
	private TextView newPriceText;
	private LinearLayout strikethroughLayout;
	private View itemView;

	/**
	 * The row that every getter searches; the adapter stores this holder as the row's tag.
	 */
	public RespectPointsViewHolder(View itemView) {
		this.itemView = itemView;
	}

	public Button getBuyButton(int layoutResId) {
		if (buyButton == null) {
				buyButton = (Button) itemView.findViewById(R.id.btn_buy_rp);
			
		}
		return buyButton;
	}

	public TextView getHotText(int layoutResId) {
		if (hotText == null) {
				hotText = (TextView) itemView.findViewById(R.id.txt_new_hot);
			
		}
		return hotText;
	}

	public TextView getBuyValueText(int layoutResId) {
		if (buyValueText == null) {
			
				buyValueText = (TextView) itemView
						.findViewById(R.id.txt_buy_rp_value);
			
		}
		return buyValueText;
	}

	public TextView getOriginalPriceText(int layoutResId) {
		if (originalPriceText == null) {
			
				originalPriceText = (TextView) itemView
						.findViewById(R.id.txt_orignal_price);
			
		}
		return originalPriceText;
	}

	public TextView getNewPriceText(int layoutResId) {
		if (newPriceText == null) {
			
				newPriceText = (TextView) itemView
						.findViewById(R.id.txt_new_price);
			
		}
		return newPriceText;
	}

	/**
	 * As with the other getters, a null lookup is not cached, so a missing id is searched again on
	 * each call.
	 */
	public LinearLayout getStrikethroughLayout(int layoutResId) {
		if (strikethroughLayout == null) {
			
				strikethroughLayout = (LinearLayout) itemView
						.findViewById(R.id.ll_strikethrough);
						
						
			}
		return strikethroughLayout;
	}

}
