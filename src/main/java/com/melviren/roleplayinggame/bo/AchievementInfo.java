/*
 * Holds one achievement's data as a mutable bean: an id, a googleid string, a type code, a
 * required count and two integer awards, rps and skillpoints, each read and written through its
 * own getter and setter with no checks.
 */
package com.melviren.roleplayinggame.bo;

public class AchievementInfo {

	private String description;
	private int id;
	private String googleid;
	private int achtype;
	/**
	 * Kept as a double, unlike the integer fields, so a fractional threshold can be stored.
	 */
	private double requiredcount;
	private int rps;
	private int skillpoints;
	
	/**
	 * Leaves every field at its Java default, zero or null, until the setters run.
	 */
	public AchievementInfo() {
		
	}

	public int getAchtype() {
		return achtype;
	}

	public String getDescription() {
		return description;
	}

	public String getGoogleid() {
		return googleid;
	}

	public int getId() {
		return id;
	}

	public double getRequiredcount() {
		return requiredcount;
	}

	public int getRps() {
		return rps;
	}

	public int getSkillpoints() {
		return skillpoints;
	}

	public void setAchtype(int achtype) {
		this.achtype = achtype;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGoogleid(String googleid) {
		this.googleid = googleid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRequiredcount(double requiredcount) {
		this.requiredcount = requiredcount;
	}

	public void setRps(int rps) {
		this.rps = rps;
	}

	public void setSkillpoints(int skillpoints) {
		this.skillpoints = skillpoints;
	}
}
