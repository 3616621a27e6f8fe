/*
 * Holds one player's whole game state as a flat bean: combat stats, current and maximum energy,
 * health and stamina with their counters and intervals, money amounts, job and arena tallies,
 * location, gang membership, tutorial and display flags, three trophy lists and a weapons list.
 * Each method reads or writes one field directly, with no validation, derived values or
 * synchronization, so an instance holds whatever values its callers last wrote. Some fields are
 * reachable through two accessor names, so a write through one name shows through the other.
 * Because the class implements Serializable, its stored form depends on serialVersionUID and on
 * every nested list being serializable.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;
import java.util.List;

/**
 * There are no writeObject or readObject hooks, so default Java serialization writes every
 * non-static, non-transient field below, including the four lists and the strings, and reads them
 * back unchanged.
 */
public class GangInfoNew implements Serializable {

	
	private static final int encryptKey = 786;
	
	/**
	 * Checked when an instance is deserialized: changing this value makes data written under the
	 * old value fail with InvalidClassException. Keeping it while adding fields is tolerated, and
	 * added fields read back as their defaults (0, false or null).
	 */
	private static final long serialVersionUID = -2121529027836775458L;

	/**
	 * The field name is capitalized, so it differs from the setter parameter only by case, which
	 * is why the setter can assign it without this. The list is stored and returned by reference,
	 * and serialization throws NotSerializableException unless both the list implementation and
	 * each TrophyBO in it are serializable.
	 */
	private List<TrophyBO> ArenaTrophyList;
	private int arenaTotalFightCount;
	private int attackStrength;
	/**
	 * This and cashInHand, cashFlow, income and upkeep are doubles, so fractional sums carry
	 * binary rounding (0.1 + 0.2 gives 0.30000000000000004), and the setters accept negative
	 * values as given.
	 */
	private double bankBalance;
	private int bountykills;

	/**
	 * Read through both canFight() and isCanFight(), which return this same flag; it is false
	 * until setCanFight(true) is called.
	 */
	private boolean canFight;
	private int cashCounter;
	private double cashFlow;
	private double cashInHand;

	private int challengesWon;
	private int consectiveArenaWonCount;
	/**
	 * Current energy, health and stamina are not tied to maxEnergy, maxHealth or maxStamina here:
	 * no setter clamps them, so a current value above its maximum or below zero is kept exactly as
	 * passed.
	 */
	private int currentEnergy;
	private int currentHealth;
	private int currentStamina;
	private int deathCount;
	private int defenceStrength;
	private String eid;
	/**
	 * Energy, health and stamina each have a counter and interval pair, while cash has only
	 * cashCounter; all are plain ints that this class stores without timing, ticking or
	 * regenerating anything itself.
	 */
	private int energyCounter;
	private int energyInterval;
	/**
	 * This total is a long, while levelExperience and levelMaxExperience are ints, so copying the
	 * total into either per-level field needs a cast, and that cast wraps for values above
	 * 2,147,483,647.
	 */
	private long experiencePoints;
	private int fightsLost;
	private int fightsWon;
	private int firstPlaceArenaCount;
	private String friendCode;
	private long gangGroupId;
	private String gangGroupRole;
	private int gangSize;
	private int gender;
	private int healingAmount;
	private int healthCounter;
	private int healthInterval;

	/**
	 * Defaults to 0 until setId is called, and nothing in this class tells an unset id apart from
	 * a real id of 0.
	 */
	private long id;
	private double income;
	
	/**
	 * The field keeps its is prefix, but the accessors are isLikeRP() and setLikeRP(...), so bean
	 * tools see the property as likeRP. isTutorilaComplete follows the same pattern with
	 * setTutorilaComplete.
	 */
	private boolean isLikeRP;
	private boolean isTutorilaComplete;
	private int jobCompletedCount;
	private int jobMasteredCount;
	private int jobPerformedCount;
	private int jobStarCount;
	/**
	 * Follows the same by-reference and serialization rules as ArenaTrophyList.
	 */
	private List<TrophyBO> JobTrophyList;
	private int killCount;
	/**
	 * Latitude and longitude are raw doubles with no range checks, so values outside -90..90 and
	 * -180..180 are kept as given.
	 */
	private double latitude;
	private int level;
	private int levelExperience;
	private int levelMaxExperience;
	/**
	 * Capitalized like the trophy lists, so setLogindaycounter assigns it without this.
	 */
	private int Logindaycounter;
	private double longitude;

	private int maxEnergy;

	private int maxHealth;
	private int maxStamina;
	/**
	 * This is the only String field with a non-null default: a fresh instance returns "" from
	 * getMessage(), while name, status, tagMessage and the other strings return null until they
	 * are set.
	 */
	private String message = "";
	private String name;
	private int numberOfJobs;
	private int profileType;
	/**
	 * The field is not transient, so default serialization writes this value out along with the
	 * rest of the object.
	 */
	private String pword;
	private int respectPoints;

