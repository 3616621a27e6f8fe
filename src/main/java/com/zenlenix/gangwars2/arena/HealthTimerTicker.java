/*
 * Counts down the host's respawn once per second and writes each value into the timer text. At
 * zero it hides the health-finished panel and refills health. With maxFriendsToShow at 0, both the
 * arena player and currentGangNew get max health; otherwise only the arena player gets
 * maxFriendsToShow. It then advances countdownIndex, capped at 2 (0 becomes 1, 1 becomes 2, 2
 * stays), refreshes the user, and broadcasts status. The chain reposts once more and stops on the
 * next run.
 */
package com.zenlenix.gangwars2.arena;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.utils.GameState;

class HealthTimerTicker implements Runnable {
	private final Handler handler;
	final ArenaFragment fragment;
	HealthTimerTicker(ArenaFragment fragment, Handler handler)
	{
		this.fragment = fragment;
		this.handler = handler;
	}

	@Override
	public void run() {

		if (fragment.hostRespawnSeconds > 0) {
			if (fragment.hostRespawnSeconds > 0)
				fragment.hostRespawnSeconds = fragment.hostRespawnSeconds - 1;
			((TextView) fragment.rootView.findViewById(R.id.tv_hostHealthTimervalue)).setText(""
					+ (fragment.hostRespawnSeconds));
			if (fragment.hostRespawnSeconds <= 0) {
				((RelativeLayout) fragment.rootView.findViewById(R.id.rl_healthfinishdialog)).setVisibility(View.GONE);
				if (com.zenlenix.gangwars2.common.GameState.maxFriendsToShow == 0){
				fragment.players.get(fragment.selfIndex).setCurrentHealth(GameState.currentGangNew.getMaxHealth());
				GameState.currentGangNew.setCurrentHealth(GameState.currentGangNew.getMaxHealth());
				}
				else{
				fragment.players.get(fragment.selfIndex).setCurrentHealth(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow);
				
				}
				if (fragment.countdownIndex < 2) {
					fragment.countdownIndex++;
				}
				fragment.updateArenaUser();
				fragment.arenaMessenger.broadcastStatus();
			}
			handler.postDelayed(this, 1000);
		}
	}
}
