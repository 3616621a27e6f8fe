/*
 * Touch handler for an offer's buy button. It restyles the whole row through updateOfferBackground
 * and returns false, so the button's click listener still fires.
 */
package com.zenlenix.gangwars2.arena;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class BuyButtonTouchListener implements View.OnTouchListener {

	final ArenaResultFragment fragment;

	private final RelativeLayout layout;

	BuyButtonTouchListener(ArenaResultFragment fragment, RelativeLayout layout) {
		this.fragment = fragment;
		this.layout = layout;
	}

	public boolean onTouch(View v, MotionEvent event) {
		fragment.updateOfferBackground(event, layout);
		return false;
	}
}
