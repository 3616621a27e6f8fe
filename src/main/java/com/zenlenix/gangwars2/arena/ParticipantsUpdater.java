/*
 * Passes the arena user view and the three opponent views to computeCenters. Run as a task, it
 * works from the views as laid out when it runs.
 */
package com.zenlenix.gangwars2.arena;

import com.quarorio.games.dtmafia.gangster.R;

class ParticipantsUpdater implements Runnable {
	final ArenaFragment fragment;

	ParticipantsUpdater(ArenaFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.arenaInputHelper.computeCenters(fragment.rootView.findViewById(R.id.arena_user), fragment.rootView.findViewById(R.id.opponent_1), fragment.rootView.findViewById(R.id.opponent_2), fragment.rootView.findViewById(R.id.opponent_3));
	}
}