	private int securityWall;

	private boolean showAdvertisement;
	private int skillPoints;
	private int spechalAttack;
	private int spechalDefence;
	private List<TrophyBO> SpecialTrophyList;
	private String stagetitle;
	private int staminaCounter;
	private int staminaInterval;
	private String status;

	/**
	 * Backed by two accessor pairs, the Sucide and the Suicide spellings, which read and write
	 * this one field.
	 */
	private int sucideAttackers;

	private String tagMessage;

	private String themeInfo;
	private String tutorialFriendCode;
	private String tutorialMessage;
	private double upkeep;
	private String userDifficulty;
	private int userRespect;

	private int weaponsAttack;
	private int weaponsDefence;
	/**
	 * Follows the same by-reference rule as the trophy lists, and serialization also needs each
	 * WeaponInfo element to be serializable.
	 */
	private List<WeaponInfo> weaponsList;

	/**
	 * Has no get or is prefix, so bean introspection ignores it; it returns the same flag as
	 * isCanFight().
	 */
	public boolean canFight() {
		return canFight;
	}

	public int getArenaTotalFightCount() {
		return arenaTotalFightCount;
	}

	/**
	 * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
	 * changes this object. It returns null if the setter was never called.
	 */
	public List<TrophyBO> getArenaTrophyList() {
		return ArenaTrophyList;
	}

	public int getAttackStrength() {
		return attackStrength;
	}

	public double getBankBalance() {
		return bankBalance;
	}

	public int getBountykills() {
		return bountykills;
	}

	public int getCashCounter() {
		return cashCounter;
	}

	public double getCashFlow() {
		return cashFlow;
	}

	public double getCashInHand() {
		return cashInHand;
	}

	public int getChallengesWon() {
		return challengesWon;
	}

	public int getConsectiveArenaWonCount() {
		return consectiveArenaWonCount;
	}

	public int getCurrentEnergy() {
		return currentEnergy;
	}

	public int getCurrentHealth() {
		return currentHealth;
	}

	public int getCurrentStamina() {
		return currentStamina;
	}

	public int getDeathCount() {
		return deathCount;
	}

	public int getDefenceStrength() {
		return defenceStrength;
	}

	public String getEid() {
		return eid;
	}

	public int getEnergyCounter() {
		return energyCounter;
	}

	public int getEnergyInterval() {
		return energyInterval;
	}

	public long getExperiencePoints() {
		return experiencePoints;
	}

	public int getFightsLost() {
		return fightsLost;
	}

	public int getFightsWon() {
		return fightsWon;
	}

	public int getFirstPlaceArenaCount() {
		return firstPlaceArenaCount;
	}

	public String getFriendCode() {
		return friendCode;
	}

	public long getGangGroupId() {
		return gangGroupId;
	}

	public String getGangGroupRole() {
		return gangGroupRole;
	}

	public int getGangSize() {
		return gangSize;
	}

	public int getGender() {
		return gender;
	}

	public int getHealingAmount() {
		return healingAmount;
	}

	public int getHealthCounter() {
		return healthCounter;
	}

	public int getHealthInterval() {
		return healthInterval;
	}

	public long getId() {
		return id;
	}

	public double getIncome() {
		return income;
	}

	public int getJobCompletedCount() {
		return jobCompletedCount;
	}

	public int getJobMasteredCount() {
		return jobMasteredCount;
	}

	public int getJobPerformedCount() {
		return jobPerformedCount;
	}

	public int getJobStarCount() {
		return jobStarCount;
	}

	public List<TrophyBO> getJobTrophyList() {
		return JobTrophyList;
	}

	public int getKillCount() {
		return killCount;
	}

	public double getLatitude() {
		return latitude;
	}

	public int getLevel() {
		return level;
	}

	public int getLevelExperience() {
		return levelExperience;
	}

	public int getLevelMaxExperience() {
		return levelMaxExperience;
	}

