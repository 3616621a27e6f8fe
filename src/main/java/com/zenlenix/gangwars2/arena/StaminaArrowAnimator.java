/*
 * Makes the stamina arrow visible and attaches the fragment's bounce animation to it. It needs
 * rootView and bounceAnimation to exist when it runs.
 */
package com.zenlenix.gangwars2.arena;

import android.view.View;
import android.widget.ImageView;

import com.quarorio.games.dtmafia.gangster.R;

class StaminaArrowAnimator implements Runnable {

	final ArenaFragment fragment;
	StaminaArrowAnimator(ArenaFragment fragment)
	{
		this.fragment =fragment;
	}

	public void run() {
		((ImageView) fragment.rootView.findViewById(R.id.stamina_arrow)).setVisibility(View.VISIBLE);
		((ImageView) fragment.rootView.findViewById(R.id.stamina_arrow)).setAnimation(fragment.bounceAnimation);
	}
}
