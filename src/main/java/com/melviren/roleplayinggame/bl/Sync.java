/*
 * Sends the sync record as URL-encoded XML through ConnectionManager and parses the XML reply with
 * XMLResponseParser. When the reply's status is "success", it copies the server's stats onto
 * GameState.gangInfo. Energy, health and stamina are copied only for the two game ids checked
 * against GameState.tempA, and the last message is kept in a static field.
 */
package com.melviren.roleplayinggame.bl;

import android.util.Log;

import com.melviren.roleplayinggame.bo.SyncResponseInfo;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameIds;
import com.melviren.roleplayinggame.utils.GameState;

import java.util.HashMap;

public class Sync {

	static private String responseMsg = "";
	static private boolean isSync = false;

	public static synchronized boolean syncDataToServer(String pageName,String imeiNumber)
	{
		// Starts as true, but every path below that returns normally assigns it, so this initial
		// value never reaches the caller.
		boolean isSuccess = true;
		String response = "";
		GameState.noServerResponse=false;
		if(GameState.isDirty)
		{
			return false;
		}

		SyncResponseInfo syncResponse = new SyncResponseInfo();
		HashMap<String, String> requestParamsHolder = new HashMap<String, String>();

		// Passing false selects the full request, so the builder includes gangId, healthDelta,
		// currentEnergy and currentStamina.
		requestParamsHolder.put("syncRequestXML", XMLSyncRequestBuilder.xmlGenerator(false));
		requestParamsHolder.put("imeiNumber",imeiNumber);
		try {
			response = ConnectionManager.sendRequest(pageName,
					requestParamsHolder);
		} catch (GWException e) {
			e.printStackTrace();
		}
		if (!response.equals("")) {
			try {
				GameState.noServerResponse=false;
				syncResponse = XMLResponseParser.getSyncResponse(response);
				Log.d("SYNC RESPONCE", ""+syncResponse);
				if (syncResponse != null) {
					responseMsg = syncResponse.getStatus();
					if( responseMsg.equals("success")){
						isSuccess = true;
						GameState.gangInfo.setCashInHand(syncResponse.getCashInHand());

						GameState.gangInfo.setFightsLost(syncResponse.getFightsLost());
						GameState.gangInfo.setFightsWon(syncResponse.getFightsWon());
						GameState.gangInfo.setKillCount(syncResponse.getKillCount());
						GameState.gangInfo.setDeathCount(syncResponse.getDeathCount());
						GameState.gangInfo.setIncome(syncResponse.getIncome());
						GameState.gangInfo.setUpkeep(syncResponse.getUpkeep());
						GameState.gangInfo.setSkillPoints(syncResponse.getSkillPoints());
						GameState.gangInfo.setExperiencePoints(syncResponse.getExperiencePoints());
						// Both branches set the same three fields; for any other tempA value the
						// local energy, health and stamina are left unchanged.
						if(GameState.tempA.equals(GameIds.nationsAtWarId ))
						{
							GameState.gangInfo.setCurrentEnergy(syncResponse.getCurrentEnergy());
							GameState.gangInfo.setCurrentHealth(syncResponse.getCurrentHealth());
							GameState.gangInfo.setCurrentStamina(syncResponse.getCurrentStamina());
						}else if (GameState.tempA.equals(GameIds.fantasyWarriorId))
						{
							GameState.gangInfo.setCurrentEnergy(syncResponse.getCurrentEnergy());
							GameState.gangInfo.setCurrentHealth(syncResponse.getCurrentHealth());
							GameState.gangInfo.setCurrentStamina(syncResponse.getCurrentStamina());
						}
						isSync = true;
					}else{
						// On rejection the stored message is replaced by the server's reason, so
						// responseMsg ends up holding either "success" or that reason.
						responseMsg = syncResponse.getReason();
						isSuccess = false;
					}
				}else{
					isSuccess = false;
				}
			} catch (GWException e) {
				isSuccess = false;
			}
		} else {
			GameState.noServerResponse=true;
			isSuccess = false;
		}
		return isSuccess;
	}

}
