/*
 * Holds one message between players as plain mutable fields with no checks. It stores the message
 * id, text, a time kept as a preformatted string, the receiver id and a numeric type. It also
 * carries the sender's id, name, army id and avatar id.
 */
package com.melviren.roleplayinggame.bo;

public class MessageInfo {
	private String detail;
	private long id;
	private String time;
	private long receiverId;
	private long senderID;
	private String senderName;
	private int senderArmyId;
	private int senderAvatarId;
	private int messageType;

	public String getDetail() {
		return detail;
	}

	public long getId() {
		return id;
	}

	/**
	 * The type is read through getMessagetype but written through setMessageType, so code using
	 * either accessor must match these exact spellings.
	 */
	public int getMessagetype() {
		return messageType;
	}

	public long getReceiverId() {
		return receiverId;
	}

	public int getSenderArmyId() {
		return senderArmyId;
	}

	public int getSenderAvatarId() {
		return senderAvatarId;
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

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public void setReceiverId(long receiverId) {
		this.receiverId = receiverId;
	}

	public void setSenderArmyId(int senderArmyId) {
		this.senderArmyId = senderArmyId;
	}

	public void setSenderAvatarId(int senderAvatarId) {
		this.senderAvatarId = senderAvatarId;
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
}