	public int getLogindaycounter() {
		return Logindaycounter;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getMaxEnergy() {
		return maxEnergy;
	}

	public int getMaxHealth() {
		return maxHealth;
	}

	public int getMaxStamina() {
		return maxStamina;
	}

	public String getMessage() {
		return message;
	}

	public String getName() {
		return name;
	}

	public int getNumberOfJobs() {
		return numberOfJobs;
	}

	public int getProfileType() {
		return profileType;
	}

	public String getPword() {
		return pword;
	}

	public int getRespectPoints() {
		return respectPoints;
	}

	public int getSecurityWall() {
		return securityWall;
	}

	public int getSkillPoints() {
		return skillPoints;
	}

	public int getSpechalAttack() {
		return spechalAttack;
	}

	public int getSpechalDefence() {
		return spechalDefence;
	}

	public List<TrophyBO> getSpecialTrophyList() {
		return SpecialTrophyList;
	}

	public String getStagetitle() {
		return stagetitle;
	}

	public int getStaminaCounter() {
		return staminaCounter;
	}

	public int getStaminaInterval() {
		return staminaInterval;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Returns the same field as getSuicideAttackers(), so both names always agree.
	 */
	public int getSucideAttackers() {
		return sucideAttackers;
	}

	public int getSuicideAttackers() {
		return sucideAttackers;
	}

	public String getTagMessage() {
		return tagMessage;
	}

	public String getThemeInfo() {
		return themeInfo;
	}

	public String getTutorialFriendCode() {
		return tutorialFriendCode;
	}

	public String getTutorialMessage() {
		return tutorialMessage;
	}

	public double getUpkeep() {
		return upkeep;
	}

	public String getUserDifficulty() {
		return userDifficulty;
	}

	public int getUserRespect() {
		return userRespect;
	}

	public int getWeaponsAttack() {
		return weaponsAttack;
	}

	public int getWeaponsDefence() {
		return weaponsDefence;
	}

	public List<WeaponInfo> getWeaponsList() {
		return weaponsList;
	}

	/**
	 * Returns the same flag as canFight().
	 */
	public boolean isCanFight() {
		return canFight;
	}

	public boolean isLikeRP() {
		return isLikeRP;
	}

	public boolean isShowAdvertisement() {
		return showAdvertisement;
	}

	public boolean isTutorilaComplete() {
		return isTutorilaComplete;
	}

	public void setArenaTotalFightCount(int arenaTotalFightCount) {
		this.arenaTotalFightCount = arenaTotalFightCount;
	}

	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list appear
	 * here too. Passing null clears it.
	 */
	public void setArenaTrophyList(List<TrophyBO> arenaTrophyList) {
		ArenaTrophyList = arenaTrophyList;
	}

	public void setAttackStrength(int attackStrength) {
		this.attackStrength = attackStrength;
	}

	public void setBankBalance(double bankBalance) {
		this.bankBalance = bankBalance;
	}

	public void setBountykills(int bountykills) {
		this.bountykills = bountykills;
	}

	public void setCanFight(boolean canFight) {
		this.canFight = canFight;
	}

	public void setCashCounter(int cashCounter) {
		this.cashCounter = cashCounter;
	}

	public void setCashFlow(double cashFlow) {
		this.cashFlow = cashFlow;
	}

	public void setCashInHand(double cashInHand) {
		this.cashInHand = cashInHand;
	}

	public void setChallengesWon(int challengesWon) {
		this.challengesWon = challengesWon;
	}

	public void setConsectiveArenaWonCount(int consectiveArenaWonCount) {
		this.consectiveArenaWonCount = consectiveArenaWonCount;
	}

	public void setCurrentEnergy(int currentEnergy) {
		this.currentEnergy = currentEnergy;
	}

	public void setCurrentHealth(int currentHealth) {
		this.currentHealth = currentHealth;
	}

	public void setCurrentStamina(int currentStamina) {
		this.currentStamina = currentStamina;
	}

	public void setDeathCount(int deathCount) {
		this.deathCount = deathCount;
	}

	public void setDefenceStrength(int defenceStrength) {
		this.defenceStrength = defenceStrength;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public void setEnergyCounter(int energyCounter) {
		this.energyCounter = energyCounter;
	}

	public void setEnergyInterval(int energyInterval) {
		this.energyInterval = energyInterval;
	}

	public void setExperiencePoints(long experiencePoints) {
		this.experiencePoints = experiencePoints;
	}

	public void setFightsLost(int fightsLost) {
		this.fightsLost = fightsLost;
	}

	public void setFightsWon(int fightsWon) {
		this.fightsWon = fightsWon;
	}

	public void setFirstPlaceArenaCount(int firstPlaceArenaCount) {
		this.firstPlaceArenaCount = firstPlaceArenaCount;
	}

	public void setFriendCode(String friendCode) {
		this.friendCode = friendCode;
	}

	public void setGangGroupId(long gangGroupId) {
		this.gangGroupId = gangGroupId;
	}

	public void setGangGroupRole(String gangGroupRole) {
		this.gangGroupRole = gangGroupRole;
	}

	public void setGangSize(int gangSize) {
		this.gangSize = gangSize;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHealingAmount(int healingAmount) {
		this.healingAmount = healingAmount;
	}

	public void setHealthCounter(int healthCounter) {
		this.healthCounter = healthCounter;
	}

	public void setHealthInterval(int healthInterval) {
		this.healthInterval = healthInterval;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIncome(double income) {
		this.income = income;
	}

	public void setJobCompletedCount(int jobCompletedCount) {
		this.jobCompletedCount = jobCompletedCount;
	}

	public void setJobMasteredCount(int jobMasteredCount) {
		this.jobMasteredCount = jobMasteredCount;
	}

	public void setJobPerformedCount(int jobPerformedCount) {
		this.jobPerformedCount = jobPerformedCount;
	}

	public void setJobStarCount(int jobStarCount) {
		this.jobStarCount = jobStarCount;
	}

	public void setJobTrophyList(List<TrophyBO> jobTrophyList) {
		JobTrophyList = jobTrophyList;
	}

	public void setKillCount(int killCount) {
		this.killCount = killCount;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLevelExperience(int levelExperience) {
		this.levelExperience = levelExperience;
	}

	public void setLevelMaxExperience(int levelMaxExperience) {
		this.levelMaxExperience = levelMaxExperience;
	}

	/**
	 * Writes the field isLikeRP, and the property name seen by bean tools is likeRP.
	 */
	public void setLikeRP(boolean isLikeRP) {
		this.isLikeRP = isLikeRP;
	}

	public void setLogindaycounter(int logindaycounter) {
		Logindaycounter = logindaycounter;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setMaxEnergy(int maxEnergy) {
		this.maxEnergy = maxEnergy;
	}

	public void setMaxHealth(int maxHealth) {
		this.maxHealth = maxHealth;
	}

	public void setMaxStamina(int maxStamina) {
		this.maxStamina = maxStamina;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumberOfJobs(int numberOfJobs) {
		this.numberOfJobs = numberOfJobs;
	}

	public void setProfileType(int profileType) {
		this.profileType = profileType;
	}

	public void setPword(String pword) {
		this.pword = pword;
	}

	public void setRespectPoints(int respectPoints) {
		this.respectPoints = respectPoints;
	}

	public void setSecurityWall(int securityWall) {
		this.securityWall = securityWall;
	}

	public void setShowAdvertisement(boolean showAdvertisement) {
		this.showAdvertisement = showAdvertisement;
	}

	public void setSkillPoints(int skillPoints) {
		this.skillPoints = skillPoints;
	}

	public void setSpechalAttack(int spechalAttack) {
		this.spechalAttack = spechalAttack;
	}

	public void setSpechalDefence(int spechalDefence) {
		this.spechalDefence = spechalDefence;
	}

	public void setSpecialTrophyList(List<TrophyBO> specialTrophyList) {
		SpecialTrophyList = specialTrophyList;
	}

	public void setStagetitle(String stagetitle) {
		this.stagetitle = stagetitle;
	}

	public void setStaminaCounter(int staminaCounter) {
		this.staminaCounter = staminaCounter;
	}

	public void setStaminaInterval(int staminaInterval) {
		this.staminaInterval = staminaInterval;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSucideAttackers(int sucideAttackers) {
		this.sucideAttackers = sucideAttackers;
	}

	/**
	 * Writes the same field as setSucideAttackers, so whichever of the two is called last wins.
	 */
	public void setSuicideAttackers(int sucideAttackers) {
		this.sucideAttackers = sucideAttackers;
	}

	public void setTagMessage(String tagMessage) {
		this.tagMessage = tagMessage;
	}

	public void setThemeInfo(String themeInfo) {
		this.themeInfo = themeInfo;
	}

	public void setTutorialFriendCode(String tutorialFriendCode) {
		this.tutorialFriendCode = tutorialFriendCode;
	}

	public void setTutorialMessage(String tutorialMessage) {
		this.tutorialMessage = tutorialMessage;
	}

	/**
	 * Writes isTutorilaComplete, which isTutorilaComplete() reads.
	 */
	public void setTutorilaComplete(boolean isTutorilaComplete) {
		this.isTutorilaComplete = isTutorilaComplete;
	}

	public void setUpkeep(double upkeep) {
		this.upkeep = upkeep;
	}

	public void setUserDifficulty(String userDifficulty) {
		this.userDifficulty = userDifficulty;
	}

	public void setUserRespect(int userRespect) {
		this.userRespect = userRespect;
	}

	public void setWeaponsAttack(int weaponsAttack) {
		this.weaponsAttack = weaponsAttack;
	}

	public void setWeaponsDefence(int weaponsDefence) {
		this.weaponsDefence = weaponsDefence;
	}

	/**
	 * Stores the list by reference, like the trophy list setters, so the caller and this object
	 * share it.
	 */
	public void setWeaponsList(List<WeaponInfo> weaponsList) {
		this.weaponsList = weaponsList;
	}
}
