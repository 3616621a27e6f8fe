/*
 * Reads and writes small persistent settings through Android SharedPreferences. Every method opens
 * the preferences file named by the caller in private mode (0) and touches one or two fixed keys.
 * Writers put values and commit synchronously. Readers return the stored value, a per-key default
 * when the key is absent, or a separate initial value when an exception is thrown. Every method
 * catches all exceptions, so failures show up only in the returned value. The in-app response is
 * stored as a Gson JSON string.
 */
package com.melviren.roleplayinggame.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.melviren.roleplayinggame.bo.InappResponseInfo;
import com.google.gson.Gson;

public class UserData {
	/**
	 * The key strings below are the on-disk names of the entries; changing one makes values saved
	 * under the old name unreachable.
	 */
	private static final String FBToken = "token";
	private static final String FBTokenExpires = "token_expires";
	private static final String GAMEWAKE = "GameWake";
	private static final String LIKE_DIALOG = "LikeDialog";
	private static final String LASTMESSAGEID = "lastMessageId";
	private static final String LASTSELECTEDCOUNT = "lastSelectedCount";
	private static final String LASTSELECTEDWEAPNSCOUNT = "lastSelectedWeaponsCount";
	private static final String LOCATION = "location";
	private static final String MAP = "map";
	private static final String NOTIFICATION = "notification";
	private static final String SOUNDS = "sounds";

	private static final String USERNAME = "username";
	private static final String PASSWORD = "password";
	private static final String FACTORY_VISIT = "factory";
	private static final String GAME_VISIT = "gamevisit";
	private static final String GF_VISIT = "gf";
	private static final String RATEUS = "rateus";
	private static final String GAME_EMAIL = "email";
	/**
	 * Same key string as PASSWORD, so SavePasswordSettings and getPasswordSettings read and write
	 * the same entry as writeLoginInfo, readLoginInfo and removeLoginInfo.
	 */
	private static final String GAME_PASSWORD = "password";
	private static final String INTERSTITIALADD = "interstitialAdd";
	/**
	 * Used both as a boolean, by SaveIntroSettings and getIntroSettings, and as an int, by the
	 * intro screen counter methods, so the two pairs overwrite each other's entry.
	 */
	private static final String INTRODUCTION = "introScreen";

	//achievements notification status
	private static final String ACHIEVEMENTS_UNLOCKED = "achive";

	/**
	 * Holds an integer step index rather than a flag; it starts at 0 when nothing has been saved.
	 */
	private static final String TUTORIAL_STEP = "gf_step";

	//Is Bundle Avail
	private static final String ISFREEBUNDLE_AVAILED = "bundleavail";
	
	//Version screen
	private static final String VERSIONSCREEN = "versionscreen";
	
	//Expanded group id
	private static final String LAST_EXPANDED_GROUP_POSITION  = "jobsGroupId";
	
	//News update count
	private static final String NEWS_UPDATE_COUNT  = "newsUpdateCount";
	
	//Exercises Tutorials
	private static final String TRAINING_ATTACK = "ta";
	private static final String TRAINING_DEFENSE = "td";
	private static final String HELTH_TUTORIAL = "ht";
	
	//facebook id
	private static final String FBID = "fb_id";
	
	//facebook request id
	private static final String FBReqID = "req_id";
	
	//inapp response json
	private static final String INAPP_RESPONSE  = "inapp_response";


