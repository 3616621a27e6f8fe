/*
 * Serializable holder for nation battle statistics. It stores strength, the fight count, a win
 * ratio kept as text, and the ids and display texts of the winning and losing nations.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

public class NationStatsInfo implements Serializable {
	private int strength;
	private int fights;
	/**
	 * Starts as an empty string rather than null.
	 */
	private String winRatio = "";
	private int winningNationId;
	private int loosingNationId;
	private String winningText;
	private String loosingText;
	/**
	 * Returns the int field widened to double, so a stored 12 reads back as 12.0. getStrength does
	 * the same, while both setters take int.
	 */
	public double getFights() {
		return fights;
	}
	public int getLoosingNationId() {
		return loosingNationId;
	}
	public String getLoosingText() {
		return loosingText;
	}
	public double getStrength() {
		return strength;
	}
	public String getWinRatio() {
		return winRatio;
	}
	public int getWinningNationId() {
		return winningNationId;
	}
	public String getWinningText() {
		return winningText;
	}
	public void setFights(int fights) {
		this.fights = fights;
	}
	public void setLoosingNationId(int loosingSide) {
		this.loosingNationId = loosingSide;
	}
	public void setLoosingText(String loosingText) {
		this.loosingText = loosingText;
	}
	public void setStrength(int strength) {
		this.strength = strength;
	}
	public void setWinRatio(String winRatio) {
		this.winRatio = winRatio;
	}
	public void setWinningNationId(int winningSide) {
		this.winningNationId = winningSide;
	}
	public void setWinningText(String winningText) {
		this.winningText = winningText;
	}
	
	
}
