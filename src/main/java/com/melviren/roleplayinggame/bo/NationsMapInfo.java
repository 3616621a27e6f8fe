/*
 * Serializable holder for one nation's entry on a map view. It stores the nation id, strength and
 * fight count as text, a win ratio, and the winning and losing nation ids with their difference
 * texts. It also counts red and green lights. Setters store values unchanged, so callers do any
 * formatting of the numeric text.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

public class NationsMapInfo implements Serializable {
	/**
	 * Unlike NationStatsInfo, strength and fights are Strings here, so values move between the two
	 * classes only by conversion.
	 */
	private String strength;
	private String fights;
	/**
	 * Defaults to an empty string, so getWinRatio returns non-null until it is set to null.
	 */
	private String winRatio = "";
	private int winningNationId;
	private int loosingNationId;
	private String winningDiff;
	private String loosingDiff;
	private int redLights;
	private int greenLights;
	private int nationId;
	public String getFights() {
		return fights;
	}
	public int getGreenLights() {
		return greenLights;
	}
	public String getLoosingDiff() {
		return loosingDiff;
	}
	public int getLoosingNationId() {
		return loosingNationId;
	}
	public int getNationId() {
		return nationId;
	}
	public int getRedLights() {
		return redLights;
	}
	public String getStrength() {
		return strength;
	}
	public String getWinRatio() {
		return winRatio;
	}
	public String getWinningDiff() {
		return winningDiff;
	}
	public int getWinningNationId() {
		return winningNationId;
	}
	public void setFights(String fights) {
		this.fights = fights;
	}
	public void setGreenLights(int greenLights) {
		this.greenLights = greenLights;
	}
	public void setLoosingDiff(String loosingDiff) {
		this.loosingDiff = loosingDiff;
	}
	public void setLoosingNationId(int loosingNationId) {
		this.loosingNationId = loosingNationId;
	}
	public void setNationId(int nationId) {
		this.nationId = nationId;
	}
	public void setRedLights(int redLights) {
		this.redLights = redLights;
	}
	public void setStrength(String strength) {
		this.strength = strength;
	}
	public void setWinRatio(String winRatio) {
		this.winRatio = winRatio;
	}
	public void setWinningDiff(String winningDiff) {
		this.winningDiff = winningDiff;
	}
	public void setWinningNationId(int winningNationId) {
		this.winningNationId = winningNationId;
	}
	
}
