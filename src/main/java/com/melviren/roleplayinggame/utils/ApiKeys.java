/*
 * String keys in three blocks, each a public static field that is not final, so any code can read
 * or reassign it. Each value keeps its own case and spelling and often differs from its field
 * name, as propertyCountKey holding listobjpropertycount shows.
 */
package com.melviren.roleplayinggame.utils;

public class ApiKeys {

	/**
	 * Java string equality is case-sensitive, so Ganginfo here and a key spelled GangInfo would
	 * not be equal.
	 */
	public static String appInfoKey = "appInfo";
	public static String attackDefenceInfoKey = "TotalAttackDefenceInfo";
	public static String gangInfoKey = "Ganginfo";
	public static String gangGroupWarsHistoryKey = "GangGroupWarsHistoryInfo";

	public static String powerUpOrderKey = "poweruproder";
	public static String inAppPackagesKey = "InAppPackagesList";
	public static String bossesKey = "bossesList";
	public static String neighborhoodKey = "neighborhoodList";
	public static String neighborhoodVisitKey = "neighborhoodVisit";
	public static String survivalInfoKey = "survivalInfo";
	public static String neighbourhoodClaimKey = "neighbourhoodClaim";
	public static String survivalWarsInfoKey = "SurvivalWarsInfo";
	public static String propertyCountKey = "listobjpropertycount";
	/**
	 * phCoUrlKey2 further down holds this same text; the fields are separate, so reassigning one
	 * leaves the other as it was.
	 */
	public static String phCoUrlKey = "getPh2CoUrl";
	public static String weaponCountKey = "listobjweaponcount";
	public static String syncForceTimeKey = "syncforcetime";
	public static String factoryWeaponUpdateKey = "listUpdatefactoryWeapn";
	public static String dailyInAppOfferKey = "dailyinappoffer";

	public static String responseStatusKey = "ResponseStatus";
	public static String hackingSoftwareKey = "hackingSoftwareList";
	public static String facebookLinkKey = "facebooklink";
	public static String jobCategoryKey = "jobCategory";
	public static String propertiesKey = "PropertiesList";
	public static String newsKey = "NewsList";
	public static String userArenaStatsKey = "userArenaStats";
	public static String arenaResultKey = "getArenaResultBO";
	/**
	 * Several values begin with get, as getSettings and getArenaResultBO, while their field names
	 * drop it; search by value when tracing where a key is used.
	 */
	public static String settingsKey = "getSettings";
	public static String godfatherOffersKey = "godfatheroffers";
	public static String newsArrayKey = "NewsListArray";
	public static String weaponCategoryKey = "weaponCategory";
	public static String weaponListKey = "weaponlist";
	public static String syncServerResponseKey = "SyncServerResponse";
	public static String powerUpPacksKey = "PowerUpPacks";
	public static String weaponInfoKey = "weaponinfo";
	public static String inAppPurchaseKey = "InAppPurchase";
	public static String phCoUrlKey2 = "getPh2CoUrl";
	public static String achievementsKey = "Achievements";
	public static String fightersListKey = "FightersList";
	public static String fightResultKey = "fightResultInfo";
	public static String socialMediaFriendKey = "SocialMediaFriend";
	public static String invitationListKey = "invitationList";
	/**
	 * getGangGroups and getGangGroup differ only by the trailing s, so the two keys are distinct
	 * strings.
	 */
	public static String gangGroupsKey = "getGangGroups";
	public static String gangGroupKey = "getGangGroup";

}
