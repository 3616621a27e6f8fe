/*
 * Process-wide game state kept entirely in public static fields: player identity and stats, server
 * data lists and maps, current selections, settings, sync and dialog flags, and store links. The
 * class declares no methods, so every read and write is direct field access, and a value set
 * anywhere is seen through the class everywhere. No field is final. Reference fields without an
 * initializer start null, and booleans and ints without one start false and 0.
 */
package com.melviren.roleplayinggame.utils;

import com.melviren.roleplayinggame.bo.AchievementInfo;
import com.melviren.roleplayinggame.bo.ApplicationInfo;
import com.melviren.roleplayinggame.bo.BossInfo;
import com.melviren.roleplayinggame.bo.CategoryOffer;
import com.melviren.roleplayinggame.bo.ChallengeInfo;
import com.melviren.roleplayinggame.bo.FactoryToolsInfo;
import com.melviren.roleplayinggame.bo.FriendInfo;
import com.melviren.roleplayinggame.bo.GFOfferCategory;
import com.melviren.roleplayinggame.bo.GangGroup;
import com.melviren.roleplayinggame.bo.GangGroupWarsHistoryInfo;
import com.melviren.roleplayinggame.bo.GangGroupWarsInfo;
import com.melviren.roleplayinggame.bo.GangInfo;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.GiftInfo;
import com.melviren.roleplayinggame.bo.GodfatherOffer;
import com.melviren.roleplayinggame.bo.HackingSoftwareInfo;
import com.melviren.roleplayinggame.bo.JobCategory;
import com.melviren.roleplayinggame.bo.JobInfo;
import com.melviren.roleplayinggame.bo.NationsMapInfo;
import com.melviren.roleplayinggame.bo.NationsTask;
import com.melviren.roleplayinggame.bo.NeighborhoodCityInfo;
import com.melviren.roleplayinggame.bo.PowerUpPackInfo;
import com.melviren.roleplayinggame.bo.PromotionalItem;
import com.melviren.roleplayinggame.bo.PropertyInfo;
import com.melviren.roleplayinggame.bo.PropertyInfoCategory;
import com.melviren.roleplayinggame.bo.RespectPointsInfo;
import com.melviren.roleplayinggame.bo.RewardInfo;
import com.melviren.roleplayinggame.bo.SendFreeGiftInfo;
import com.melviren.roleplayinggame.bo.SkillPointInfo;
import com.melviren.roleplayinggame.bo.StageInfo;
import com.melviren.roleplayinggame.bo.SyncInfo;
import com.melviren.roleplayinggame.bo.TrainingInfo;
import com.melviren.roleplayinggame.bo.TrophyBO;
import com.melviren.roleplayinggame.bo.WeaponCategory;
import com.melviren.roleplayinggame.bo.WeaponCountInfo;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.bo.WeaponInfoCategory;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class GameState {
	/**
	 * userName and nickName start null, unlike displayName, accountName and the other String
	 * fields further down, which are initialized at load.
	 */
	public static String userName;
	public static String nickName;
	public static String deviceId;
	/**
	 * Level and the counters below are plain ints with no bounds kept here; int arithmetic wraps
	 * past 2147483647 instead of failing.
	 */
	public static int playerLevel;
	public static int playerCash;
	public static int playerRespect;
	public static int playerStamina;
	public static int playerHealth;
	/**
	 * A flat list of rewards; rewardsByKey below holds rewards behind two String lookups instead.
	 */
	public static List<RewardInfo> rewards;
	/**
	 * Reaching a list takes two get calls, outer key then inner key; HashMap.get returns null for
	 * an absent key at either level, so each step needs a null check before the next.
	 */
	public static HashMap<String, HashMap<String, List<RewardInfo>>> rewardsByKey;
	public static GangInfoNew currentGangNew;
	/**
	 * A HashMap keeps no order, so iterating these packs does not follow the order they were put
	 * in.
	 */
	public static HashMap<String, PowerUpPackInfo> powerUpPacks;
	public static List<TrophyBO> trophyList;
	public static GangGroupWarsInfo gangWarsInfo;
	public static GangGroup gangGroup;
	public static GangGroupWarsHistoryInfo gangWarsHistory;
	public static GangInfo gangInfo;
	public static String requestedGang;
	public static SyncInfo syncInfo;
	public static SkillPointInfo skillPoints;
	/**
	 * Weapons keyed by category name. weaponsById below holds weapon lists keyed by an Integer
	 * instead.
	 */
	public static HashMap<String, List<WeaponInfo>> weaponsByCategory;
	public static List<GodfatherOffer> godfatherOffers;
	public static List<String> messageList;
	public static List<PromotionalItem> promotionalItems;
	public static List<PromotionalItem> promotionalDeals;
	public static List<PromotionalItem> promotionalOffers;
	public static StageInfo selectedStage;
	public static WeaponInfo selectedWeapon;
	public static GiftInfo selectedGift;
	public static List<GFOfferCategory> gfOfferCategoryList;
	/**
	 * Starts false, as do isOfferLoaded and isOfferShown; with no methods here, these flags change
	 * only when other code assigns them.
	 */
	public static boolean isDataLoaded;
	public static List<ChallengeInfo> challenges;
	public static ChallengeInfo currentChallenge;
	/**
	 * challengeLevel and challengeNumber are separate ints, not read from currentChallenge, so
	 * each must be set on its own.
	 */
	public static int challengeLevel;
	public static int challengeNumber;
	public static List<WeaponInfo> equipableWeapons;
	public static List<FriendInfo> friendList;
	/**
	 * An array, unlike the other collections here, so its length is fixed once created; holding
	 * more entries means building a new array.
	 */
	public static String[] recentConnections;
	/**
	 * Integer keys autobox, so get(3) and get(Integer.valueOf(3)) find the same entry; a missing
	 * key returns null.
	 */
	public static HashMap<Integer, List<WeaponInfo>> weaponsById;
	public static HashMap<String, WeaponCategory> weaponCategoryMap;
	public static List<WeaponInfoCategory> weaponInfoCategories;
	public static List<PropertyInfoCategory> propertyCategories;
	public static List<GangInfo> gangList;
	public static List<GangInfo> otherGangList;
	public static String selectedGangName;
	public static List<JobInfo> jobs;
	public static List<TrainingInfo> trainingList;
	public static List<JobCategory> jobCategories;
	public static List<RespectPointsInfo> respectPointsList;
	public static RespectPointsInfo selectedRespectPoints;
	public static List<BossInfo> bosses;
	public static List<NeighborhoodCityInfo> neighborhoods;
	public static List<RespectPointsInfo> respectTierList;
	/**
	 * Music, sound and vibration start false, the Java default for a boolean field with no
	 * initializer.
	 */
	public static boolean isMusicOn;
	public static boolean isSoundOn;
	public static boolean isVibrationOn;
	public static List<SendFreeGiftInfo> freeGifts;
	public static List<WeaponCountInfo> weaponCountList;
	public static String userCity;
	public static List<PropertyInfo> properties;
	public static HackingSoftwareInfo hackingSoftware;
	public static HashMap<Integer, List<AchievementInfo>> achievementsById;
	public static List<FactoryToolsInfo> factoryTools;
	public static int factoryCategoryId;
	public static String pageName;
	public static int lastJobScreen;
	public static int battleMultiplier;
	public static int battleBonus;
	public static ApplicationInfo applicationInfo;
	public static List<NationsMapInfo> nationsMapList;
	public static NationsTask nationsTask;
	/**
	 * A LinkedHashMap, unlike the HashMaps here, so iterating it yields offers in the order they
	 * were first put in; replacing the value of an existing key keeps its place.
	 */
	public static LinkedHashMap<Integer, GFOfferCategory> offersById;
	public static List<CategoryOffer> categoryOffers;
	public static CategoryOffer categoryOffer;
	/**
	 * pendingMessages and shownMessages are separate lists, and List allows duplicates, so the
	 * same text can sit in both or twice in one.
	 */
	public static List<String> pendingMessages;
	public static List<String> shownMessages;
	public static boolean isOfferLoaded;
	public static boolean isOfferShown;
	public static String strCallback;
	public static int versionCode;
	/**
	 * apiUrl, imagesUrl and pagesUrl are built from serverUrl once, when the class initializes;
	 * assigning serverUrl later leaves them unchanged, so each must be reassigned as well.
	 */
	public static String serverUrl = "";
	public static String apiUrl = serverUrl + "";
	public static String sessionId = "";
	public static String accountName = "";
	public static String accountEmail = "";
	public static String imagesUrl = serverUrl + "";
	public static String pagesUrl = serverUrl + "";
	public static String displayName = "";
	/**
	 * Each of these holds a single string, so a new message replaces the previous one instead of
	 * queueing behind it.
	 */
	public static String lastError = "";
	public static String lastWarning = "";
	public static String lastNotice = "";
	public static String lastInfo = "";
	/**
	 * market: URIs open a store listing on Android; the http entries below are store search pages
	 * and one web page.
	 */
	public static String vampireLiteUrl = "market://details?id=com.examplegames.vampire.lite";
	public static String streetRacingLiteUrl = "market://details?id=com.examplegames.streetracing.lite5pp";
	public static String missDroidLiteUrl = "market://details?id=com.examplegames.missdroid.lite";
	public static String soccerLiteUrl = "market://details?id=com.examplegames.soccer.lite";
	public static String gangWarsLiteUrl = "market://details?id=com.samplestudio.gangwars.lite";
	public static String nationsAtWarUrl = "market://details?id=com.examplegames.nationsatwar";
	public static String fantasyWarriorUrl = "market://details?id=com.examplegames.fantasywarrior";
	public static String dtMafiaUrl = "market://details?id=com.quarorio.games.dtmafia.gangster";
	/**
	 * The inner quotes are escaped in the literal, so the stored text has double-quote characters
	 * around each search phrase.
	 */
	public static String chopperControlSearchUrl = "http://market.android.com/search?q=\"chopper control\"pub:\"Example Games\"";
	public static String colorCocktailSearchUrl = "http://market.android.com/search?q=\"color cocktail\"pub:\"Example Games\"";
	public static String brainTwisterSearchUrl = "http://market.android.com/search?q=\"brain twister\"pub:\"Example Games\"";
	public static String psychoCyclistSearchUrl = "http://market.android.com/search?q=\"psycho cyclist\"pub:\"Example Games\"";
	public static String gangWarWebUrl = "http://studio.example/new/MOB/gang_war.html";
	public static String alertTitle = "";
	public static String alertMessage = "";
	public static String alertButtonText = "";
	public static String noticeMessage = "";
	public static boolean isDebug = false;
	public static String pendingAction = "";
	public static boolean isTutorial = false;
	public static String pendingTag = "";
	/**
	 * currentTab, pendingSelection and selectedTabIndex start at 0, 2 and -1, and these are the
	 * values read before anything assigns them.
	 */
	public static int currentTab = 0;
	public static int pendingSelection = 2;
	public static int selectedTabIndex = -1;
	public static int pendingId = 0;
	/**
	 * Starts at 0; no cap is kept here.
	 */
	public static int requestRetryCount = 0;
	public static int stageIndex = 0;
	public static int fightTier = 0;
	public static boolean isCancelled = false;
	/**
	 * The only map or list created when the class loads; every other collection field is null
	 * until assigned, so calling a method on one before then throws NullPointerException.
	 */
	public static HashMap<String, String> baseStrings = new HashMap<String, String>();
	public static boolean usePrimaryAccount = false;
	public static boolean isRefreshPending = false;
	public static boolean isPopupShown = false;
	public static boolean isAdShown = false;
	/**
	 * Fourteen ascending prices, 5 to 10000; the array is shared and mutable, so writing an
	 * element changes it for every reader.
	 */
	public static int[] priceTiers = { 5, 10, 15, 30, 50, 75, 100, 150, 200,
			250, 500, 1000, 5000, 10000 };
	/**
	 * Also fourteen ascending values, 25 to 100000, so any index from 0 to 13 is valid in both
	 * arrays.
	 */
	public static int[] respectTiers = { 25, 50, 75, 100, 170, 250, 500, 750,
			1000, 1500, 3000, 5000, 10000, 100000 };
	/**
	 * isSyncPending, isSyncRunning and isSyncing below are three separate flags, all false at
	 * load; nothing in this class keeps them consistent with one another.
	 */
	public static boolean isSyncPending = false;
	public static boolean isSyncRunning = false;
	/**
	 * The weapons the player owns, listed by weapon type. GameUtils.updateUserWeaponCount fills it.
	 */
	public static HashMap<Integer, List<WeaponInfo>> userWeaponsByType;
	/**
	 * Ids, as text, of the friends that the server lists as already asked to join.
	 */
	public static List<String> pendingRequests;
	/**
	 * The buy counts offered for a weapon and for a property, as the server sends them.
	 */
	public static List<String> quantityOptions;
	public static List<String> stringsB;
	/**
	 * This game's id, compared with the GameIds of the other games, and the name of its database
	 * file. Like theirs, it is the last part of the game's package name.
	 */
	public static String tempA = "gangster";
	/**
	 * Set when cheating software is found on the device. No sync is sent while it is set.
	 */
	public static boolean isDirty = false;
	/**
	 * Set when the last sync got no answer from the server.
	 */
	public static boolean noServerResponse = false;
	/**
	 * While set, the dashboard shows no sync dialog. Closing the sync-failed dialog clears it.
	 */
	public static boolean syncDialogShown = false;
	/**
	 * Set while energy, health and stamina regenerate. GameUtils.tickTimers sets and clears them,
	 * and GameUtils.regenerateVitals adds a point only while the vital's flag is set.
	 */
	public static boolean isBusy = false;
	public static boolean isSyncing = false;
	public static boolean isConnected = false;

}
