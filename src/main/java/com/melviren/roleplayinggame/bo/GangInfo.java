/*
 * Holds one player's gang profile as a serializable bean of plain fields with getters and setters,
 * plus eleven protected stats that are stored only in encoded form. For each protected stat, the
 * getter decodes its encoded field. The setter first checks that a plain shadow field still equals
 * the decoded value: if so it writes both, and on a mismatch it zeroes both, except the id, whose
 * shadow is restored from the encoded value instead. Integer and long stats are XORed with a fixed
 * static key, while cash is offset by that key and kept as a hexadecimal double string. The
 * encoded fields also have public raw accessors that bypass this check.
 */
package com.melviren.roleplayinggame.bo;

import com.melviren.roleplayinggame.utils.GameUtils;

import java.io.Serializable;
import java.util.List;

public class GangInfo implements Serializable {
	/**
	 * Static, so every instance shares it and it is not written by serialization. encode and
	 * decode are both a plain XOR with it, and encodeDouble and decodeDouble add and subtract it.
	 */
	private static final int encryptKey = 786;
	/**
	 * Java serialization compares this value when reading an object back, so changing it makes
	 * earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = -2121529027836775458L;
	private String eid;
	private int gender;
	private String pword;
	private int gangSize;
	private int gangWarWinsGainedCash;
	private int gangMembersCount;
	private int gangWarWinsCount;
	private int armyId;
	/**
	 * attackStrength and defenceStrength, like skillPoints, currentEnergy, currentHealth,
	 * currentStamina, cashInHand, maxEnergy, maxHealth, maxStamina and id, are shadow copies. No
	 * getter returns them; their setters only compare them with the decoded encoded field and then
	 * overwrite them.
	 */
	private int attackStrength;
	private int defenceStrength;
	private String name;
	private long id;
	private int currentReputation;
	private int currentHealth;
	private int maxHealth;
	private int currentStamina;
	private int maxStamina;
	/**
	 * Must keep its default 0.0 at construction, because the initializer of hathMainPaisay reads
	 * it.
	 */
	private double cashInHand;
	private double income;
	private double upkeep;
	/**
	 * setWeaponsList and setPropertiesList store the caller's list reference as is, so later
	 * changes made through that list show up here.
	 */
	private List<WeaponInfo> weaponsList;
	private List<PropertyInfo> propertiesList;
	private int currentEnergy;
	private int maxEnergy;
	private int level;
	private long experiencePoints;
	private int levelExperience;
	private int levelMaxExperience;
	private double bankBalance;
	private int skillPoints;
	private int killCount;
	private int deathCount;
	private int fightsWon;
	private int fightsLost;
	private int winArmy;
	private int strengthArmy;
	private boolean canFight;
	private List<String> powerUpItems;
	private String themeInfo;
	private String powerUpOrder;
	private int reallocatedSkillPoints;
	private boolean isPowerUpEnable;
	private String gangGroupstatus;
	private String gangGroupRole;
	private long gangGroupId;
	private boolean gangGroupfighter;
	private int avatarId;
	private int staminaInterval;
	private int healthInterval;
	private int energyInterval;
	private int staminaCounter;
	private int healthCounter;
	private int energyCounter;
	private int cashCounter;
	private int gangPosition;
	private int challengesWon;

	public String getPowerUpOrder() {
		return powerUpOrder;
	}

	public void setPowerUpOrder(String powerUpOrder) {
		this.powerUpOrder = powerUpOrder;
	}

	public String getThemeInfo() {
		return themeInfo;
	}

	public void setThemeInfo(String themeInfo) {
		this.themeInfo = themeInfo;
	}

	public boolean canFight() {
		return canFight;
	}

	public void setCanFight(boolean canFight) {
		this.canFight = canFight;
	}

	public List<String> getPowerUpItems() {
		return powerUpItems;
	}

	public void setPowerUpItems(List<String> powerUpItems) {
		this.powerUpItems = powerUpItems;
	}

	/**
	 * myArmy is declared further down; field position has no effect on method access.
	 */
	public UnderWorldArmy getMyArmy() {
		return myArmy;
	}

	public void setMyArmy(UnderWorldArmy myArmy) {
		this.myArmy = myArmy;
	}

	public double getUpkeep() {
		return upkeep;
	}

	public void setUpkeep(double upkeep) {
		this.upkeep = upkeep;
	}

