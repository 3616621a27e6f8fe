package com.melviren.roleplayinggame.bo;

import java.util.List;

/**
 * Data holder for one gang group. Fields keep Java defaults until set. List fields are null, not
 * empty, at first, and setters keep the caller's list object rather than a copy.
 */
public class GangGroup {

	private int armyId;

	/**
	 * bossID, creatorID and id are doubles. Whole numbers above 2^53 (9,007,199,254,740,992)
	 * cannot all be held exactly, so converting a long ID in and back may change it.
	 */
	private double bossID;
	private List<GangMessageInfo> chatMessagesList;
	private double coinsInvestedInSurvival;
	private double coinsLootedFromSurvival;
	private String creationDate;
	private double creatorID;
	private int currentReputation;
	/**
	 * Stored as an int. It is read through isEngagedInFight(), which returns this int, not a
	 * boolean.
	 */
	private int engagedInFight;
	/**
	 * Holds other GangGroup objects, so one group can refer to others that hold lists of their
	 * own.
	 */
	private List<GangGroup> fightInvitations;
	/**
	 * The field name starts with a capital F. Its accessors are getFightersListGw1 and
	 * setFightersListGw1.
	 */
	private List<GangInfo> FightersListGw1;
	private String gangCode;
	private int gangGroupChangeNameRps;
	private int gangMembersCount;
	private double id;
	private List<GangInfoNew> invitations;
	private List<GangInfo> invitationsGw1;
	private int maxReputation;
	private List<GangInfoNew> membersList;
	private List<GangInfo> membersListGw1;
	private String message;
	private List<GangMessageInfo> messagesList;
	private String name;
	private List<NeighborhoodInfo> neighborhoodsOwnedList;
	private int rank;
	private String respectLevel;
	private double survivalWarStatus;
	private double survivalWinsCount;
	private int time;
	private double totalCashGained;
	private double tournamentWinsCount;
	private List<GangGroupWarsHistoryInfo> warHistoryList;
	private double warLostCount;
	private double warWinCount;

	/**
	 * @return the armyId
	 */
	public int getArmyId() {
		return armyId;
	}

	/**
	 * @return the bossID
	 */
	public double getBossID() {
		return bossID;
	}

	public List<GangMessageInfo> getChatMessagesList() {
		return chatMessagesList;
	}

	/**
	 * @return the coinsInvestedInSurvival
	 */
	public double getCoinsInvestedInSurvival() {
		return coinsInvestedInSurvival;
	}

	/**
	 * @return the creatorID
	 */
	public double getCreatorID() {
		return creatorID;
	}

	/**
	 * @return the currentReputation
	 */
	public int getCurrentReputation() {
		return currentReputation;
	}

	public List<GangGroup> getFightInvitations() {
		return fightInvitations;
	}

	public List<GangInfo> getFightersListGw1() {
		return FightersListGw1;
	}

	public String getGangCode() {
		return gangCode;
	}

	/**
	 * @return the gangGroupChangeNameRps
	 */
	public int getGangGroupChangeNameRps() {
		return gangGroupChangeNameRps;
	}

	/**
	 * @return the gangMembersCount
	 */
	public int getGangMembersCount() {
		return gangMembersCount;
	}

	/**
	 * @return the id
	 */
	public double getId() {
		return id;
	}

	public List<GangInfoNew> getInvitations() {
		return invitations;
	}

	/**
	 * @return the invitationsGw1
	 */
	public List<GangInfo> getInvitationsGw1() {
		return invitationsGw1;
	}

	/**
	 * @return the maxReputation
	 */
	public int getMaxReputation() {
		return maxReputation;
	}

	/**
	 * @return the membersList
	 */
	public List<GangInfoNew> getMembersList() {
		return membersList;
	}

