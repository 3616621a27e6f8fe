/*
 * Summarises the trainings done in one sync: a training count, energy used and a list of
 * per-training records. ToXML renders them as an XML fragment that wraps both totals and every
 * entry's own toXML output.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncTrainingsPerformed implements Serializable{

	private static final long serialVersionUID = 7079724023859229452L;

	int totalTrainingsPerformed = 0;

	int totalEnergyConsumed = 0;

	List<SyncIndivisualTrainingPerformed> trainingPerformedList = new ArrayList<SyncIndivisualTrainingPerformed>();
	
	/**
	 * Emits totalTrainingsPerformed, then totalEnergyConsumed, then a
	 * SyncIndivisualTrainingPerformed wrapper with entries in list order. For 2 trainings using 10
	 * energy and no entries, the wrapper is empty:
	 * <SyncIndivisualTrainingPerformed></SyncIndivisualTrainingPerformed>.
	 */
	public StringBuffer ToXML()
	{
		StringBuffer sb=new StringBuffer();
		sb.append("<SyncTrainingsPerformed>");
		sb.append("<totalTrainingsPerformed>");
		sb.append(this.getTotalTrainingsPerformed());
		sb.append("</totalTrainingsPerformed>");
		sb.append("<totalEnergyConsumed>");
		sb.append(this.getTotalEnergyConsumed());
		sb.append("</totalEnergyConsumed>");
		sb.append("<SyncIndivisualTrainingPerformed>");

		for(int i=0;i<trainingPerformedList.size();i++)
		{
			SyncIndivisualTrainingPerformed syncIndivisualTrainingPerformed=trainingPerformedList.get(i);
			
			sb.append(syncIndivisualTrainingPerformed.toXML());
		}

		sb.append("</SyncIndivisualTrainingPerformed>");
		sb.append("</SyncTrainingsPerformed>");
		return sb;
	}
	
	public int getTotalEnergyConsumed() {
		return totalEnergyConsumed;
	}

	public int getTotalTrainingsPerformed() {
		return totalTrainingsPerformed;
	}

	public List<SyncIndivisualTrainingPerformed> getTrainingPerformedList() {
		return trainingPerformedList;
	}

	public void setTotalEnergyConsumed(int totalEnergyConsumed) {
		this.totalEnergyConsumed = totalEnergyConsumed;
	}

	public void setTotalTrainingsPerformed(int totalTrainingsPerformed) {
		this.totalTrainingsPerformed = totalTrainingsPerformed;
	}

	/**
	 * Replaces the list reference, so a null here makes ToXML throw NullPointerException.
	 */
	public void setTrainingPerformedList(
			List<SyncIndivisualTrainingPerformed> trainingPerformedList) {
		this.trainingPerformedList = trainingPerformedList;
	}

}
