/*
 * Records one challenge between two players, with each side kept as an id, a name and a count,
 * plus the challenge id and a seconds value.
 */
package com.melviren.roleplayinggame.bo;

public class ChallengeInfo {
	/**
	 * All three ids are longs, while the two counts are ints.
	 */
	private long id;
	private long challengerId;
	private String challengerName;
	private long targetId;
	private String targetName;
	private int challengerCount;
	private int targetCount;
	/**
	 * Held as a String rather than a number, so callers must parse it before doing arithmetic, and
	 * any text, numeric or not, is accepted here.
	 */
	private String seconds;

	public int getChallengerCount() {
		return challengerCount;
	}

	public long getChallengerId() {
		return challengerId;
	}

	public String getChallengerName() {
		return challengerName;
	}

	public long getId() {
		return id;
	}

	public String getSeconds() {
		return seconds;
	}

	public int getTargetCount() {
		return targetCount;
	}

	public long getTargetId() {
		return targetId;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setChallengerCount(int challengerCount) {
		this.challengerCount = challengerCount;
	}

	public void setChallengerId(long challengerId) {
		this.challengerId = challengerId;
	}

	public void setChallengerName(String challengerName) {
		this.challengerName = challengerName;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setSeconds(String seconds) {
		this.seconds = seconds;
	}

	public void setTargetCount(int targetCount) {
		this.targetCount = targetCount;
	}

	public void setTargetId(long targetId) {
		this.targetId = targetId;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
}