	public static int getLastJobsGroupExpandedSettings(Context context,String file) {
		// Returns 0 both when no position was saved and when reading fails, so callers cannot tell
		// the two apart.
		int position = 0;
		try {
			SharedPreferences settings = context.getSharedPreferences(file, 0);
			position = settings.getInt(LAST_EXPANDED_GROUP_POSITION, 0);
		} catch (Exception ex) { }
		return position;
	}
	
	
	public static boolean setLastJobsGroupExpandedSettings(Context context,String file, int position) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(LAST_EXPANDED_GROUP_POSITION, position);
			// commit() writes synchronously and returns a success flag that is ignored here; check
			// becomes true as soon as the calls return without throwing, even if commit reports
			// false.
			editor.commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	/**
	 * The value is stored as a free-form string; the reader returns "" when nothing was saved.
	 */
	public static boolean SaveDisableNotificationSettings(Context context,String file, String value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(NOTIFICATION,value);
			editor.commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	public static boolean SaveFBToken(Context context,String file, String token,long timeInMs) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file, 0);
			SharedPreferences.Editor editor = settings.edit();
			// Each put is committed on its own, so the token and its expiry are two separate
			// writes. If the second one throws, the token stays saved and the method returns
			// false.
			editor.putString(FBToken, token).commit();
			editor.putLong(FBTokenExpires, timeInMs).commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	public static boolean SaveEmailSettings(Context context,String file, String value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(GAME_EMAIL,value);
			editor.commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	public static boolean SaveGameWakeSettings(Context context,String file, boolean value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(GAMEWAKE,value);
			editor.commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	public static boolean SaveIntroSettings(Context context,String file, boolean value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(INTRODUCTION,value);
			editor.commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	public static boolean SaveLikeDialogSettings(Context context,String file, boolean value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(LIKE_DIALOG,value);
			editor.commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	/**
	 * Stored as a long and read back by getLastMessageId, which falls back to 0.
	 */
	public static boolean saveLastMessageId(Context context,String file, long lastMessageId) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putLong(LASTMESSAGEID, lastMessageId);
			editor.commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	public static boolean saveLastSelectedCount(Context context,String file, int lastSelectedCount) {
		boolean check = false;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file,0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(LASTSELECTEDCOUNT, lastSelectedCount);
			editor.commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	/**
	 * Uses its own key, so the general selected count and the weapons count are tracked
	 * separately.
	 */
	public static boolean saveLastSelectedWeaponsCount(Context context,String file, int lastSelectedCount) {
		boolean check = false;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file,0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(LASTSELECTEDWEAPNSCOUNT, lastSelectedCount);
			editor.commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	public static boolean saveLocationSettings(Context context,String file, boolean value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(LOCATION,value);
			editor.commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	public static boolean SaveMapSettings(Context context,String file, final boolean value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(MAP,value);
			editor.commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	public static boolean SavePasswordSettings(Context context,String file, String value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(GAME_PASSWORD,value);
			editor.commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	public static boolean SaveSoundSettings(Context context,String file, boolean value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(SOUNDS,value);
			editor.commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	public static boolean getFacotryStatus(Context context,String file) {
		// The fallback differs by path: a missing key yields false, but an exception leaves the
		// initial true.
		boolean check = true;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			check = prefs.getBoolean(FACTORY_VISIT, false);
		} catch (Exception ex) {}
		return check;
	}

	public static boolean getGameWakeSettings(Context context,String file) {
		// Settings read through this pattern default to true, so a feature counts as enabled until
		// a false value is saved.
		boolean settings = true;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getBoolean(GAMEWAKE,true);
		} catch (Exception ex) {}
		return settings;
	}

	public static boolean getRatusSettings(Context context,String file) {
		boolean settings = true;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getBoolean(RATEUS,true);
		} catch (Exception ex) {}
		return settings;
	}

	public static boolean getLikeDialogSettings(Context context,String file) {
		boolean settings = true;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getBoolean(LIKE_DIALOG,true);
		} catch (Exception ex) {}
		return settings;
	}

	public static long getLastMessageId(Context context,String file) {
		// 0 means both "never saved" and "read failed".
		long settings = 0;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getLong(LASTMESSAGEID,0);
		} catch (Exception ex) {}
		return settings;
	}

	public static int getLastSelectedCount(Context context,String file) {
		int settings = 0;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getInt(LASTSELECTEDCOUNT,0);
		} catch (Exception ex) {}
		return settings;
	}

	public static int getLastSelectedWeaponsCount(Context context,String file) {
		int settings = 0;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getInt(LASTSELECTEDWEAPNSCOUNT,0);
		} catch (Exception ex) {}
		return settings;
	}

	public static boolean getLocationSettings(Context context,String file) {
		boolean settings = true;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getBoolean(LOCATION,true);
		} catch (Exception ex) {}
		return settings;
	}

	public static boolean getMapSettings(Context context,String file) {
		boolean settings = true;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getBoolean(MAP,true);
		} catch (Exception ex) {}
		return settings;
	}

	public static boolean getIntroSettings(Context context,String file) {
		boolean settings = true;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getBoolean(INTRODUCTION,true);
		} catch (Exception ex) {}
		return settings;
	}

