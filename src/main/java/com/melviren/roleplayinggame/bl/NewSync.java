/*
 * Pushes the locally built sync record to the server as JSON and, when the server accepts it,
 * copies the server's stats back onto GameState.currentGangNew. parseSyncObjectToJson first copies
 * the gang id and current health into GameState.syncInfo, so every request carries the latest
 * health. UpdateResponse parses the reply into a SyncResponseInfo and a ResponseStatus. Static
 * fields keep the last status and message between calls.
 */
package com.melviren.roleplayinggame.bl;

import android.util.Log;

import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.bo.SyncResponseInfo;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class NewSync {
	
	/**
	 * Last status text from the server; it is overwritten whenever a reply yields a status object.
	 */
	static private String responseMsg = "";
	/**
	 * This class only ever sets this to true, after an accepted sync.
	 */
	static private boolean isSync = false;
	static private ResponseStatus responseStatus;
	/**
	 * The Gson instance writes null fields explicitly, so the server receives every key of the
	 * sync record even when a value is unset.
	 */
	static private String parseSyncObjectToJson(){
		String json;
		Gson gson = new GsonBuilder()
		.serializeNulls()
		.setPrettyPrinting()
		.create();
		GameState.syncInfo.setGangId(GameState.currentGangNew.getId());
		GameState.syncInfo.setCurrentHealth(GameState.currentGangNew.getCurrentHealth());
		json = gson.toJson(GameState.syncInfo);
		return json;
	}
	/**
	 * Synchronized on the class, so two callers never interleave their sends or their writes to
	 * the shared GameState fields. Returns true only after the server answers with the exact
	 * status "Sync successfully".
	 */
	public static synchronized boolean syncDataToServer(String pageName,String imeiNumber)
	{
		boolean isSuccess = false;
		String response = "";
		GameState.noServerResponse=false;
		// A dirty local state skips the request and reports failure; noServerResponse stays at the
		// false set just above.
		if(GameState.isDirty)
		{
			return false;
		}

		SyncResponseInfo syncResponse = new SyncResponseInfo();
		HashMap<String, String> requestParamsHolder = new HashMap<String, String>();

		requestParamsHolder.put("syncRequest", parseSyncObjectToJson());
		requestParamsHolder.put("imeiNumber",imeiNumber);
		requestParamsHolder.put("PageName", GameState.serverUrl+pageName);
		try {
			// A GWException is only printed; response stays empty, and the else branch below then
			// marks the server as unreachable.
			response = NewConnectionManager.sendRequest(requestParamsHolder);
		} catch (GWException e) {
			e.printStackTrace();
		}
		if (!response.equals("")) {
			// Any exception thrown in this block is swallowed by the outer catch, and the method
			// returns whatever isSuccess held at that moment.
			try {
				GameState.noServerResponse=false;
				// Parse errors are swallowed. responseStatus is static, so it is cleared first and
				// stays null if parsing throws.
				responseStatus = null;
				try{
				UpdateResponse updateResponse = new UpdateResponse();
				syncResponse = updateResponse.getSyncResponse(response);
				responseStatus = updateResponse.getResponseStatus(response);
				}catch(Exception e)
				{

				}
				Log.d("SYNC RESPONCE", ""+syncResponse);
				// syncResponse starts as a fresh object, so it is null here only when the parser
				// itself returned null.
				if (syncResponse != null) {
					responseMsg = responseStatus.getStatus();

					if( responseMsg.equals("Sync successfully")){
						GameState.currentGangNew.setCashInHand(syncResponse.getCashInHand());
						GameState.currentGangNew.setFightsLost(syncResponse.getFightsLost());
						GameState.currentGangNew.setFightsWon(syncResponse.getFightsWon());
						GameState.currentGangNew.setKillCount(syncResponse.getKillCount());
						GameState.currentGangNew.setDeathCount(syncResponse.getDeathCount());
						GameState.currentGangNew.setIncome(syncResponse.getIncome());
						GameState.currentGangNew.setUpkeep(syncResponse.getUpkeep());
						GameState.currentGangNew.setSkillPoints(syncResponse.getSkillPoints());
						GameState.currentGangNew.setExperiencePoints(syncResponse.getExperiencePoints());
						GameState.currentGangNew.setCurrentEnergy(syncResponse.getCurrentEnergy());
						GameState.currentGangNew.setCurrentHealth(syncResponse.getCurrentHealth());
						GameState.currentGangNew.setCurrentStamina(syncResponse.getCurrentStamina());
						// The int casts narrow the server's attack and defence values; a
						// fractional value such as 12.9 would become 12.
						GameState.currentGangNew.setSpechalAttack((int)syncResponse.getSpecialAttack());
						GameState.currentGangNew.setSpechalDefence((int)syncResponse.getSpecialDefence());
						GameState.currentGangNew.setWeaponsAttack((int)syncResponse.getWeaponAttack());
						GameState.currentGangNew.setWeaponsDefence((int)syncResponse.getWeaponDefence());
						GameState.currentGangNew.setJobCompletedCount(syncResponse.getJobsCompletedCount());
						GameState.trophyList = syncResponse.getObjResponseTrophy();
						isSync = true;
						isSuccess = true;
					}else{
						isSuccess = false;
					}
					// The partial-sync flag is read from the third entry of the status info list,
					// whether or not the main status was a success.
					if( responseStatus.getInfo().get(2) != null)
					{
						if(responseStatus.getInfo().get(2).equals("Partial Sync Successfully"))
						{
							// force the job and weapon lists to be reloaded
							GameState.jobCategories=null;
							GameState.weaponInfoCategories=null;
						}
					}
				}
			} catch (Exception e) {
			}
		} else {
			// An empty response, including one left empty by a GWException, sets noServerResponse.
			// This separates an unreachable server from a rejected sync, where the flag stays
			// false.
			GameState.noServerResponse=true;
			isSuccess = false;
		}
		return isSuccess;
	}

}
