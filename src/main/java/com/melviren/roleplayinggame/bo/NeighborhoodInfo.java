/*
 * Describes one neighborhood as a mutable holder with no logic; every setter stores its argument
 * as given. It keeps an id, name and image URL, a coin range and challenge name, and the gang
 * group running it with an operator name. It also holds coins and experience gained, a
 * time-to-collect value, a status flag, and lists of messages, events and war history.
 */
package com.melviren.roleplayinggame.bo;

import java.util.List;

public class NeighborhoodInfo {
	
	
	private int id;
	private String name; 
	private String imgURL;
	/**
	 * The minimum and maximum coin values are separate doubles; nothing here requires
	 * minGainedCoins to be at most maxGainedCoins.
	 */
	private double maxGainedCoins;
	private double minGainedCoins;
	private String challengeName;
	private String gangGroupUrl;
	/**
	 * The running gang group is identified by runByGangGroupId and named by runByGangGroupName.
	 * These are set separately and never checked against each other.
	 */
	private long runByGangGroupId;
	private String runByGangGroupName; 
	private String opertorName;
	private double coinsGained;
	private int xpGained;
	private int timeToCollect;
	/**
	 * Exposed as isStatus and setStatus, and false on a new instance; the class gives true and
	 * false no further meaning.
	 */
	private boolean status;
	/**
	 * messagesList and eventList share the element type GangMessageInfo but are separate fields.
	 * Each list, like warHistoryList, is null until its setter runs, and its getter returns the
	 * stored list itself.
	 */
	private List<GangMessageInfo> messagesList;
	private List<GangMessageInfo> eventList;
	private List<GangGroupWarsHistoryInfo> warHistoryList;
	
	public String getChallengeName() {
		return challengeName;
	}


	public double getCoinsGained() {
		return coinsGained;
	}


	public List<GangMessageInfo> getEventList() {
		return eventList;
	}


	public String getGangGroupUrl() {
		return gangGroupUrl;
	}


	public int getId() {
		return id;
	}


	public String getImgURL() {
		return imgURL;
	}


	public double getMaxGainedCoins() {
		return maxGainedCoins;
	}


	public List<GangMessageInfo> getMessagesList() {
		return messagesList;
	}


	public double getMinGainedCoins() {
		return minGainedCoins;
	}


	public String getName() {
		return name;
	}


	public String getOpertorName() {
		return opertorName;
	}


	public long getRunByGangGroupId() {
		return runByGangGroupId;
	}


	public String getRunByGangGroupName() {
		return runByGangGroupName;
	}


	public int getTimeToCollect() {
		return timeToCollect;
	}


	public List<GangGroupWarsHistoryInfo> getWarHistoryList() {
		return warHistoryList;
	}


	public int getXpGained() {
		return xpGained;
	}


	public boolean isStatus() {
		return status;
	}


	public void setChallengeName(String challengeName) {
		this.challengeName = challengeName;
	}


	public void setCoinsGained(double coinsGained) {
		this.coinsGained = coinsGained;
	}


	public void setEventList(List<GangMessageInfo> eventList) {
		this.eventList = eventList;
	}


	public void setGangGroupUrl(String gangGroupUrl) {
		this.gangGroupUrl = gangGroupUrl;
	}


	public void setId(int id) {
		this.id = id;
	}


	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}


	public void setMaxGainedCoins(double maxGainedCoins) {
		this.maxGainedCoins = maxGainedCoins;
	}


	public void setMessagesList(List<GangMessageInfo> messagesList) {
		this.messagesList = messagesList;
	}


	public void setMinGainedCoins(double minGainedCoins) {
		this.minGainedCoins = minGainedCoins;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setOpertorName(String opertorName) {
		this.opertorName = opertorName;
	}


	public void setRunByGangGroupId(long runByGangGroupId) {
		this.runByGangGroupId = runByGangGroupId;
	}


	public void setRunByGangGroupName(String runByGangGroupName) {
		this.runByGangGroupName = runByGangGroupName;
	}


	public void setStatus(boolean status) {
		this.status = status;
	}


	public void setTimeToCollect(int timeToCollect) {
		this.timeToCollect = timeToCollect;
	}


	public void setWarHistoryList(List<GangGroupWarsHistoryInfo> warHistoryList) {
		this.warHistoryList = warHistoryList;
	}


	public void setXpGained(int xpGained) {
		this.xpGained = xpGained;
	}

}
