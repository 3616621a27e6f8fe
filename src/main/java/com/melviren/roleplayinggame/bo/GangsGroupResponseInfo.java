/*
 * Bundles four GangGroup lists (new, random, respected and war-won) with the
 * gangCreatingRequiredRP amount as one response object, using plain accessors and no checks.
 */
package com.melviren.roleplayinggame.bo;

import java.util.List;

public class GangsGroupResponseInfo {

	/**
	 * These fields are package-private, so other classes in this package can read and write them
	 * directly without going through the accessors.
	 */
	int gangCreatingRequiredRP;
	List<GangGroup> newList;
	List<GangGroup> randomList;
	List<GangGroup> respectedList;
	List<GangGroup> warWonList;

	/**
	 * The accessor pair is named GangCreatingCost but reads and writes gangCreatingRequiredRP, so
	 * accessor-driven mapping exposes the value as gangCreatingCost.
	 */
	public int getGangCreatingCost() {
		return gangCreatingRequiredRP;
	}

	public List<GangGroup> getNewList() {
		return newList;
	}

	public List<GangGroup> getRandomList() {
		return randomList;
	}

	public List<GangGroup> getRespectedList() {
		return respectedList;
	}

	public List<GangGroup> getWarWonList() {
		return warWonList;
	}

	public void setGangCreatingCost(int gangCreatingRequiredRP) {
		this.gangCreatingRequiredRP = gangCreatingRequiredRP;
	}

	public void setNewList(List<GangGroup> newList) {
		this.newList = newList;
	}

	public void setRandomList(List<GangGroup> randomList) {
		this.randomList = randomList;
	}

	public void setRespectedList(List<GangGroup> respectedList) {
		this.respectedList = respectedList;
	}

	public void setWarWonList(List<GangGroup> warWonList) {
		this.warWonList = warWonList;
	}

}
