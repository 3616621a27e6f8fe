/*
 * Turns one raw server reply string into typed game objects. The reply is parsed once into a table
 * of string entries and kept on the instance, and each getter then pulls one entry by its ApiKeys
 * key and parses that entry again with Gson into its own type. registration and
 * UpdateLoginResponse go further: on a "success" status they fill many GameState fields in one
 * pass. Because the table is kept after the first parse, an instance belongs to a single reply and
 * has to be created anew for the next one.
 */
package com.melviren.roleplayinggame.bl;

import android.util.Log;

import com.melviren.roleplayinggame.bo.AchievementInfo;
import com.melviren.roleplayinggame.bo.ApplicationInfo;
import com.melviren.roleplayinggame.bo.ArenaResultResponseBO;
import com.melviren.roleplayinggame.bo.BossInfo;
import com.melviren.roleplayinggame.bo.FightResultInfo;
import com.melviren.roleplayinggame.bo.GFOfferCategoryLinkedHasMap;
import com.melviren.roleplayinggame.bo.GangGroup;
import com.melviren.roleplayinggame.bo.GangGroupWarsHistoryInfo;
import com.melviren.roleplayinggame.bo.GangGroupWarsInfo;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.GangsGroupResponseInfo;
import com.melviren.roleplayinggame.bo.HackingSoftwareInfo;
import com.melviren.roleplayinggame.bo.InAppResponseBO;
import com.melviren.roleplayinggame.bo.InvitationInfo;
import com.melviren.roleplayinggame.bo.JobCategory;
import com.melviren.roleplayinggame.bo.NeighborhoodCityInfo;
import com.melviren.roleplayinggame.bo.NeighborhoodInfo;
import com.melviren.roleplayinggame.bo.NewsInfo;
import com.melviren.roleplayinggame.bo.NewsList;
import com.melviren.roleplayinggame.bo.PowerUpPackInfo;
import com.melviren.roleplayinggame.bo.PropertyInfo;
import com.melviren.roleplayinggame.bo.RPGServerResponse;
import com.melviren.roleplayinggame.bo.RespectPointsInfo;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.bo.SettingsBO;
import com.melviren.roleplayinggame.bo.SyncResponseInfo;
import com.melviren.roleplayinggame.bo.TotalAttackDefenceInfo;
import com.melviren.roleplayinggame.bo.UserPowerInfo;
import com.melviren.roleplayinggame.bo.WeaponCategory;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.ApiKeys;
import com.melviren.roleplayinggame.utils.GameState;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Callers pass the same reply string to every method, but only the string given to the first
 * successful getRespnseTable call is ever parsed.
 */
public class UpdateResponse {
	/**
	 * Shared by every method. serializeNulls only changes what toJson writes, and this class only
	 * reads, so in practice it acts like a default Gson.
	 */
	private Gson gson;
	/**
	 * Null until a reply has been parsed. After that it is the entry map taken from the server
	 * response, with each value still raw JSON text that the getters decode.
	 */
	private Hashtable<String, String> respnseTable;

	/**
	 * Only the parser is set up here. Nothing is parsed until a getter is first called.
	 */
	public UpdateResponse() {
		gson = new GsonBuilder().serializeNulls().create();
	}
	
	/**
	 * Lazily parses the reply and stores its response data table. Once the table is set, the
	 * argument is ignored, so a second call with a different reply gets the first reply's table
	 * back. It returns null when the reply is not usable, and the getters then throw
	 * NullPointerException at resTable.get, since they catch only JsonSyntaxException.
	 */
	public Hashtable<String, String> getRespnseTable(String response) {
		if (respnseTable == null) {
			try {
				RPGServerResponse rpgServerResponse = null;
				try {
					JsonReader reader = new JsonReader(new StringReader(
							response));
					// Lenient mode lets the reader accept input that strict JSON would reject,
					// such as unquoted names or single-quoted strings.
					reader.setLenient(true);
					rpgServerResponse = gson.fromJson(reader,
							RPGServerResponse.class);
				} catch (JsonSyntaxException e) {
					Log.e(UpdateResponse.class.getSimpleName(),
							"getResponseTable = " + e.getMessage());
				}
				// If parsing failed, rpgServerResponse is null and this line throws. The outer
				// catch logs that, leaves the table null and returns null, and the next call
				// tries to parse again.
				respnseTable = rpgServerResponse.getServerResponse()
						.getResponseData();
			} catch (Exception e) {
				Log.e(UpdateResponse.class.getSimpleName(),
						"getResponseTable: unusable server response", e);
			}
		}

		return respnseTable;
	}

