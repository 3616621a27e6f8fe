/*
 * Groups jobs into a serializable category with its own id, name, trophy ids for three tiers,
 * unlock level, star count, feature value and lock state. Callers fill it through setters and read
 * the job list directly. Nothing here computes or checks any field, so values such as locked and
 * unlockLevel agree only if callers keep them so.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;
import java.util.ArrayList;

public class JobCategory  implements Serializable{
	private static final long serialVersionUID = -55997124097131363L;
	private int catId;
	private int goldTrophyId;
	private int silverTrophyId;
	private int platinumTrophyId;
	/**
	 * Activity is kept as an int, while locked is a boolean; a new category reads 0 here.
	 */
	private int isActive;
	/**
	 * Starts as an empty list, so getJobsList returns a non-null list until setJobsList(null) is
	 * called. The getter hands out this same list object, so adding to it changes the category's
	 * contents.
	 */
	private ArrayList<JobInfo> jobsList=new ArrayList<JobInfo>();
	private String name;
	private boolean locked;
	private int feature;
	private int unlockLevel;
	private int star;
	public int getCatId() {
		return catId;
	}
	public int getFeature() {
		return feature;
	}
	public int getGoldTrophyId() {
		return goldTrophyId;
	}
	public int getIsActive() {
		return isActive;
	}
	public ArrayList<JobInfo> getJobsList() {
		return jobsList;
	}
	public String getName() {
		return name;
	}
	public int getPlatinumTrophyId() {
		return platinumTrophyId;
	}
	public int getSilverTrophyId() {
		return silverTrophyId;
	}
	public int getStar() {
		return star;
	}
	public int getUnlockLevel() {
		return unlockLevel;
	}
	public boolean isLocked() {
		return locked;
	}
	public void setCatId(int catId) {
		this.catId = catId;
	}
	public void setFeature(int feature) {
		this.feature = feature;
	}
	public void setGoldTrophyId(int goldTrophyId) {
		this.goldTrophyId = goldTrophyId;
	}
	public void setIsActive(int isActive) {
		this.isActive = isActive;
	}
	public void setJobsList(ArrayList<JobInfo> jobsList) {
		this.jobsList = jobsList;
	}
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPlatinumTrophyId(int platinumTrophyId) {
		this.platinumTrophyId = platinumTrophyId;
	}
	public void setSilverTrophyId(int silverTrophyId) {
		this.silverTrophyId = silverTrophyId;
	}
	public void setStar(int star) {
		this.star = star;
	}
	public void setUnlockLevel(int unlockLevel) {
		this.unlockLevel = unlockLevel;
	}
	
	
}
