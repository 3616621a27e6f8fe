/*
 * Records the totals for one job: times performed, cash payout, energy, experience and mastery,
 * and turns them into an XML fragment through toXML. The output depends on shared GameState:
 * whether the mastery element appears is decided by GameState.tempA at the moment toXML runs.
 */
package com.melviren.roleplayinggame.bo;

import com.melviren.roleplayinggame.utils.GameIds;
import com.melviren.roleplayinggame.utils.GameState;

import java.io.Serializable;

public class SyncIndivisualJobPerformed implements Serializable {

	private static final long serialVersionUID = 8435182538243572894L;
	int jobId;
	int jobsPerformedCount;
	double cashPayout;
	int energyConsumed;
	int experienceGained;
	private int achievedMastery;

	public int getAchievedMastery() {
		return achievedMastery;
	}

	public double getCashPayout() {
		return cashPayout;
	}

	public int getEnergyConsumed() {
		return energyConsumed;
	}

	public int getExperienceGained() {
		return experienceGained;
	}

	public int getJobId() {
		return jobId;
	}

	public int getJobsPerformedCount() {
		return jobsPerformedCount;
	}

	public void setAchievedMastery(int achievedMastery) {
		this.achievedMastery = achievedMastery;
	}

	/**
	 * The value is simply stored as the cash payout, which toXML writes as JobCashDelta.
	 */
	public void setCashPayout(double calLevelReward) {
		this.cashPayout = calLevelReward;
	}

	public void setEnergyConsumed(int energyConsumed) {
		this.energyConsumed = energyConsumed;
	}

	public void setExperienceGained(int experienceGained) {
		this.experienceGained = experienceGained;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	public void setJobsPerformedCount(int jobsPerformedCount) {
		this.jobsPerformedCount = jobsPerformedCount;
	}

	/**
	 * Appends job id, cash delta, performed count, total energy and experience gain in that fixed
	 * order; job 7 run 2 times starts <job><JobId>7</JobId>, and the double payout prints with a
	 * decimal point, so 150 appears as 150.0.
	 */
	public StringBuffer toXML() {

		StringBuffer returnXML = new StringBuffer();
		returnXML.append("<job>");
		returnXML.append("<JobId>" + this.getJobId() + "</JobId>");
		returnXML
				.append("<JobCashDelta>" + this.getCashPayout() + "</JobCashDelta>");
		returnXML
				.append("<JobPerformedCount>" + this.getJobsPerformedCount()
						+ "</JobPerformedCount>");
		returnXML.append("<JobTotalEnergyConsumed>"
				+ this.getEnergyConsumed() + "</JobTotalEnergyConsumed>");
		returnXML
				.append("<experienceGain>" + this.getExperienceGained()
						+ "</experienceGain>");
		// Mastery is added only when tempA equals one of the two game ids, and both branches write
		// the same element; tempA must be non-null here, or equals throws NullPointerException.
		if (GameState.tempA.equals(GameIds.nationsAtWarId)) {
		returnXML
				.append("<achivedMastery>" + this.getAchievedMastery()
						+ "</achivedMastery>");
		
		}else if(GameState.tempA.equals(GameIds.fantasyWarriorId)){
			returnXML
					.append("<achivedMastery>" + this.getAchievedMastery()
							+ "</achivedMastery>");
		}
		returnXML.append("</job>");
		return returnXML;
	}
}
