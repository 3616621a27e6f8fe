/*
 * Touch handler for a recommended-offer row. It restyles the row through updateOfferBackground and
 * returns false, so the row's click listener still receives the tap.
 */
package com.zenlenix.gangwars2.arena;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class RecommendedOfferTouchListener implements View.OnTouchListener {

	private final RelativeLayout layout;
	final ArenaResultFragment fragment;
	RecommendedOfferTouchListener(ArenaResultFragment fragment, RelativeLayout layout)
	{
		this.fragment = fragment;
		this.layout = layout;
	}

	public boolean onTouch(View v, MotionEvent event) {
		fragment.updateOfferBackground(event, layout);
		return false;
	}
}
