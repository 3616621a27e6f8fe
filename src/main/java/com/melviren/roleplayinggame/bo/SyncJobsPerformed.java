/*
 * Summarises the jobs done in one sync: totals for cash delta, job count, energy used and
 * experience, plus a list of per-job records. ToXML renders all of it as a nested XML fragment,
 * asking each list entry for its own XML.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncJobsPerformed implements Serializable {

	private static final long serialVersionUID = 7079724023859229452L;

	/**
	 * No initializer, so it starts at 0 like the others. Fields are package-private, so classes in
	 * this package can write them without the setters.
	 */
	int totalExperienceGained;

	double cashDelta = 0;

	int totalJobsPerformed = 0;
	
	int totalEnergyConsumed = 0;

	List<SyncIndivisualJobPerformed> jobsPerformedList = new ArrayList<SyncIndivisualJobPerformed>();
	

	/**
	 * Writes the four totals in fixed order, then an IndivisualJobPerformed wrapper holding each
	 * entry's toXML output in list order. With cashDelta 12.5, 3 jobs, 30 energy, 45 experience
	 * and an empty list, the result starts <JobsPerformed><totalCashDelta>12.5</totalCashDelta>
	 * and ends with an empty <IndivisualJobPerformed></IndivisualJobPerformed></JobsPerformed>. A
	 * cashDelta of zero prints as 0.0.
	 */
	public StringBuffer ToXML()
	{
		StringBuffer sb=new StringBuffer();
		sb.append("<JobsPerformed>");
		sb.append("<totalCashDelta>");
		sb.append(this.getCashDelta());
		sb.append("</totalCashDelta>");
		sb.append("<totalJobsPerformed>");
		sb.append(this.getTotalJobsPerformed());
		sb.append("</totalJobsPerformed>");
		sb.append("<totalEnergyConsumed>");
		sb.append(this.getTotalEnergyConsumed());
		sb.append("</totalEnergyConsumed>");
		sb.append("<totalExpDelta>");
		sb.append(this.getTotalExperienceGained());
		sb.append("</totalExpDelta>");
		sb.append("<IndivisualJobPerformed>");
		
		for(int i=0;i< jobsPerformedList.size();i++)
		{
			SyncIndivisualJobPerformed indiJob=jobsPerformedList.get(i);
			
			sb.append(indiJob.toXML());
		}
		sb.append("</IndivisualJobPerformed>");
		sb.append("</JobsPerformed>");
		return sb;
	}

	public double getCashDelta() {
		return cashDelta;
	}

	public List<SyncIndivisualJobPerformed> getJobsPerformedList() {
		return jobsPerformedList;
	}

	public int getTotalEnergyConsumed() {
		return totalEnergyConsumed;
	}

	public int getTotalExperienceGained() {
		return totalExperienceGained;
	}

	public int getTotalJobsPerformed() {
		return totalJobsPerformed;
	}

	public void setCashDelta(double cashDelta) {
		this.cashDelta = cashDelta;
	}

	/**
	 * Replaces the list reference; a null here makes ToXML throw NullPointerException.
	 */
	public void setJobsPerformedList(
			List<SyncIndivisualJobPerformed> jobsPerformedList) {
		this.jobsPerformedList = jobsPerformedList;
	}

	public void setTotalEnergyConsumed(int totalEnergyConsumed) {
		this.totalEnergyConsumed = totalEnergyConsumed;
	}

	public void setTotalExperienceGained(int totalExperienceGained) {
		this.totalExperienceGained = totalExperienceGained;
	}

	public void setTotalJobsPerformed(int totalJobsPerformed) {
		this.totalJobsPerformed = totalJobsPerformed;
	}

}
