/*
 * Serializable record of one army: identity, leader, member count, points, fight and war
 * statistics, incentives, active flag, secret code and recruiting text. The constructor gives a
 * new instance usable defaults: it is active, its numbers are zero, and its name, image and secret
 * code are empty strings rather than null. Every other member only stores or returns a value. No
 * ratio or total is computed here from the win and loss counts.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;
import java.util.List;

/**
 * Business object for underworld army
 * 
 */

public class UnderWorldArmy implements Serializable {

	/**
	 * Fixes the serialized class identity. Changing it makes streams written with the old value
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -8121527027936785498L;

	/**
	 * The constructor does not set this list, so it stays null until setArmyIncentives is called.
	 * The getter returns the same list reference that was stored, so changes made through it show
	 * up in this object.
	 */
	private List<ArmyIncentives> armyIncentives;
	private String armyName;
	private int leaderId;
	private int armyId;
	private int totalMembers;
	private String imageUrl;
	private double points;
	/**
	 * Held as a long, unlike the int war counters.
	 */
	private long totalFights;
	/**
	 * Both ratios are stored exactly as supplied by the caller.
	 */
	private double totalFightsRatio;
	private double wonRatio;
	private int warsWon;
	private int warsLost;
	/**
	 * The constructor does not set incentive or recruitingText, so both read as null until set.
	 */
	private String incentive;
	private boolean isActive;
	private String secretCode;
	private String recruitingText;

	/**
	 * Callers reading name, image or secret code from a fresh instance get "" instead of null, and
	 * isActive() returns true.
	 */
	public UnderWorldArmy() {
		isActive = true;
		armyId = 0;
		secretCode = "";
		armyName = "";
		warsWon = 0;
		warsLost = 0;
		totalMembers = 0;
		leaderId = 0;
		imageUrl = "";
		points = 0;
		wonRatio = 0;
		totalFightsRatio = 0;
	}

	public int getArmyId() {
		return armyId;
	}

	public List<ArmyIncentives> getArmyIncentives() {
		return armyIncentives;
	}

	public String getArmyName() {
		return armyName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getIncentive() {
		return incentive;
	}

	/**
	 * @return the leaderId
	 */
	public int getLeaderId() {
		return leaderId;
	}

	/**
	 * @return the points
	 */
	public double getPoints() {
		return points;
	}

	/**
	 * @return the recruiting text
	 */
	public String getRecruitingText() {
		return recruitingText;
	}

	public String getSecretCode() {
		return secretCode;
	}

	public long getTotalFights() {
		return totalFights;
	}

	public double getTotalFightsRatio() {
		return totalFightsRatio;
	}

	/**
	 * @return the totalMembers
	 */
	public int getTotalMembers() {
		return totalMembers;
	}

	/**
	 * @return the warsLost
	 */
	public int getWarsLost() {
		return warsLost;
	}

	/**
	 * @return the warsWon
	 */
	public int getWarsWon() {
		return warsWon;
	}

	public double getWonRatio() {
		return wonRatio;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public void setArmyId(int armyId) {
		this.armyId = armyId;
	}

	public void setArmyIncentives(List<ArmyIncentives> armyIncentives) {
		this.armyIncentives = armyIncentives;
	}

	public void setArmyName(String armyName) {
		this.armyName = armyName;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIncentive(String incentive) {
		this.incentive = incentive;
	}

	/**
	 * @param leaderId
	 *            the leaderId to set
	 */
	public void setLeadersId(int leaderId) {
		this.leaderId = leaderId;
	}

	/**
	 * @param points
	 *            the points to set
	 */
	public void setPoints(double points) {
		this.points = points;
	}

	/**
	 * @param recruitingText
	 *            the recruiting text to set
	 */
	public void setRecruitingText(String recruitingText) {
		this.recruitingText = recruitingText;
	}

	public void setSecretCode(String secretCode) {
		this.secretCode = secretCode;
	}

	public void setTotalFights(long totalFights) {
		this.totalFights = totalFights;
	}

	public void setTotalFightsRatio(double totalFightsRatio) {
		this.totalFightsRatio = totalFightsRatio;
	}

	/**
	 * @param totalMembers
	 *            the totalMembers to set
	 */
	public void setTotalMembers(int totalMembers) {
		this.totalMembers = totalMembers;
	}

	/**
	 * @param warsLost
	 *            the warsLost to set
	 */
	public void setWarsLost(int warsLost) {
		this.warsLost = warsLost;
	}

	/**
	 * @param warsWon
	 *            the warsWon to set
	 */
	public void setWarsWon(int warsWon) {
		this.warsWon = warsWon;
	}

	public void setWonRatio(double wonRatio) {
		this.wonRatio = wonRatio;
	}

}
