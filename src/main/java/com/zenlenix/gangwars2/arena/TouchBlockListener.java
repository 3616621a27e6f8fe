/*
 * Touch listener that consumes drag moves while GameState.isMusicOn is true.
 */
package com.zenlenix.gangwars2.arena;

import android.view.MotionEvent;
import android.view.View;

import com.zenlenix.gangwars2.common.GameState;

class TouchBlockListener implements View.OnTouchListener {
    final JobsFragment2 owner;

    TouchBlockListener(JobsFragment2 owner) {
        this.owner = owner;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // All other actions, and all events when the flag is false, return false.
        return (GameState.isMusicOn) && (event.getAction() == MotionEvent.ACTION_MOVE);
    }
}
