/*
 * Carries two maps from string keys to PlayerInfo lists, mvpplayers and players; each is null
 * until its setter runs, and each setter keeps the caller's map itself rather than a copy.
 */
package com.melviren.roleplayinggame.bo;

import java.util.HashMap;
import java.util.List;

public class PlayerInfoLists {

	HashMap<String, List<PlayerInfo>> mvpplayers;
	HashMap<String, List<PlayerInfo>> players;

	public HashMap<String, List<PlayerInfo>> getMvpplayers() {
		return mvpplayers;
	}

	public HashMap<String, List<PlayerInfo>> getPlayers() {
		return players;
	}

	public void setMvpplayers(HashMap<String, List<PlayerInfo>> mvpplayers) {
		this.mvpplayers = mvpplayers;
	}

	public void setPlayers(HashMap<String, List<PlayerInfo>> players) {
		this.players = players;
	}

}
