package com.melviren.roleplayinggame.bl;

import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;

import java.util.HashMap;

/**
 * The older way in: the page name is relative to the game server's URL prefix.
 */
public class ConnectionManager {

	public static String sendRequest(String pageName, HashMap<String, String> params) throws GWException {
		HashMap<String, String> request = new HashMap<String, String>(params);
		request.put("PageName", GameState.serverUrl + pageName);
		return NewConnectionManager.sendRequest(request);
	}
}
