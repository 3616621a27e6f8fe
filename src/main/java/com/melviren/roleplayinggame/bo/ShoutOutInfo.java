/*
 * Describes one shout-out message: sender id, name and avatar, the message text, a time string, a
 * URL, a message type, a redirect screen name and an army id.
 */
package com.melviren.roleplayinggame.bo;

public class ShoutOutInfo {
	private long id;
	private String senderName;
	private int avatarId;
	private String detail;
	/**
	 * Kept as a String, so no date parsing or time-zone handling happens in this class.
	 */
	private String time;
	private String url;
	/**
	 * Read and written through getSenderId and setSenderId, which spell Id differently from this
	 * field.
	 */
	private long senderID;
	/**
	 * Accessed through getMessagetype and setMessageType, whose names differ in case from each
	 * other.
	 */
	private int messageType;
	private String redirectScreen;
	private int armyId;

	public int getArmyId() {
		return armyId;
	}

	public int getAvatarId() {
		return avatarId;
	}

	public String getDetail() {
		return detail;
	}

	public int getMessagetype() {
		return messageType;
	}

	public String getRedirectScreen() {
		return redirectScreen;
	}

	public long getSenderId() {
		return senderID;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getTime() {
		return time;
	}

	public String getURL() {
		return url;
	}

	public void setArmyId(int armyId) {
		this.armyId = armyId;
	}

	public void setAvatarId(int avatarId) {
		this.avatarId = avatarId;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMessageType(int messageId) {
		messageType = messageId;
	}

	public void setRedirectScreen(String redirectScreen) {
		this.redirectScreen = redirectScreen;
	}

	public void setSenderId(long senderID) {
		this.senderID = senderID;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setURL(String url) {
		this.url = url;
	}
}
