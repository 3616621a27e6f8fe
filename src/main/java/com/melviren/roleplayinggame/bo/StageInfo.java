/*
 * Describes one story stage by id, title and story text, plus whether it is finished;
 * stageFinished starts false and changes only through setStageFinished or direct field access.
 */
package com.melviren.roleplayinggame.bo;

public class StageInfo {
	/**
	 * Fields are package-private, so classes in this package can bypass the setters.
	 */
	int stageId;
	String stageTitle;
	String stageStory;
	boolean stageFinished;

	public int getStageId() {
		return stageId;
	}

	public String getStageStory() {
		return stageStory;
	}

	public String getStageTitle() {
		return stageTitle;
	}

	public boolean isStageFinished() {
		return stageFinished;
	}

	public void setStageFinished(boolean stageFinished) {
		this.stageFinished = stageFinished;
	}

	public void setStageId(int stageId) {
		this.stageId = stageId;
	}

	public void setStageStory(String stageStory) {
		this.stageStory = stageStory;
	}

	public void setStageTitle(String stageTitle) {
		this.stageTitle = stageTitle;
	}

}
