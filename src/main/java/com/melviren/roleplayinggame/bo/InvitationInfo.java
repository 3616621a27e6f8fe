/*
 * Holds one invitation as plain mutable fields with no checks: its id and status, the invitee's
 * email with a Facebook flag, and the inviting player's id, gender, Facebook id and name carried
 * alongside it.
 */
package com.melviren.roleplayinggame.bo;

public class InvitationInfo {
	
	private long id;
	/**
	 * Status and invitorGender are bare ints with no named values defined here; a fresh instance
	 * reads 0 for both.
	 */
	private int status;
	private String email;
	private boolean facebook;
	private long invitorId;
	private int invitorGender;
	private String invitorFacebookId;
	private String invitorName;
	
	
	public String getEmail() {
		return email;
	}
	public long getId() {
		return id;
	}
	
	public String getInvitorFacebookId() {
		return invitorFacebookId;
	}
	public int getInvitorGender() {
		return invitorGender;
	}
	public long getInvitorId() {
		return invitorId;
	}
	public String getInvitorName() {
		return invitorName;
	}
	public int getStatus() {
		return status;
	}
	public boolean isFacebook() {
		return facebook;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFacebook(boolean facebook) {
		this.facebook = facebook;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	public void setInvitorFacebookId(String invitorFacebookId) {
		this.invitorFacebookId = invitorFacebookId;
	}
	public void setInvitorGender(int invitorGender) {
		this.invitorGender = invitorGender;
	}
	public void setInvitorId(long invitorId) {
		this.invitorId = invitorId;
	}
	public void setInvitorName(String invitorName) {
		this.invitorName = invitorName;
	}
	public void setStatus(int status) {
		this.status = status;
	}

}