	private UnderWorldArmy myArmy;

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getPword() {
		return pword;
	}

	public void setPword(String pword) {
		this.pword = pword;
	}

	public int getStrengthArmy() {
		return strengthArmy;
	}

	public void setStrengthArmy(int strengthArmy) {
		this.strengthArmy = strengthArmy;
	}

	public int getWinArmy() {
		return winArmy;
	}

	public void setWinArmy(int winArmy) {
		this.winArmy = winArmy;
	}

	public boolean isPowerUpEnable() {
		return isPowerUpEnable;
	}

	public void setPowerUpEnable(boolean isPowerUpEnable) {
		this.isPowerUpEnable = isPowerUpEnable;
	}

	private double longitude;
	private double latitude;
	private String status;
	/**
	 * Starts as an empty string, so getMessage returns "" rather than null until setMessage is
	 * called; the other String fields start as null.
	 */
	private String message = "";
	private int fightArmy;
	private int securityWall;

	public int getSecurityWall() {
		return securityWall;
	}

	public void setSecurityWall(int securityWall) {
		this.securityWall = securityWall;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getChallengesWon() {
		return challengesWon;
	}

	public void setChallengesWon(int challengesWon) {
		this.challengesWon = challengesWon;
	}

	public int getFightArmy() {
		return fightArmy;
	}

	public void setFightArmy(int fightArmy) {
		this.fightArmy = fightArmy;
	}

	private String friendCode;
	private String tutorialFriendCode;
	// Protected stats are kept XOR/offset-encoded to hinder memory tampering
	private int nakatMaharat = encode(0);
	private int majudaTawani = encode(0);
	private int majudaSehat = encode(0);
	private int majudaTaqat = encode(0);
	/**
	 * Field initializers run in declaration order, and cashInHand is still 0.0 here, so this
	 * stores the hex string of 786.0. decodeDouble turns that back into 0.0.
	 */
	private String hathMainPaisay = encodeDouble(cashInHand);
	private int hadTawani = encode(0);
	private int hadSehat = encode(0);
	private int hadTaqat = encode(0);
	private int hamla = encode(0);
	private int diffa = encode(0);
	/**
	 * encodeLong(0L) gives 786, which getId decodes back to 0 before any setId call.
	 */
	private long shankhat = encodeLong(0L);

	public int getCurrentReputation() {
		return currentReputation;
	}

	public void setCurrentReputation(int currentReputation) {
		this.currentReputation = currentReputation;
	}

	/**
	 * Returns the decoded encoded field, never the skillPoints shadow.
	 */
	public int getSkillPoints() {
		return decode(getNakatMaharat());
	}

	/**
	 * Example: with nakatMaharat at encode(0) = 786 and the shadow at 0, setSkillPoints(5) passes
	 * the check, stores 5 ^ 786 = 791 and sets the shadow to 5. getSkillPoints then returns 791 ^
	 * 786 = 5.
	 */
	public void setSkillPoints(int skillPoints) {
		// The shadow and the decoded value diverge when the encoded field is changed through
		// setNakatMaharat alone.
		if (this.skillPoints == decode(getNakatMaharat())) {
			setNakatMaharat(encode(skillPoints));
			this.skillPoints = skillPoints;
		} else {
			// On a mismatch the requested value is dropped and both copies go back to a consistent
			// zero.
			this.skillPoints = 0;
			setNakatMaharat(encode(0));
		}
	}

	public int getCurrentEnergy() {
		return decode(getMajudaTawani());
	}

	/**
	 * Same check-then-write as setSkillPoints, on the currentEnergy and majudaTawani pair.
	 */
	public void setCurrentEnergy(int currentEnergy) {
		if (this.currentEnergy == decode(getMajudaTawani())) {
			setMajudaTawani(encode(currentEnergy));
			this.currentEnergy = currentEnergy;
		} else {
			this.currentEnergy = 0;
			setMajudaTawani(encode(0));
		}
	}

	public int getCurrentHealth() {
		return decode(getMajudaSehat());
	}

	/**
	 * Same check-then-write as setSkillPoints, on the currentHealth and majudaSehat pair.
	 */
	public void setCurrentHealth(int currentHealth) {
		if (this.currentHealth == decode(getMajudaSehat())) {
			setMajudaSehat(encode(currentHealth));
			this.currentHealth = currentHealth;
		} else {
			this.currentHealth = 0;
			setMajudaSehat(encode(0));
		}
	}

	public int getCurrentStamina() {
		return decode(getMajudaTaqat());
	}

	/**
	 * Same check-then-write as setSkillPoints, on the currentStamina and majudaTaqat pair.
	 */
	public void setCurrentStamina(int currentStamina) {
		if (this.currentStamina == decode(getMajudaTaqat())) {
			setMajudaTaqat(encode(currentStamina));
			this.currentStamina = currentStamina;
		} else {
			this.currentStamina = 0;
			setMajudaTaqat(encode(0));
		}
	}

	/**
	 * Double.parseDouble throws NullPointerException if hathMainPaisay was set to null, and
	 * NumberFormatException if it was set to a string that is not a valid double.
	 */
	public double getCashInHand() {
		return decodeDouble(getHathMainPaisay());
	}

	/**
	 * Compares doubles with ==, so the shadow must equal the decoded value exactly. Example:
	 * setCashInHand(12.5) from the initial state stores Double.toHexString(798.5) = "0x1.8f4p9",
	 * and getCashInHand parses that back to 798.5 and subtracts 786 to give 12.5.
	 */
	public void setCashInHand(double cashInHand) {
		if (this.cashInHand == decodeDouble(getHathMainPaisay())) {
			setHathMainPaisay(encodeDouble(cashInHand));
			this.cashInHand = cashInHand;
		} else {
			this.cashInHand = 0.0;
			setHathMainPaisay(encodeDouble(0.0));
		}
	}

	public int getMaxEnergy() {
		return decode(getHadTawani());
	}

	/**
	 * Same check-then-write as setSkillPoints, on the maxEnergy and hadTawani pair.
	 */
	public void setMaxEnergy(int maxEnergy) {
		if (this.maxEnergy == decode(getHadTawani())) {
			setHadTawani(encode(maxEnergy));
			this.maxEnergy = maxEnergy;
		} else {
			this.maxEnergy = 0;
			setHadTawani(encode(0));
		}
	}

	public int getMaxHealth() {
		return decode(getHadSehat());
	}

	/**
	 * Same check-then-write as setSkillPoints, on the maxHealth and hadSehat pair.
	 */
	public void setMaxHealth(int maxHealth) {
		if (this.maxHealth == decode(getHadSehat())) {
			setHadSehat(encode(maxHealth));
			this.maxHealth = maxHealth;
		} else {
			this.maxHealth = 0;
			setHadSehat(encode(0));
		}
	}

	public int getMaxStamina() {
		return decode(getHadTaqat());
	}

	/**
	 * Same check-then-write as setSkillPoints, on the maxStamina and hadTaqat pair.
	 */
	public void setMaxStamina(int maxStamina) {
		if (this.maxStamina == decode(getHadTaqat())) {
			setHadTaqat(encode(maxStamina));
			this.maxStamina = maxStamina;
		} else {
			this.maxStamina = 0;
			setHadTaqat(encode(0));
		}
	}

	/**
	 * The raw accessors take and return values that are already encoded and leave the shadow
	 * untouched. Example: setHadTawani(encode(50)) makes getMaxEnergy return 50, but a later
	 * setMaxEnergy call then finds its shadow (0) differs from 50 and zeroes both.
	 */
	public int getHadTawani() {
		return hadTawani;
	}

	public void setHadTawani(int hadTawani) {
		this.hadTawani = hadTawani;
	}

	public int getHadSehat() {
		return hadSehat;
	}

	public void setHadSehat(int hadSehat) {
		this.hadSehat = hadSehat;
	}

	public int getHadTaqat() {
		return hadTaqat;
	}

	public void setHadTaqat(int hadTaqat) {
		this.hadTaqat = hadTaqat;
	}

	/**
	 * getAttackStrength decodes this field, so writing it here changes that getter's result
	 * without updating the attackStrength shadow.
	 */
	public int getHamla() {
		return hamla;
	}

	public void setHamla(int hamla) {
		this.hamla = hamla;
	}

	public int getDiffa() {
		return diffa;
	}

	public void setDiffa(int diffa) {
		this.diffa = diffa;
	}

	/**
	 * Holds the hexadecimal double string from encodeDouble, not a number; anything stored through
	 * setHathMainPaisay must be parseable by Double.parseDouble.
	 */
	public String getHathMainPaisay() {
		return hathMainPaisay;
	}

	public void setHathMainPaisay(String hathMainPaisay) {
		this.hathMainPaisay = hathMainPaisay;
	}

	/*
	 * Simple encryption and decryption methods
	 */
	private String encodeDouble(double money) {
		// Returned unchanged if the conversion below throws.
		String result = "0.0";
		try {
			// Doubles cannot be XORed, so the key is added instead. Double.toHexString writes a
			// form that Double.parseDouble reads back exactly.
			result = Double.toHexString(money + encryptKey);
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * XOR undoes itself, so encode and decode are the same operation: 5 ^ 786 = 791 and 791 ^ 786
	 * = 5.
	 */
	private int encode(int value) {
		return value ^ encryptKey;
	}

	private int decode(int value) {
		return value ^ encryptKey;
	}

	/**
	 * The int key is widened to long before the XOR, so only its low bits change; the upper bits
	 * and the sign of the id pass through unchanged.
	 */
	private long encodeLong(long value) {
		return value ^ encryptKey;
	}

	private long decodeLong(long value) {
		return value ^ encryptKey;
	}
	
	/**
	 * Reverses encodeDouble by parsing the hex string and subtracting the same key.
	 */
	private double decodeDouble(String value) {
		return Double.parseDouble(value) - encryptKey;
	}

	public int getArmyId() {
		return armyId;
	}

	/**
	 * Reads the encoded hamla field rather than the attackStrength shadow.
	 */
	public int getAttackStrength() {
		return decode(getHamla());
	}

	public int getAvatarId() {
		return avatarId;
	}

	public double getBankBalance() {
		return bankBalance;
	}

	public int getEnergyInterval() {
		return energyInterval;
	}

	/**
	 * Reads the encoded diffa field rather than the defenceStrength shadow.
	 */
	public int getDefenceStrength() {
		return decode(getDiffa());
	}

	public int getEnergyCounter() {
		return energyCounter;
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

	public String getFriendCode() {
		return friendCode;
	}

	public String getTutorialFriendCode() {
		return tutorialFriendCode;
	}

	public void setTutorialFriendCode(String tutorialFriendCode) {
		this.tutorialFriendCode = tutorialFriendCode;
	}

	public String getGangGroupstatus() {
		return gangGroupstatus;
	}

	public void setGangGroupstatus(String gangGroupstatus) {
		this.gangGroupstatus = gangGroupstatus;
	}

	public long getGangGroupId() {
		return gangGroupId;
	}

	public void setGangGroupId(long gangGroupId) {
		this.gangGroupId = gangGroupId;
	}

	public boolean isGangGroupfighter() {
		return gangGroupfighter;
	}

	public void setGangGroupfighter(boolean gangGroupfighter) {
		this.gangGroupfighter = gangGroupfighter;
	}

	public int getGangPosition() {
		return gangPosition;
	}

	public void setGangPosition(int gangPosition) {
		this.gangPosition = gangPosition;
	}

	public int getGangSize() {
		return gangSize;
	}

	public void setGangSize(int gangSize) {
		this.gangSize = gangSize;
	}

	public int getGangWarWinsCount() {
		return gangWarWinsCount;
	}

	public void setGangWarWinsCount(int gangWarWinsCount) {
		this.gangWarWinsCount = gangWarWinsCount;
	}

	public String getGangGroupRole() {
		return gangGroupRole;
	}

	/**
	 * Stores the result of GameUtils.mapRoleToCode rather than the argument, so getGangGroupRole
	 * returns that mapped value and not the string passed in.
	 */
	public void setGangGroupRole(String role) {
		this.gangGroupRole = GameUtils.mapRoleToCode(role);
	}

	public int getHealthInterval() {
		return healthInterval;
	}

	public int getHealthCounter() {
		return healthCounter;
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

	public String getName() {
		return name;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getStaminaCounter() {
		return staminaCounter;
	}

	public int getStaminaInterval() {
		return staminaInterval;
	}

	public int getKillCount() {
		return killCount;
	}

	public int getCashCounter() {
		return cashCounter;
	}

	public String getMessage() {
		return message;
	}

	public double getIncome() {
		return income;
	}

	/**
	 * Plain field declared further down; it has no encoded counterpart.
	 */
	public double getCashFlow() {
		return cashFlow;
	}

	public List<WeaponInfo> getWeaponsList() {
		return weaponsList;
	}

	public List<PropertyInfo> getPropertiesList() {
		return propertiesList;
	}

	public void setPropertiesList(List<PropertyInfo> propertiesList) {
		this.propertiesList = propertiesList;
	}

	public long getShankhat() {
		return shankhat;
	}

	public void setShankhat(long shankhat) {
		this.shankhat = shankhat;
	}
	
	/**
	 * Decodes shankhat; the plain id field is never returned.
	 */
	public long getId() {
		return decodeLong(getShankhat());
	}

	public int getNakatMaharat() {
		return nakatMaharat;
	}

	public int getMajudaTawani() {
		return majudaTawani;
	}

	public void setMajudaTawani(int majudaTawani) {
		this.majudaTawani = majudaTawani;
	}

	public int getMajudaSehat() {
		return majudaSehat;
	}

	public void setMajudaSehat(int majudaSehat) {
		this.majudaSehat = majudaSehat;
	}

	public int getMajudaTaqat() {
		return majudaTaqat;
	}

	public void setMajudaTaqat(int majudaTaqat) {
		this.majudaTaqat = majudaTaqat;
	}

	public void setEnergyInterval(int energyInterval) {
		this.energyInterval = energyInterval;
	}

	public void setFriendCode(String friendCode) {
		this.friendCode = friendCode;
	}

	public void setHealthInterval(int healthInterval) {
		this.healthInterval = healthInterval;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Unlike the other protected setters, a mismatch does not zero anything. The shadow is reset
	 * to the stored id and the argument is ignored. Example: after setShankhat(encodeLong(9)),
	 * setId(4) leaves getId at 9 and sets the shadow to 9, so the next setId call passes the
	 * check.
	 */
	public void setId(long id) {
		if (this.id == decodeLong(getShankhat())) {
			setShankhat(encodeLong(id));
			this.id = id;
		} else {
			this.id = decodeLong(getShankhat());
		}
	}

	public void setStaminaInterval(int staminaInterval) {
		this.staminaInterval = staminaInterval;
	}

	public void setHealthCounter(int healthCounter) {
		this.healthCounter = healthCounter;
	}

	public void setEnergyCounter(int energyCounter) {
		this.energyCounter = energyCounter;
	}

	public void setStaminaCounter(int staminaCounter) {
		this.staminaCounter = staminaCounter;
	}

	public void setCashCounter(int cashCounter) {
		this.cashCounter = cashCounter;
	}

	public void setIncome(double income) {
		this.income = income;
	}

	public void setExperiencePoints(long experiencePoints) {
		this.experiencePoints = experiencePoints;
	}

	/**
	 * Takes an already-encoded value and skips the shadow check, like the other raw setters.
	 */
	public void setNakatMaharat(int nakatMaharat) {
		this.nakatMaharat = nakatMaharat;
	}

	public void setLevelExperience(int levelExperience) {
		this.levelExperience = levelExperience;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLevelMaxExperience(int levelMaxExperience) {
		this.levelMaxExperience = levelMaxExperience;
	}

	public void setWeaponsList(List<WeaponInfo> weaponsList) {
		this.weaponsList = weaponsList;
	}

	public void setArmyId(int armyId) {
		this.armyId = armyId;
	}

	public void setAvatarId(int avatarId) {
		this.avatarId = avatarId;
	}

	/**
	 * Same check-then-write as setSkillPoints, on the attackStrength and hamla pair.
	 */
	public void setAttackStrength(int attackStrength) {
		if (this.attackStrength == decode(getHamla())) {
			setHamla(encode(attackStrength));
			this.attackStrength = attackStrength;
		} else {
			this.attackStrength = 0;
			setHamla(encode(0));
		}
	}

	public void setBankBalance(double bankBalance) {
		this.bankBalance = bankBalance;
	}

	public void setFightsWon(int fightsWon) {
		this.fightsWon = fightsWon;
	}

	public void setFightsLost(int fightsLost) {
		this.fightsLost = fightsLost;
	}

	public void setCashFlow(double cashFlow) {
		this.cashFlow = cashFlow;
	}

	/**
	 * Same check-then-write as setSkillPoints, on the defenceStrength and diffa pair.
	 */
	public void setDefenceStrength(int defenceStrength) {
		if (this.defenceStrength == decode(getDiffa())) {
			setDiffa(encode(defenceStrength));
			this.defenceStrength = defenceStrength;
		} else {
			this.defenceStrength = 0;
			setDiffa(encode(0));
		}
	}

	public int getDeathCount() {
		return deathCount;
	}

	public void setDeathCount(int deathCount) {
		this.deathCount = deathCount;
	}

	public void setKillCount(int killCount) {
		this.killCount = killCount;
	}
	
	/**
	 * Read and written through getSuicideAttackers and setSuicideAttackers. Java serialization
	 * records the field name as spelled here, so renaming the field changes the serialized form.
	 */
	private int sucideAttackers;
	private String expireTime;
	private String tagMessage;
	
	public String getTagMessage() {
		return tagMessage;
	}

	public void setTagMessage(String tagMessage) {
		this.tagMessage = tagMessage;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public int getReallocatedSkillPoints() {
		return reallocatedSkillPoints;
	}

	public void setReallocatedSkillPoints(int reallocatedSkillPoints) {
		this.reallocatedSkillPoints = reallocatedSkillPoints;
	}

	private String tutorialMessage;
	private double cashFlow;
	private boolean isTutorialMode;
	private boolean isTutorilaComplete;

	public String getTutorialMessage() {
		return tutorialMessage;
	}

	public void setTutorialMessage(String tutorialMessage) {
		this.tutorialMessage = tutorialMessage;
	}

	public boolean isTutorilaComplete() {
		return isTutorilaComplete;
	}

	public void setTutorilaComplete(boolean isTutorilaComplete) {
		this.isTutorilaComplete = isTutorilaComplete;
	}

	public boolean isTutorialMode() {
		return isTutorialMode;
	}

	public void setTutorialMode(boolean isTutorialMode) {
		this.isTutorialMode = isTutorialMode;
	}

	private boolean isRefered;

	public boolean isRefered() {
		return isRefered;
	}

	public void setRefered(boolean isRefered) {
		this.isRefered = isRefered;
	}

	private int hitCount;
	private int numberOfJobs;
	private int bountKillerBoard;
	private String stagetitle;
	private int stage;
	private int bountykills;
	private boolean tutorialRecruitCompleted;
	private boolean tutorialPropertyCompleted;
	private boolean weaponPurchasedForTutorial;
	private boolean isRecruited;
	private boolean isLikeRP;
	
	
	public boolean isLikeRP() {
		return isLikeRP;
	}

	public void setLikeRP(boolean isLikeRP) {
		this.isLikeRP = isLikeRP;
	}

	public boolean isRecruited() {
		return isRecruited;
	}

	public void setRecruited(boolean isRecruited) {
		this.isRecruited = isRecruited;
	}

	public boolean isWeaponPurchasedForTutorial() {
		return weaponPurchasedForTutorial;
	}

	public void setWeaponPurchasedForTutorial(boolean weaponPurchasedForTutorial) {
		this.weaponPurchasedForTutorial = weaponPurchasedForTutorial;
	}

	public boolean isTutorialPropertyCompleted() {
		return tutorialPropertyCompleted;
	}

	public void setTutorialPropertyCompleted(boolean tutorialPropertyCompleted) {
		this.tutorialPropertyCompleted = tutorialPropertyCompleted;
	}

	public boolean isTutorialRecruitCompleted() {
		return tutorialRecruitCompleted;
	}

	public void setTutorialRecruitCompleted(boolean tutorialRecruitCompleted) {
		this.tutorialRecruitCompleted = tutorialRecruitCompleted;
	}

	public int getRecruitBoard() {
		return recruitBoard;
	}

	public void setRecruitBoard(int recruitBoard) {
		this.recruitBoard = recruitBoard;
	}

	public int getWinLossBoard() {
		return winLossBoard;
	}

	public void setWinLossBoard(int winLossBoard) {
		this.winLossBoard = winLossBoard;
	}

	private int recruitBoard;
	private int winLossBoard;
	private String stageCompletionBoard;

	public String getStageCompletionBoard() {
		return stageCompletionBoard;
	}

	public void setStageCompletionBoard(String stageCompletionBoard) {
		this.stageCompletionBoard = stageCompletionBoard;
	}

	public int getHalloweenTotalJobs() {
		return halloweenTotalJobs;
	}

	public void setHalloweenTotalJobs(int halloweenTotalJobs) {
		this.halloweenTotalJobs = halloweenTotalJobs;
	}

	private int halloweenTotalJobs;
	public int getPurchasedRespectPointsBoard() {
		return purchasedRespectPointsBoard;
	}

	public void setPurchasedRespectPointsBoard(int purchasedRespectPointsBoard) {
		this.purchasedRespectPointsBoard = purchasedRespectPointsBoard;
	}

	private int purchasedRespectPointsBoard;
	private boolean blockUserOfferAvailed;

	public boolean isBlockUserOfferAvailed() {
		return blockUserOfferAvailed;
	}

	public void setBlockUserOfferAvailed(boolean blockUserOfferAvailed) {
		this.blockUserOfferAvailed = blockUserOfferAvailed;
	}

	public int getRespectPoints() {
		return respectPoints;
	}

	public void setRespectPoints(int respectPoints) {
		this.respectPoints = respectPoints;
	}

	private int respectPoints;
	private boolean isMercTrainingComplete;
	public boolean isMercTrainingComplete() {
		return isMercTrainingComplete;
	}

	public void setMercTrainingComplete(boolean isMercTrainingComplete) {
		this.isMercTrainingComplete = isMercTrainingComplete;
	}

	public boolean isSendGiftsEnable() {
		return sendGiftsEnable;
	}

	public void setSendGiftsEnable(boolean sendGiftsEnable) {
		this.sendGiftsEnable = sendGiftsEnable;
	}

	public boolean isFreeBundleAvailed() {
		return freeBundleAvailed;
	}

	public void setFreeBundleAvailed(boolean freeBundleAvailed) {
		this.freeBundleAvailed = freeBundleAvailed;
	}

	private boolean sendGiftsEnable;
	private boolean freeBundleAvailed;
	/**
	 * The field name starts with a capital letter and differs from the setter's parameter, which
	 * is why the setter assigns it without this.
	 */
	private boolean GOLevelCompleted;
	public boolean isGOLevelCompleted() {
		return GOLevelCompleted;
	}

	public void setGOLevelCompleted(boolean gOLevelCompleted) {
		GOLevelCompleted = gOLevelCompleted;
	}

	public int getGangWarWinsGainedCash() {
		return gangWarWinsGainedCash;
	}

	public void setGangWarWinsGainedCash(int gangWarWinsGainedCash) {
		this.gangWarWinsGainedCash = gangWarWinsGainedCash;
	}

	public int getGangMembersCount() {
		return gangMembersCount;
	}

	public void setGangMembersCount(int gangMembersCount) {
		this.gangMembersCount = gangMembersCount;
	}
	
	/**
	 * The accessor name does not match the field name; bean tools go by the accessor, code inside
	 * the class by the field.
	 */
	public int getSuicideAttackers() {
		return sucideAttackers;
	}

	public void setSuicideAttackers(int sucideAttackers) {
		this.sucideAttackers = sucideAttackers;
	}

	public int getHalloweenItemsCount() {
		return halloweenItemsCount;
	}

	public void setHalloweenItemsCount(int halloweenItemsCount) {
		this.halloweenItemsCount = halloweenItemsCount;
	}

	public double getHalloweenCash() {
		return halloweenCash;
	}

	public void setHalloweenCash(double halloweenCash) {
		this.halloweenCash = halloweenCash;
	}

	/**
	 * These fields have no initializers, so declaring them after their accessors changes nothing.
	 * Declaration order matters only for initializers that read other fields, as hathMainPaisay's
	 * does.
	 */
	private  int halloweenItemsCount;
	private  double halloweenCash;

	public int getBountKillerBoard() {
		return bountKillerBoard;
	}

	public void setBountKillerBoard(int bountKillerBoard) {
		this.bountKillerBoard = bountKillerBoard;
	}
	
	public int getBountykills() {
		return bountykills;
	}

	public void setBountykills(int bountykills) {
		this.bountykills = bountykills;
	}

	public int getNumberOfJobs() {
		return numberOfJobs;
	}

	public void setNumberOfJobs(int numberOfJobs) {
		this.numberOfJobs = numberOfJobs;
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public String getStagetitle() {
		return stagetitle;
	}

	public void setStagetitle(String stagetitle) {
		this.stagetitle = stagetitle;
	}

	public int getHitCount() {
		return hitCount;
	}

	public void setHitCount(int hitCount) {
		this.hitCount = hitCount;
	}

	public int getProfileType() {
		return profileType;
	}

	public void setProfileType(int profileType) {
		this.profileType = profileType;
	}

	/**
	 * Plain int with no encoded counterpart; it defaults to 0 until setProfileType is called.
	 */
	private int profileType;
	
}
