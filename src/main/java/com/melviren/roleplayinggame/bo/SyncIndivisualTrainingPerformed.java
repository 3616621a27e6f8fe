/*
 * Records the totals for one training action (id, times performed, energy consumed and training
 * achieved) and turns them into an XML fragment through toXML.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

public class SyncIndivisualTrainingPerformed implements Serializable {

	private static final long serialVersionUID = 8435182538243572894L;
	int id;
	int trainingPerformedCount;
	int energyConsumed;
	private int trainingAchieved;

	public int getEnergyConsumed() {
		return energyConsumed;
	}

	public int getId() {
		return id;
	}

	public int getTrainingAchieved() {
		return trainingAchieved;
	}

	public int getTrainingPerformedCount() {
		return trainingPerformedCount;
	}

	public void setEnergyConsumed(int energyConsumed) {
		this.energyConsumed = energyConsumed;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTrainingAchieved(int trainingAchieved) {
		this.trainingAchieved = trainingAchieved;
	}

	public void setTrainingPerformedCount(int jobsPerformedCount) {
		this.trainingPerformedCount = jobsPerformedCount;
	}

	/**
	 * Always writes the same four elements in order inside a training element; id 3 performed 2
	 * times with 10 energy and 1 achieved gives
	 * <training><id>3</id><trainingPerformedCount>2</trainingPerformedCount><getEnergyConsumed>10</getEnergyConsumed><trainingAchieved>1</trainingAchieved></training>.
	 */
	public StringBuffer toXML() {

		StringBuffer returnXML = new StringBuffer();

		returnXML.append("<training>");
		returnXML.append("<id>" + this.getId() + "</id>");
		returnXML.append("<trainingPerformedCount>"
				+ this.getTrainingPerformedCount()
				+ "</trainingPerformedCount>");

		returnXML.append("<getEnergyConsumed>" + this.getEnergyConsumed()
				+ "</getEnergyConsumed>");
		returnXML.append("<trainingAchieved>" + this.getTrainingAchieved()
				+ "</trainingAchieved>");

		returnXML.append("</training>");
		return returnXML;
	}
}