	public List<GangInfo> getMembersListGw1() {
		return membersListGw1;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * @return the messagesList
	 */
	public List<GangMessageInfo> getMessagesList() {
		return messagesList;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the neighborhoodsOwnedList
	 */
	public List<NeighborhoodInfo> getNeighborhoodsOwnedList() {
		return neighborhoodsOwnedList;
	}

	/**
	 * @return the rank
	 */
	public int getRank() {
		return rank;
	}

	/**
	 * @return the respectLevel
	 */
	public String getRespectLevel() {
		return respectLevel;
	}

	/**
	 * @return the survivalWinsCount
	 */
	public double getSurvivalWinsCount() {
		return survivalWinsCount;
	}

	/**
	 * @return the time
	 */
	public int getTime() {
		return time;
	}

	/**
	 * @return the totalCashGained
	 */
	public double getTotalCashGained() {
		return totalCashGained;
	}

	/**
	 * @return the tournamentWinsCount
	 */
	public double getTournamentWinsCount() {
		return tournamentWinsCount;
	}

	public List<GangGroupWarsHistoryInfo> getWarHistoryList() {
		return warHistoryList;
	}

	/**
	 * @return the warLostCount
	 */
	public double getWarLostCount() {
		return warLostCount;
	}

	/**
	 * @return the warWinCount
	 */
	public double getWarWinCount() {
		return warWinCount;
	}

	/**
	 * Despite the is prefix, this returns the stored int unchanged.
	 */
	public int isEngagedInFight() {
		return engagedInFight;
	}

	/**
	 * @param armyId
	 *            the armyId to set
	 */
	public void setArmyId(int armyId) {
		this.armyId = armyId;
	}

	/**
	 * @param bossID
	 *            the bossID to set
	 */
	public void setBossID(double bossID) {
		this.bossID = bossID;
	}

	public void setChatMessagesList(List<GangMessageInfo> chatMessagesList) {
		this.chatMessagesList = chatMessagesList;
	}

	/**
	 * @param coinsInvestedInSurvival
	 *            the coinsInvestedInSurvival to set
	 */
	public void setCoinsInvestedInSurvival(double coinsInvestedInSurvival) {
		this.coinsInvestedInSurvival = coinsInvestedInSurvival;
	}

	/**
	 * @param creatorID
	 *            the creatorID to set
	 */
	public void setCreatorID(double creatorID) {
		this.creatorID = creatorID;
	}

	/**
	 * @param currentReputation
	 *            the currentReputation to set
	 */
	public void setCurrentReputation(int currentReputation) {
		this.currentReputation = currentReputation;
	}

	public void setEngagedInFight(int engagedInFight) {
		this.engagedInFight = engagedInFight;
	}

	public void setFightInvitations(List<GangGroup> fightInvitations) {
		this.fightInvitations = fightInvitations;
	}

	public void setFightersListGw1(List<GangInfo> fightersListGw1) {
		// No this. is needed because the field's capital F keeps it distinct from the parameter.
		FightersListGw1 = fightersListGw1;
	}

	public void setGangCode(String gangCode) {
		// Upper-cases the code before storing it, e.g. "ab12x" is kept as "AB12X". toUpperCase()
		// with no argument follows the JVM default locale. A null code throws NullPointerException
		// here.
		this.gangCode = gangCode.toUpperCase();
	}

	/**
	 * @param gangGroupChangeNameRps
	 *            the gangGroupChangeNameRps to set
	 */
	public void setGangGroupChangeNameRps(int gangGroupChangeNameRps) {
		this.gangGroupChangeNameRps = gangGroupChangeNameRps;
	}

	/**
	 * @param gangMembersCount
	 *            the gangMembersCount to set
	 */
	public void setGangMembersCount(int gangMembersCount) {
		this.gangMembersCount = gangMembersCount;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(double id) {
		this.id = id;
	}

	public void setInvitations(List<GangInfoNew> invitations) {
		this.invitations = invitations;
	}

	/**
	 * @param invitationsGw1
	 *            the invitationsGw1 to set
	 */
	public void setInvitationsGw1(List<GangInfo> invitationsGw1) {
		this.invitationsGw1 = invitationsGw1;
	}

	/**
	 * @param maxReputation
	 *            the maxReputation to set
	 */
	public void setMaxReputation(int maxReputation) {
		this.maxReputation = maxReputation;
	}

	/**
	 * @param membersList
	 *            the membersList to set
	 */
	public void setMembersList(List<GangInfoNew> membersList) {
		this.membersList = membersList;
	}

	public void setMembersListGw1(List<GangInfo> membersListGw1) {
		this.membersListGw1 = membersListGw1;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @param messagesList
	 *            the messagesList to set
	 */
	public void setMessagesList(List<GangMessageInfo> messagesList) {
		this.messagesList = messagesList;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		// Same rule as the gang code: "red crew" is stored as "RED CREW", and a null name throws
		// NullPointerException.
		this.name = name.toUpperCase();
	}

	/**
	 * @param neighborhoodsOwnedList
	 *            the neighborhoodsOwnedList to set
	 */
	public void setNeighborhoodsOwnedList(List<NeighborhoodInfo> neighborhoodsOwnedList) {
		this.neighborhoodsOwnedList = neighborhoodsOwnedList;
	}

	/**
	 * @param rank
	 *            the rank to set
	 */
	public void setRank(int rank) {
		this.rank = rank;
	}

	/**
	 * @param respectLevel
	 *            the respectLevel to set
	 */
	public void setRespectLevel(String respectLevel) {
		this.respectLevel = respectLevel;
	}

	/**
	 * @param survivalWinsCount
	 *            the survivalWinsCount to set
	 */
	public void setSurvivalWinsCount(double survivalWinsCount) {
		this.survivalWinsCount = survivalWinsCount;
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(int time) {
		this.time = time;
	}

	/**
	 * @param totalCashGained
	 *            the totalCashGained to set
	 */
	public void setTotalCashGained(double totalCashGained) {
		this.totalCashGained = totalCashGained;
	}

	/**
	 * @param tournamentWinsCount
	 *            the tournamentWinsCount to set
	 */
	public void setTournamentWinsCount(double tournamentWinsCount) {
		this.tournamentWinsCount = tournamentWinsCount;
	}

	public void setWarHistoryList(List<GangGroupWarsHistoryInfo> warHistoryList) {
		this.warHistoryList = warHistoryList;
	}

	/**
	 * @param warLostCount
	 *            the warLostCount to set
	 */
	public void setWarLostCount(double warLostCount) {
		this.warLostCount = warLostCount;
	}

	/**
	 * @param warWinCount
	 *            the warWinCount to set
	 */
	public void setWarWinCount(double warWinCount) {
		this.warWinCount = warWinCount;
	}

}
