/*
 * Holds one job's sync data: an int id, a count, an achieved-mastery value and a payout. Each
 * getter returns its field and each setter overwrites it; nothing is checked or derived.
 */
package com.melviren.roleplayinggame.bo;

public class SyncJobInfo{

	private static final long serialVersionUID = -2121529027836175458L;
	private int id;
	private int count;
	private int achievedMastery;
	private double payout;
	public int getAchievedMastery() {
		return achievedMastery;
	}
	public int getCount() {
		return count;
	}
	public int getId() {
		return id;
	}
	public double getPayout() {
		return payout;
	}
	public void setAchievedMastery(int achievedMastery) {
		this.achievedMastery = achievedMastery;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPayout(double payout) {
		this.payout = payout;
	}


}