	public static String getDisableNotificationSettings(Context context,String file) {
		// Missing key and failure both give "", matching what the reader sees after an empty
		// string is saved.
		String settings = "";
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getString(NOTIFICATION,"");
		} catch (Exception ex) {}
		return settings;
	}

	public static String getEmailSettings(Context context,String file) {
		// A missing key returns the literal "empty", while an exception returns "". Callers that
		// test for "empty" will not catch the exception case.
		String settings = "";
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getString(GAME_EMAIL,"empty");
		} catch (Exception ex) {}
		return settings;
	}

	public static String getFBToken(Context context,String file) {
		String settings = "";
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			// Same convention as getEmailSettings: "empty" when absent, "" on failure.
			settings = prefs.getString(FBToken,"empty");
		} catch (Exception ex) {}
		return settings;
	}
	
	public static long getFBTokenExpiries(Context context,String file) {
		// Missing expiry yields -1, while an exception yields 0, so the two cases can be told
		// apart.
		long settings = 0;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getLong(FBTokenExpires,-1);
		} catch (Exception ex) {}
		return settings;
	}

	/**
	 * Reads the same "password" entry as readLoginInfo, so it returns whatever writeLoginInfo last
	 * stored and "empty" after removeLoginInfo.
	 */
	public static String getPasswordSettings(Context context,String file) {
		String settings = "";
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getString(GAME_PASSWORD,"empty");
		} catch (Exception ex) {}
		return settings;
	}

	public static boolean getSoundSettings(Context context,String file) {
		boolean settings = true;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getBoolean(SOUNDS,true);
		} catch (Exception ex) {}
		return settings;
	}

	public static String[] readLoginInfo(Context context,String file) {
		// Index 0 holds the user name and index 1 the password. Both start as "", so a missing key
		// or an exception yields empty strings, never null.
		String result[] = new String[2];
		result[0] = "";
		result[1] = "";
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			result[0] = prefs.getString(USERNAME, "");
			result[1] = prefs.getString(PASSWORD, "");
		} catch (Exception ex) {

		}
		return result;
	}

	/**
	 * Unlike the other writers, this returns commit()'s own result, so a failed write reports
	 * false even without an exception.
	 */
	public static boolean removeLoginInfo(Context context,String file) {
		boolean check = false;
		try {
			SharedPreferences mySharedPreferences = context.getSharedPreferences(file,0);
			SharedPreferences.Editor editor = mySharedPreferences.edit();
			editor.remove(USERNAME);
			editor.remove(PASSWORD);
			// Both removals go through one editor and one commit, so the name and password are
			// cleared together or not at all.
			check = editor.commit();
		} catch (Exception ex) {
		}

		return check;
	}

	public static boolean saveFacotryStatus(Context context,String file, boolean value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file,0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(FACTORY_VISIT, value);
			editor.commit();
			check = true;
		} catch (Exception ex) {}
		return check;
	}

	/**
	 * Both values go through one editor and one commit, so they are written as a unit.
	 */
	public static boolean writeLoginInfo(Context context,String file, final String uName, final String password) {
		boolean check = false;
		try {
			SharedPreferences mySharedPreferences = context.getSharedPreferences(file,0);
			SharedPreferences.Editor editor = mySharedPreferences.edit();
			editor.putString(USERNAME, uName);
			editor.putString(PASSWORD, password);
			editor.commit();
			check = true;
		} catch (Exception ex) {

		}
		return check;
	}

	public static boolean getGFVisit(Context context,String file) {
		// A missing key gives false, meaning not visited yet, but an exception returns the initial
		// true.
		boolean settings = true;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getBoolean(GF_VISIT,false);
		} catch (Exception ex) {}
		return settings;
	}

	public static boolean saveGFVisit(Context context,String file, boolean value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file,0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(GF_VISIT, value);
			editor.commit();
			check = true;
		} catch (Exception ex) {}
		return check;
	}

	public static boolean saveRatusSettings(Context context,String file, boolean value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file,0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(RATEUS, value);
			editor.commit();
			check = true;
		} catch (Exception ex) {}
		return check;
	}

	public static int getIntroScreenCounter(Context context,String file) {
		// With no entry the default is 5. If SaveIntroSettings has stored a boolean under this
		// key, getInt throws ClassCastException, which is caught here, and the method returns the
		// initial 1.
		int counter = 1;
		try {
			SharedPreferences settings = context.getSharedPreferences(file,0);
			counter = settings.getInt(INTRODUCTION, 5);
		} catch (Exception ex) { }
		return counter;
	}

	public static boolean saveIntroScreenCounter(Context context,String file, int counter) {
		boolean check = false;
		try {
			SharedPreferences mySharedPreferences = context.getSharedPreferences(file,0);
			SharedPreferences.Editor editor = mySharedPreferences.edit();
			editor.putInt(INTRODUCTION, counter);
			editor.commit();
			check = true;
		} catch (Exception ex) {
		}
		return check;
	}

	public static int getInterstitialAddCounter(Context context,String file) {
		// A missing entry gives 10, while a failed read, such as a non-int stored under this key,
		// gives 1.
		int counter = 1;
		try {
			SharedPreferences settings = context.getSharedPreferences(file,0);
			counter = settings.getInt(INTERSTITIALADD, 10);
		} catch (Exception ex) { }
		return counter;
	}

	public static boolean saveInterstitialAddCounter(Context context,String file, int counter) {
		boolean check = false;
		try {
			SharedPreferences mySharedPreferences = context.getSharedPreferences(file,0);
			SharedPreferences.Editor editor = mySharedPreferences.edit();
			editor.putInt(INTERSTITIALADD, counter);
			editor.commit();
			check = true;
		} catch (Exception ex) {
		}
		return check;
	}


	public static boolean getGameVisit(Context context,String file) {
		// A missing key gives false, but an exception keeps the initial true, the same split as
		// getGFVisit.
		boolean settings = true;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getBoolean(GAME_VISIT,false);
		} catch (Exception ex) {}
		return settings;
	}

	public static boolean saveGameVisit(Context context,String file, boolean value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file,0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(GAME_VISIT, value);
			editor.commit();
			check = true;
		} catch (Exception ex) {}
		return check;
	}

	public static boolean setisAchievementsUnlocked(Context context,String file, boolean status) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file,0);
			// Chained put and commit on a fresh editor; the result of commit is not checked.
			settings.edit().putBoolean(ACHIEVEMENTS_UNLOCKED, status).commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	public static boolean isAchievementsUnlocked(Context context,String file) {
		boolean settings = false;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getBoolean(ACHIEVEMENTS_UNLOCKED,false);
		} catch (Exception ex) { }
		return settings;
	}

	public static int getGFStep(Context context,String file) {
		// A fresh install starts at step 0; callers advance the step by writing through setGFStep.
		int counter = 0;
		try {
			SharedPreferences settings = context.getSharedPreferences(file,0);
			counter = settings.getInt(TUTORIAL_STEP, 0);
		} catch (Exception ex) { }
		return counter;
	}

	public static boolean setGFStep(Context context,String file, int counter) {
		boolean check = false;
		try {
			// Opens the file, edits and commits in one chain, so no editor is kept between calls.
			context.getSharedPreferences(file,0).edit().putInt(TUTORIAL_STEP, counter).commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	/**
	 * Uses the "bundleavail" key; isFirstTimePuchaseBundleAvailed reads it back with a default of
	 * false.
	 */
	public static boolean setIsFirstTimePuchaseBundleAvailed(Context context,String file, boolean status) {
		boolean check = false;
		try {
			context.getSharedPreferences(file,0).edit().putBoolean(ISFREEBUNDLE_AVAILED, status).commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}

	public static boolean isFirstTimePuchaseBundleAvailed(Context context,String file) {
		boolean settings = false;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getBoolean(ISFREEBUNDLE_AVAILED,false);
		} catch (Exception ex) { }
		return settings;
	}
	
	public static boolean setNewsUpdateCountSettings(Context context, String file, int count) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(NEWS_UPDATE_COUNT,count);
			editor.commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}
	
	
	public static int getNewsUpdateCountSettings(Context context,String file) {
		// Returns 0 when nothing has been saved or on failure, so a first launch behaves like a
		// count of zero.
		int position = 0;
		try {
			SharedPreferences settings = context.getSharedPreferences(file, 0);
			position = settings.getInt(NEWS_UPDATE_COUNT, 0);
		} catch (Exception ex) { }
		return position;
	}

	/**
	 * Stores the attack training flag; getAttackDon returns false until true is saved here.
	 */
	public static boolean saveAttackDon(Context context,String file, boolean value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file,0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(TRAINING_ATTACK, value);
			editor.commit();
			check = true;
		} catch (Exception ex) {}
		return check;
	}
	
	public static boolean saveDefenseDon(Context context,String file, boolean value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file,0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(TRAINING_DEFENSE, value);
			editor.commit();
			check = true;
		} catch (Exception ex) {}
		return check;
	}
	
	public static boolean getAttackDon(Context context,String file) {
		boolean settings = false;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getBoolean(TRAINING_ATTACK,false);
		} catch (Exception ex) { }
		return settings;
	}

	public static boolean getDefenseDon(Context context,String file) {
		// A missing key gives false, but an exception returns the initial true, unlike
		// getAttackDon, whose initial value is false.
		boolean settings = true;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getBoolean(TRAINING_DEFENSE,false);
		} catch (Exception ex) { }
		return settings;
	}
	
	public static boolean getHealthTutorial(Context context,String file) {
		// Same split as getDefenseDon: false when the flag is absent, true when reading throws.
		boolean settings = true;
		try {
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getBoolean(HELTH_TUTORIAL,false);
		} catch (Exception ex) { }
		return settings;
	}
	
	public static boolean saveHealthTutorial(Context context,String file, boolean value) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file,0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(HELTH_TUTORIAL, value);
			editor.commit();
			check = true;
		} catch (Exception ex) {}
		return check;
	}
	
	public static boolean SaveFBID(Context context,String file, String value) {
		boolean check = false;
		try {
			// Chained put and commit; the stored id is read back by getFBID, which defaults to "".
			context.getSharedPreferences(file, 0).edit().putString(FBID, value).commit();
			check = true;
		} catch (Exception ex) { }
		return check;
	}
	
	public static String getFBID(Context context,String file) {
		String settings = "";
		try{
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			settings = prefs.getString(FBID,"");
		} catch(Exception ex) { }
		return settings;
	}

	public static boolean saveInappJson(Context context, String file,
			InappResponseInfo inappResponse) {
		boolean check = false;
		try {
			SharedPreferences settings = context.getSharedPreferences(file,0);
			SharedPreferences.Editor editor = settings.edit();
			// The whole response object is serialized with a new Gson instance and stored as one
			// string. A null response is written as the JSON text "null", which reads back as
			// null.
			String jsonfrom = new Gson().toJson(inappResponse);
			editor.putString(INAPP_RESPONSE, jsonfrom);
			editor.commit();
			check = true;
		} catch (Exception ex) {}
		return check;
	}

	public static InappResponseInfo getInappJson(Context context, String file) {
		// Stays null when nothing was saved, when parsing fails, or when the stored JSON is
		// "null".
		InappResponseInfo result=null;
		try{
			SharedPreferences prefs = context.getSharedPreferences(file, 0);
			String response = prefs.getString(INAPP_RESPONSE,"empty");
			// The sentinel "empty" marks an absent entry and skips parsing. Any other text goes to
			// Gson, and a parse error is swallowed by the catch, leaving null.
			if(!response.equals("empty"))
			{
				result = new Gson().fromJson(response, InappResponseInfo.class);	
			}
		}
		catch(Exception ex)
		{}
		return result;
	}
	

}