	/**
	 * Falls back to an empty ResponseStatus only when reading throws, as with a null table. If the
	 * status key is absent, Gson returns null for the null text, so callers can get null back and
	 * must check for it.
	 */
	public ResponseStatus getResponseStatus(String response) {
		ResponseStatus status = new ResponseStatus();
		try {
			String status_string = getRespnseTable(response).get(
					ApiKeys.responseStatusKey);
			// The status entry is itself JSON text, so it takes a second parse into
			// ResponseStatus.
			status = gson.fromJson(status_string, ResponseStatus.class);
		} catch (JsonSyntaxException e) {
			Log.e(UpdateResponse.class.getSimpleName(), "getResponseStatus"
					+ e.getMessage());
		} catch (Exception e) {
			Log.e(UpdateResponse.class.getSimpleName(), "getResponseStatus"
					+ e.getMessage());
		}
		return status;
	}

	/**
	 * Same flow as login. Both paths load the same GameState fields from the reply.
	 */
	public ResponseStatus registration(String response) throws GWException {
		return registerAndLogin(response,true);
	}

	/**
	 * Login variant. The flag passed to registerAndLogin is not read anywhere in that method, so
	 * both entry points behave the same.
	 */
	public ResponseStatus UpdateLoginResponse(String response) throws GWException {
		return registerAndLogin(response,false);
	}
	
	
	/**
	 * On a success status it copies the login payload into GameState and returns the status. On
	 * any other status it refreshes only GameState.applicationInfo. A null status, or one with no
	 * status text, is returned at once without touching GameState. Exceptions thrown during
	 * parsing or assignment are wrapped in GWException with the original message.
	 */
	private ResponseStatus registerAndLogin(String response, boolean isRegistration) throws GWException
	{
		ResponseStatus status;
		try {
			status = getResponseStatus(response);
			// This return comes before any GameState write, so a reply with no status entry leaves
			// the global state as it was.
			if(status == null || status.getStatus() == null)
			{
				return status;
			}
			// The match ignores case, so "SUCCESS" and "Success" both count. Any other text, such
			// as "failure", skips this block and falls through to the applicationInfo read below.
			if(status.getStatus().equalsIgnoreCase("success"))
			{							
				// getting user & gang info
				GameState.applicationInfo = getApplicationInfo(response);
				GameState.currentGangNew = getGangInfo(response);
				GameState.powerUpPacks = getPowerUpPacks(response);	
				GameState.hackingSoftware = getHackingSoftwareInfo(response);
				GameState.respectPointsList = getInAppOffersList(response);
				GameState.quantityOptions = getWeaponsBuyCountList(response);
				GameState.stringsB = getPropertiesBuyCountList(response);
				GameState.userCity = getFBLikeLink(response);
				// GameState.playerCash takes whatever getForceSyncCount decodes from
				// ApiKeys.syncForceTimeKey.
				GameState.playerCash = getForceSyncCount(response);
				// These two are maps keyed by integers parsed from the JSON object's property
				// names, as in getUserWeaponsList and getAchievements.
				GameState.userWeaponsByType = getUserWeaponsList(response);
				GameState.gangWarWebUrl = get2COURL(response);	
				GameState.achievementsById = getAchievements (response);
				return status;
			}
		}catch (Exception e) {
			// This catch also covers NullPointerException from a null table and failures inside
			// the getters. Only the message is carried into GWException, so the stack trace
			// printed here is the only full trace.
			e.printStackTrace();
			throw new GWException(e.getMessage());
		}
		// application info is still read when the status is not a success
		try
		{
			// On a non-success status the app info is still refreshed. Any throwable, including
			// Error, is swallowed so the status can still be returned.
			GameState.applicationInfo = getApplicationInfo(response);
		}
		catch (Exception | Error e)
		{
		}
		return status;
	}
	
