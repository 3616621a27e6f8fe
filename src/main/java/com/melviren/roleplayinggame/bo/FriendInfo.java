/*
 * Describes one friend by id, name and image URL, with two flags: whether the friend already
 * belongs to the gang and whether a request was sent; instances are Serializable.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

public class FriendInfo implements Serializable{
	private static final long serialVersionUID = 2984991755730983781L;
	private long friendId;
	private String name;
	private String imageUrl;
	private boolean isAlreadyGangMember;
	private boolean isRequestSent; 
	
	public long getFriendId() {
		return friendId;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	/**
	 * Uses a get prefix for a boolean, unlike isRequestSent, so its bean property name is
	 * isAlreadyGangMember, paired with setIsAlreadyGangMember.
	 */
	public boolean getIsAlreadyGangMember() {
		return isAlreadyGangMember;
	}
	public String getName() {
		return name;
	}
	public boolean isRequestSent() {
		return isRequestSent;
	}
	public void setFriendId(long friendId) {
		this.friendId = friendId;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setIsAlreadyGangMember(boolean isAlreadyGangMember) {
		this.isAlreadyGangMember = isAlreadyGangMember;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public void setRequestSent(boolean isRequestSent) {
		this.isRequestSent = isRequestSent;
	}
}
