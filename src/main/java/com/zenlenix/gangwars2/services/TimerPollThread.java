/*
 * Runs a once-per-second loop that, while GameState.currentGangNew is set, ticks the owning
 * updateTimer's timers and regenerates vitals; an interrupt ends it.
 */
package com.zenlenix.gangwars2.services;

import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;

class TimerPollThread extends Thread {
    final updateTimer timer;

TimerPollThread(updateTimer timer) {
  this.timer = timer;
}

@Override
public void run() {
  try {
    while (true) {
      if (GameState.currentGangNew != null) {
        GameUtils.tickTimers(this.timer);
        GameUtils.regenerateVitals();
      }
      sleep(1000L);
    }
  }
  catch (InterruptedException e) {
	  return;
  }
}
}