	/**
	 * The entry is decoded as a JSON string value. A missing key yields null from Gson rather than
	 * the empty default, and a syntax error keeps "".
	 */
	private String get2COURL(String response)
	{
		String url = "";
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.phCoUrlKey2);
		try
		{
			url = gson.fromJson(responseData, String.class);
		}
		catch (JsonSyntaxException e) 
		{
		}
		return url;
	}
	
	/**
	 * The default instance survives only a JsonSyntaxException. A missing key replaces it with
	 * null.
	 */
	private ApplicationInfo getApplicationInfo(String response)
	{
		ApplicationInfo appInfo = new ApplicationInfo();
		String responseData = getRespnseTable(response).get(ApiKeys.appInfoKey);
		try
		{
			appInfo = gson.fromJson(responseData, ApplicationInfo.class);
		}
		catch (JsonSyntaxException e) 
		{
		}
		return appInfo;
	}
	
	/**
	 * Same pattern as get2COURL, reading ApiKeys.facebookLinkKey instead.
	 */
	private String getFBLikeLink(String response)
	{
		String url = "";
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.facebookLinkKey);
		try
		{
			url = gson.fromJson(responseData, String.class);
		}
		catch (JsonSyntaxException e) 
		{
		}
		return url;
	}
	
	/**
	 * The value is unboxed before it is stored. When the key is missing, Gson returns null and
	 * intValue throws NullPointerException, which is not a JsonSyntaxException, so it escapes to
	 * registerAndLogin's outer catch and becomes a GWException. A number such as 300 gives 300,
	 * and text that does not parse keeps 0.
	 */
	private Integer getForceSyncCount(String response)
	{
		Integer pCash = 0;
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.syncForceTimeKey);
		try
		{
			pCash = gson.fromJson(responseData, Integer.class).intValue();
		}
		catch (JsonSyntaxException e) 
		{
		}
		return pCash;
	}
	
	/**
	 * Same single-object pattern, reading ApiKeys.hackingSoftwareKey. It fails silently and keeps
	 * the empty instance on bad JSON.
	 */
	private HackingSoftwareInfo getHackingSoftwareInfo(String response) {

		HackingSoftwareInfo hackingSoftwareInfo = new HackingSoftwareInfo();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.hackingSoftwareKey);
		try
		{
			hackingSoftwareInfo = gson.fromJson(responseData, HackingSoftwareInfo.class);
		}
		catch (JsonSyntaxException e) 
		{
		}
		return hackingSoftwareInfo;
	}
	
	/**
	 * The TypeToken keeps the generic element type, so each array element becomes a
	 * RespectPointsInfo and not a Gson map. An empty JSON array gives an empty list.
	 */
	private List<RespectPointsInfo> getInAppOffersList(String response) {

		List<RespectPointsInfo> respectPointsInfoList = new ArrayList<RespectPointsInfo>();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.inAppPackagesKey);
		try
		{
			respectPointsInfoList = gson.fromJson(responseData, new TypeToken<List<RespectPointsInfo>>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
		}
		return respectPointsInfoList;
	}
	
	/**
	 * The JSON object's property names become the map keys as strings, and each value is decoded
	 * as a PowerUpPackInfo.
	 */
	private HashMap<String,PowerUpPackInfo> getPowerUpPacks(String response)
	{
		HashMap<String,PowerUpPackInfo> powerUpPacksHashMap = new HashMap<String,PowerUpPackInfo>();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.powerUpPacksKey);
		try
		{
			powerUpPacksHashMap = gson.fromJson(responseData, new TypeToken<HashMap<String,PowerUpPackInfo>>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getResponseStatus" + e.getMessage());
		}
		return powerUpPacksHashMap;
	}
	
	/**
	 * Expects a JSON array. Numeric elements such as [1,5,10] come back as the strings "1", "5",
	 * "10".
	 */
	private List<String> getWeaponsBuyCountList(String response)
	{
		List<String> weaponsBuyCountList = new ArrayList<String>();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.weaponCountKey);
		try
		{
			weaponsBuyCountList = gson.fromJson(responseData, new TypeToken<List<String>>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
		}
		return weaponsBuyCountList;
	}
	
	/**
	 * Same as getWeaponsBuyCountList, but it reads ApiKeys.propertyCountKey.
	 */
	private List<String> getPropertiesBuyCountList(String response)
	{
		List<String> propertiesBuyCountList = new ArrayList<String>();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.propertyCountKey);
		try
		{
			propertiesBuyCountList = gson.fromJson(responseData, new TypeToken<List<String>>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
		}
		return propertiesBuyCountList;
	}

	/**
	 * Public getters like this one are also called outside the login flow. Each call reads the
	 * table kept on this instance.
	 */
	public UserPowerInfo getArenaUserPower(String response)
	{
		UserPowerInfo userPowerInfo = new UserPowerInfo();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.userArenaStatsKey);
		try
		{
			userPowerInfo = gson.fromJson(responseData, UserPowerInfo.class);
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getNewsInfoList = " + e.getMessage());
		}
		return userPowerInfo;
	}
	
	/**
	 * Decodes a JSON array of strings. The empty list is returned only on a syntax error, and a
	 * missing key gives null.
	 */
	public List<String> getFBFrindsList(String response) {
		List<String> fbFrindList = new ArrayList<String>();
		
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.socialMediaFriendKey);
		try
		{
			fbFrindList = gson.fromJson(responseData, new TypeToken<List<String>>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
		}
		return fbFrindList;
	}
	
	/**
	 * Same list pattern, decoding ApiKeys.bossesKey into BossInfo elements.
	 */
	public List<BossInfo> getBossesList(String response)
	{
		List<BossInfo>  bossesInfo = new ArrayList<BossInfo>();
		
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.bossesKey);
		try
		{
			bossesInfo = gson.fromJson(responseData, new TypeToken<List<BossInfo>>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
		}
		return bossesInfo;
	}
	
	/**
	 * Unlike the getters that start from an empty list, this one starts at null, so a syntax error
	 * and a missing key both return null.
	 */
	public List<JobCategory> getJobsList(String response) 
	{
		List<JobCategory> jobsList = null;
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.jobCategoryKey);
		try
		{
			jobsList = gson.fromJson(responseData, new TypeToken<List<JobCategory>>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getJobsList = " + e.getMessage());
		}

		return jobsList;
	}
	
	/**
	 * A syntax error keeps the empty list and is not logged.
	 */
	public List<NeighborhoodCityInfo> getNeighborhoodList(String response) 
	{
		List<NeighborhoodCityInfo> neighborhoodCityList = new ArrayList<NeighborhoodCityInfo>();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.neighborhoodKey);
		try
		{
			neighborhoodCityList = gson.fromJson(responseData, new TypeToken<List<NeighborhoodCityInfo>>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
		}

		return neighborhoodCityList;
	}
	
	/**
	 * A syntax error is logged and the empty NeighborhoodInfo is kept.
	 */
	public NeighborhoodInfo getNeighborhoodVisit(String response) 
	{
		NeighborhoodInfo neighborhoodVisit = new NeighborhoodInfo();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.neighborhoodVisitKey);
		try
		{
			neighborhoodVisit = gson.fromJson(responseData, NeighborhoodInfo.class);
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getResponseStatus" + e.getMessage());
		}

		return neighborhoodVisit;
	}
	
	/**
	 * A missing fightResultKey gives null, not the empty FightResultInfo.
	 */
	public FightResultInfo getFightResultInfo(String response)
	{
		FightResultInfo result = new FightResultInfo();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.fightResultKey);
		try
		{
			result = gson.fromJson(responseData, FightResultInfo.class);
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getResponseStatus" + e.getMessage());
		}
		return result;
	}
	
	/**
	 * Reads the same key as getStateWeaponsList but expects a JSON object of categories keyed by
	 * name. Which shape the server sent decides which of the two methods can decode it.
	 */
	public HashMap<String,WeaponCategory> getWeaponsList(String response) 
	{
		HashMap<String,WeaponCategory> weaponsList = null;
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.weaponCategoryKey);
		try
		{
			weaponsList = gson.fromJson(responseData, new TypeToken<HashMap<String,WeaponCategory>>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getJobsList = " + e.getMessage());
		}

		return weaponsList;
	}

	/**
	 * Decodes the weaponCategoryKey entry as one WeaponCategory, where getWeaponsList decodes it
	 * as a map.
	 */
	public WeaponCategory getStateWeaponsList(String response) 
	{
		WeaponCategory stateWeaponsList = null;
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.weaponCategoryKey);
		try
		{
			stateWeaponsList = gson.fromJson(responseData, WeaponCategory.class);
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getJobsList = " + e.getMessage());
		}

		return stateWeaponsList;
	}
	
	/**
	 * Gson turns each property name into an Integer key, so {"2":[...]} maps key 2 to its weapon
	 * list. A name that is not a number fails with JsonSyntaxException, which is logged, and null
	 * is returned.
	 */
	public HashMap<Integer,List<WeaponInfo>> getUserWeaponsList(String response) 
	{
		HashMap<Integer,List<WeaponInfo>> userWeaponsList = null;
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.weaponListKey);
		try
		{
			userWeaponsList = gson.fromJson(responseData, new TypeToken<HashMap<Integer,List<WeaponInfo>>>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getJobsList = " + e.getMessage());
		}

		return userWeaponsList;
	}
	
	/**
	 * Starts at null, so callers get null both when the key is missing and when the JSON is
	 * malformed.
	 */
	public List<PropertyInfo> getPropertiesList(String response) 
	{
		List<PropertyInfo> propertiesList = null;
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.propertiesKey);
		try
		{
			propertiesList = gson.fromJson(responseData, new TypeToken<List<PropertyInfo>>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getPropertiesList = " + e.getMessage());
		}

		return propertiesList;
	}
	
	/**
	 * Also used by registerAndLogin to set GameState.currentGangNew.
	 */
	public GangInfoNew getGangInfo(String response) 
	{
		GangInfoNew gangInoNew = new GangInfoNew();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.gangInfoKey);
		try
		{
			gangInoNew = gson.fromJson(responseData, GangInfoNew.class);
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getResponseStatus" + e.getMessage());
		}

		return gangInoNew;
	}
	
	/**
	 * Decodes a JSON array of GangInfoNew, the same type getGangInfo decodes for a single gang.
	 */
	public List<GangInfoNew> getFightersList(String response) 
	{
		List<GangInfoNew> gangInoNew = null;
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.fightersListKey);
		try
		{
			gangInoNew = gson.fromJson(responseData, new TypeToken<List<GangInfoNew>>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getJobsList = " + e.getMessage());
		}

		return gangInoNew;
	}
	
	/**
	 * Reads newsKey as a JSON array. getNewsInfoList reads the same key as one object, and only
	 * the one matching the server's shape succeeds.
	 */
	public List<NewsInfo> getNewsList(String response) 
	{
		List<NewsInfo> newsList = null;
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.newsKey);
		try
		{
			newsList = gson.fromJson(responseData, new TypeToken<List<NewsInfo>>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getNewsInfoList = " + e.getMessage());
		}

		return newsList;
	}
	
	/**
	 * Decodes newsKey into a NewsList object. A JSON array under that key raises
	 * JsonSyntaxException, which is logged, and null is returned.
	 */
	public NewsList getNewsInfoList(String response) 
	{
		NewsList newsList = null;
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.newsKey);
		try
		{
			newsList = gson.fromJson(responseData, NewsList.class);
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getJobsList = " + e.getMessage());
		}

		return newsList;
	}
	
	/**
	 * Decoding goes through GFOfferCategoryLinkedHasMap.class, so the element types come from that
	 * class's own declaration.
	 */
	public GFOfferCategoryLinkedHasMap getGFOfferCategoryList(String response) 
	{
		GFOfferCategoryLinkedHasMap gFOfferCategoryList = null;
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.godfatherOffersKey);
		try
		{
			gFOfferCategoryList = gson.fromJson(responseData, GFOfferCategoryLinkedHasMap.class);
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"gFOfferCategoryList = " + e.getMessage());
		}

		return gFOfferCategoryList;
	}
	
	/**
	 * The default instance is kept only on a syntax error.
	 */
	public GangsGroupResponseInfo getGangGroupsInfo(String response)
	{
		GangsGroupResponseInfo gangGroupsInfo = new GangsGroupResponseInfo();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.gangGroupsKey);
		try
		{
			gangGroupsInfo = gson.fromJson(responseData, GangsGroupResponseInfo.class);
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getResponseStatus" + e.getMessage());
		}
		return gangGroupsInfo;
	}

	/**
	 * Reads ApiKeys.gangGroupKey, a single group, as opposed to gangGroupsKey in
	 * getGangGroupsInfo.
	 */
	public GangGroup getGangGroup(String response)
	{
		GangGroup gangGroup = new GangGroup();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.gangGroupKey);
		try
		{
			gangGroup = gson.fromJson(responseData, GangGroup.class);
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getResponseStatus" + e.getMessage());
		}
		return gangGroup;
	}
	
	/**
	 * A syntax error quietly keeps the empty list.
	 */
	public List<InvitationInfo> getInvitationsList(String response) 
	{
		List<InvitationInfo> invitationsList = new ArrayList<InvitationInfo>();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.invitationListKey);
		try
		{
			invitationsList = gson.fromJson(responseData, new TypeToken<List<InvitationInfo>>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
		}

		return invitationsList;
	}
	
	/**
	 * Same silent fallback, decoding ApiKeys.attackDefenceInfoKey.
	 */
	public TotalAttackDefenceInfo getTotalAttackDefenceInfo(String response)
	{
		TotalAttackDefenceInfo result = new TotalAttackDefenceInfo();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.attackDefenceInfoKey);
		try
		{
			result = gson.fromJson(responseData, TotalAttackDefenceInfo.class);
		}
		catch (JsonSyntaxException e) 
		{
		}
		return result;
	}
	
	/**
	 * The data comes from ApiKeys.neighbourhoodClaimKey and is decoded as GangGroupWarsInfo.
	 */
	public GangGroupWarsInfo getGangGroupWarsInfo(String response)
	{
		GangGroupWarsInfo result = new GangGroupWarsInfo();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.neighbourhoodClaimKey);
		try
		{
			result = gson.fromJson(responseData, GangGroupWarsInfo.class);
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getGangGroupWarsInfo" + e.getMessage());
		}
		return result;
	}
	/**
	 * Same single-object pattern, reading ApiKeys.gangGroupWarsHistoryKey.
	 */
	public GangGroupWarsHistoryInfo getGangGroupWarsHistoryInfo(String response)
	{
		GangGroupWarsHistoryInfo result = new GangGroupWarsHistoryInfo();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.gangGroupWarsHistoryKey);
		try
		{
			result = gson.fromJson(responseData, GangGroupWarsHistoryInfo.class);
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getResponseStatus" + e.getMessage());
		}
		return result;
	}
	
	/**
	 * Decodes the purchase result under ApiKeys.inAppPurchaseKey. The empty InAppResponseBO is
	 * kept only on a syntax error.
	 */
	public InAppResponseBO getInAppResponse(String response)
	{
		InAppResponseBO result = new InAppResponseBO();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.inAppPurchaseKey);
		try
		{
			result = gson.fromJson(responseData, InAppResponseBO.class);
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getResponseStatus" + e.getMessage());
		}
		return result;
	}
	
	/**
	 * Decodes ApiKeys.weaponInfoKey as one WeaponInfo, the same element type used in the user
	 * weapons map.
	 */
	public WeaponInfo getRewardWeapon(String response)
	{
		WeaponInfo result = new WeaponInfo();
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.weaponInfoKey);
		try
		{
			result = gson.fromJson(responseData, WeaponInfo.class);
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getResponseStatus" + e.getMessage());
		}
		return result;
	}
	
	/**
	 * Starts at null, so a caller has to null-check before reading settings.
	 */
	public SettingsBO getSettingsData(String response) 
	{
		SettingsBO settingsBO = null;
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.settingsKey);
		try
		{
			settingsBO = gson.fromJson(responseData, SettingsBO.class);
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getNewsInfoList = " + e.getMessage());
		}

		return settingsBO;
	}
	
	/**
	 * Keys are parsed as integers, in the same way as getUserWeaponsList. Login stores the result
	 * in GameState.achievementsById.
	 */
	public HashMap<Integer,List<AchievementInfo>> getAchievements(String response) 
	{
		HashMap<Integer,List<AchievementInfo>> achievements = null;
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.achievementsKey);
		try
		{
			achievements = gson.fromJson(responseData, new TypeToken<HashMap<Integer,List<AchievementInfo>>>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getJobsList = " + e.getMessage());
		}

		return achievements;
	}
	
	/**
	 * Returns null on a missing key or a syntax error.
	 */
	public ArenaResultResponseBO getArenaResultResponseBO(String response) 
	{
		ArenaResultResponseBO arenaResultResponseBO = null;
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.arenaResultKey);
		try
		{
			arenaResultResponseBO = gson.fromJson(responseData, ArenaResultResponseBO.class);
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getNewsInfoList = " + e.getMessage());
		}

		return arenaResultResponseBO;
	}
	
	/**
	 * The TypeToken here names a plain class, so it gives the same result as passing
	 * SyncResponseInfo.class.
	 */
	public SyncResponseInfo getSyncResponse(String response) 
	{
		SyncResponseInfo syncResponse = null;
		Hashtable<String,String> resTable = getRespnseTable(response);
		String responseData = resTable.get(ApiKeys.syncServerResponseKey);
		try
		{
			syncResponse = gson.fromJson(responseData, new TypeToken<SyncResponseInfo>(){}.getType());
		}
		catch (JsonSyntaxException e) 
		{
			Log.e(UpdateResponse.class.getSimpleName(),"getJobsList = " + e.getMessage());
		}

		return syncResponse;
	}
}
