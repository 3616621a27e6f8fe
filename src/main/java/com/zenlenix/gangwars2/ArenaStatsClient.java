/*
 * Requests arena statistics for the current gang through NewConnectionManager, with the target
 * page passed as a "PageName" parameter built from GameState.serverUrl. getArenaStats fetches the
 * stats. sendArenaResult turns an ArenaResultBO into JSON and posts it under "updateArenaStats".
 * Both methods return an empty string when the request throws GWException.
 */
package com.zenlenix.gangwars2;

import android.content.Context;

import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bo.ArenaResultBO;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class ArenaStatsClient {
	
	Context context;
	public ArenaStatsClient(Context context)
	{	
		this.context = context;
	}
	
	public String getArenaStats() {
		String response = "";
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			// Only GWException is caught, so a null GameState.currentGangNew throws a
			// NullPointerException out of the method.
			params.put("gangId",""+GameState.currentGangNew.getId());
			params.put("PageName", GameState.serverUrl+"getUserArenaStats.aspx");
			response = NewConnectionManager.sendRequest(params);	
			
		} catch (GWException e) {
			
		
		}
		return response;
	}
		
	
	public String sendArenaResult(ArenaResultBO result)
	{
		// serializeNulls keeps null fields in the JSON, so the server receives every key even when
		// its value is missing.
		Gson gson = new GsonBuilder()
		.serializeNulls()
		.setPrettyPrinting()
		.create();
		String data = gson.toJson(result);	
		String response = "";
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("gangId",""+GameState.currentGangNew.getId());
			params.put("updateArenaStats", data);
			params.put("PageName", GameState.serverUrl + "updateArenaStats.aspx");
			response = NewConnectionManager.sendRequest(params);	
			
		} catch (GWException e) {
			
		}
		return response;
	}

}
