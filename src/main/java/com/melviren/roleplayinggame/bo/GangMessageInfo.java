/*
 * Carries one gang chat message: its text, a send time kept as a string, the sender's name, gender
 * and profile type, and an armyId. Its plain accessors do no checks, and unlike GangInfoNew the
 * class is not Serializable.
 */
package com.melviren.roleplayinggame.bo;

public class GangMessageInfo {
	private int armyId;

	private String message;

	private int senderGender;

	private String senderName;

	private int senderProfileType;

	/**
	 * Held as a String rather than a date type, so sorting or comparing messages by it depends on
	 * whatever format the producer used.
	 */
	private String time;

	public int getArmyId() {
		return armyId;
	}

	public String getMessage() {
		return message;
	}

	public int getSenderGender() {
		return senderGender;
	}

	public String getSenderName() {
		return senderName;
	}

	public int getSenderProfileType() {
		return senderProfileType;
	}

	public String getTime() {
		return time;
	}

	public void setArmyId(int armyId) {
		this.armyId = armyId;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSenderGender(int senderGender) {
		this.senderGender = senderGender;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setSenderProfileType(int senderProfileType) {
		this.senderProfileType = senderProfileType;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
