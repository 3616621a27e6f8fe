package com.melviren.roleplayinggame.bo;

import java.util.Calendar;

/**
 * Bounty entry for the hit list.
 */
public class HitlistItem {

	private int armyId;
	/**
	 * A double amount, unlike the long ids; nothing here rounds it or keeps it positive.
	 */
	private double bountyAmount;
	
	
	private long payerId;/*id of account that put the bounty up*/
	
	private String payerName;/*the name of account that put the bounty up*/
	
	/**
	 * Calendar is mutable, and the getter and setter hand the same instance back and forth, so
	 * changing it in a caller changes this item's date too.
	 */
	private Calendar bountyDate ;/*date of the bounty*/
	
	private long id;/*the id of the boutyitem*/
	
	private int targetAvatarId;/* targets avatar id*/
	
	private long targetId;/*the account id of the bounty target*/
	
	private String targetName;/*the account name of the bounty target*/
		
	public int getArmyId() {
		return armyId;
	}

	public double getBountyAmount() {
		return bountyAmount;
	}

	public Calendar getBountyDate() {
		return bountyDate;
	}

	public long getId() {
		return id;
	}

	public long getPayerId() {
		return payerId;
	}

	public String getPayerName() {
		return payerName;
	}

	public int getTargetAvatarId() {
		return targetAvatarId;
	}

	public long getTargetId() {
		return targetId;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setArmyId(int armyId) {
		this.armyId = armyId;
	}

	public void setBountyAmount(double bountyAmount) {
		this.bountyAmount = bountyAmount;
	}

	public void setBountyDate(Calendar bountyDate) {
		this.bountyDate = bountyDate;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPayerId(long payerId) {
		this.payerId = payerId;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public void setTargetAvatarId(int targetAvatarId) {
		this.targetAvatarId = targetAvatarId;
	}

	public void setTargetId(long targetId) {
		this.targetId = targetId;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
	

}
