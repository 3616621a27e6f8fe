package com.melviren.roleplayinggame.bo;

/**
 * One entry of war history. Each score is kept as a MyGang / Oppnents pair, and every field keeps
 * its Java default until set.
 */
public class GangGroupWarsHistoryInfo {

	/**
	 * Coin totals are doubles here but longs in GangGroupWarsInfo. Copying between the two classes
	 * needs a conversion, and longs above 2^53 may lose precision as doubles.
	 */
	private double coinGainedMyGang;
	/**
	 * The Formated strings are stored on their own. Nothing here derives them from the numbers, so
	 * changing a number leaves its string as it was.
	 */
	private String coinGainedMyGangFormated;
	private double coinGainedOppnents;
	private String coinGainedOppnentsFormated;
	private int eventsCount;
	private long killCountMyGang;
	private long killCountOppnents;
	/**
	 * lastedTime and passedTimeAfterFinish are plain strings. Nothing here parses or checks them.
	 */
	private String lastedTime;
	private String myGangGroupCode;
	private String myGangGroupName;
	private String opponentGangGroupCode;
	private String opponentGangGroupName;
	private String passedTimeAfterFinish;
	private long pointsMyGang;
	private long pointsOppnents;
	/**
	 * status is a String here but an int in GangGroupWarsInfo, so the two cannot be assigned
	 * directly.
	 */
	private String status;
	private long warId;
	private String warName;
	private int warType;
	private long winCountMyGang;
	private long winCountOppnents;
	/**
	 * winner is a free string. Nothing here ties it to either gang name or code.
	 */
	private String winner;

	/**
	 * @return the coinGainedMyGang
	 */
	public double getCoinGainedMyGang() {
		return coinGainedMyGang;
	}

	/**
	 * @return the coinGainedMyGangFormated
	 */
	public String getCoinGainedMyGangFormated() {
		return coinGainedMyGangFormated;
	}

	/**
	 * @return the coinGainedOppnents
	 */
	public double getCoinGainedOppnents() {
		return coinGainedOppnents;
	}

	/**
	 * @return the coinGainedOppnentsFormated
	 */
	public String getCoinGainedOppnentsFormated() {
		return coinGainedOppnentsFormated;
	}

	/**
	 * @return the eventsCount
	 */
	public int getEventsCount() {
		return eventsCount;
	}

	/**
	 * @return the killCountMyGang
	 */
	public long getKillCountMyGang() {
		return killCountMyGang;
	}

	/**
	 * @return the killCountOppnents
	 */
	public long getKillCountOppnents() {
		return killCountOppnents;
	}

	/**
	 * @return the lastedTime
	 */
	public String getLastedTime() {
		return lastedTime;
	}

	/**
	 * @return the myGangGroupCode
	 */
	public String getMyGangGroupCode() {
		return myGangGroupCode;
	}

	/**
	 * @return the myGangGroupName
	 */
	public String getMyGangGroupName() {
		return myGangGroupName;
	}

	/**
	 * @return the opponentGangGroupCode
	 */
	public String getOpponentGangGroupCode() {
		return opponentGangGroupCode;
	}

	/**
	 * @return the opponentGangGroupName
	 */
	public String getOpponentGangGroupName() {
		return opponentGangGroupName;
	}

	/**
	 * @return the passedTimeAfterFinish
	 */
	public String getPassedTimeAfterFinish() {
		return passedTimeAfterFinish;
	}

	/**
	 * @return the pointsMyGang
	 */
	public long getPointsMyGang() {
		return pointsMyGang;
	}

	/**
	 * @return the pointsOppnents
	 */
	public long getPointsOppnents() {
		return pointsOppnents;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @return the warId
	 */
	public long getWarId() {
		return warId;
	}

	/**
	 * @return the warName
	 */
	public String getWarName() {
		return warName;
	}

	/**
	 * @return the warType
	 */
	public int getWarType() {
		return warType;
	}

	/**
	 * @return the winCountMyGang
	 */
	public long getWinCountMyGang() {
		return winCountMyGang;
	}

	/**
	 * @return the winCountOppnents
	 */
	public long getWinCountOppnents() {
		return winCountOppnents;
	}

	/**
	 * @return the winner
	 */
	public String getWinner() {
		return winner;
	}

	/**
	 * @param coinGainedMyGang
	 *            the coinGainedMyGang to set
	 */
	public void setCoinGainedMyGang(double coinGainedMyGang) {
		this.coinGainedMyGang = coinGainedMyGang;
	}

	/**
	 * @param coinGainedMyGangFormated
	 *            the coinGainedMyGangFormated to set
	 */
	public void setCoinGainedMyGangFormated(String coinGainedMyGangFormated) {
		this.coinGainedMyGangFormated = coinGainedMyGangFormated;
	}

	/**
	 * @param coinGainedOppnents
	 *            the coinGainedOppnents to set
	 */
	public void setCoinGainedOppnents(double coinGainedOppnents) {
		this.coinGainedOppnents = coinGainedOppnents;
	}

	/**
	 * @param coinGainedOppnentsFormated
	 *            the coinGainedOppnentsFormated to set
	 */
	public void setCoinGainedOppnentsFormated(String coinGainedOppnentsFormated) {
		this.coinGainedOppnentsFormated = coinGainedOppnentsFormated;
	}

	/**
	 * @param eventsCount
	 *            the eventsCount to set
	 */
	public void setEventsCount(int eventsCount) {
		this.eventsCount = eventsCount;
	}

	/**
	 * @param killCountMyGang
	 *            the killCountMyGang to set
	 */
	public void setKillCountMyGang(long killCountMyGang) {
		this.killCountMyGang = killCountMyGang;
	}

	/**
	 * @param killCountOppnents
	 *            the killCountOppnents to set
	 */
	public void setKillCountOppnents(long killCountOppnents) {
		this.killCountOppnents = killCountOppnents;
	}

	/**
	 * @param lastedTime
	 *            the lastedTime to set
	 */
	public void setLastedTime(String lastedTime) {
		this.lastedTime = lastedTime;
	}

	/**
	 * @param myGangGroupCode
	 *            the myGangGroupCode to set
	 */
	public void setMyGangGroupCode(String myGangGroupCode) {
		// Stored as given. Unlike GangGroup.setGangCode, codes are not upper-cased here.
		this.myGangGroupCode = myGangGroupCode;
	}

	/**
	 * @param myGangGroupName
	 *            the myGangGroupName to set
	 */
	public void setMyGangGroupName(String myGangGroupName) {
		// Stored upper-cased using the default locale, e.g. "blue side" becomes "BLUE SIDE". A
		// null name throws NullPointerException.
		this.myGangGroupName = myGangGroupName.toUpperCase();
	}

	/**
	 * @param opponentGangGroupCode
	 *            the opponentGangGroupCode to set
	 */
	public void setOpponentGangGroupCode(String opponentGangGroupCode) {
		// Stored unchanged, the same as the own-gang code.
		this.opponentGangGroupCode = opponentGangGroupCode;
	}

	/**
	 * @param opponentGangGroupName
	 *            the opponentGangGroupName to set
	 */
	public void setOpponentGangGroupName(String opponentGangGroupName) {
		// Upper-cased like the own-gang name. A null name throws NullPointerException.
		this.opponentGangGroupName = opponentGangGroupName.toUpperCase();
	}

	/**
	 * @param passedTimeAfterFinish
	 *            the passedTimeAfterFinish to set
	 */
	public void setPassedTimeAfterFinish(String passedTimeAfterFinish) {
		this.passedTimeAfterFinish = passedTimeAfterFinish;
	}

	/**
	 * @param pointsMyGang
	 *            the pointsMyGang to set
	 */
	public void setPointsMyGang(long pointsMyGang) {
		this.pointsMyGang = pointsMyGang;
	}

	/**
	 * @param pointsOppnents
	 *            the pointsOppnents to set
	 */
	public void setPointsOppnents(long pointsOppnents) {
		this.pointsOppnents = pointsOppnents;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @param warId
	 *            the warId to set
	 */
	public void setWarId(long warId) {
		this.warId = warId;
	}

	/**
	 * @param warName
	 *            the warName to set
	 */
	public void setWarName(String warName) {
		this.warName = warName;
	}

	/**
	 * @param warType
	 *            the warType to set
	 */
	public void setWarType(int warType) {
		this.warType = warType;
	}

	/**
	 * @param winCountMyGang
	 *            the winCountMyGang to set
	 */
	public void setWinCountMyGang(long winCountMyGang) {
		this.winCountMyGang = winCountMyGang;
	}

	/**
	 * @param winCountOppnents
	 *            the winCountOppnents to set
	 */
	public void setWinCountOppnents(long winCountOppnents) {
		this.winCountOppnents = winCountOppnents;
	}

	/**
	 * @param winner
	 *            the winner to set
	 */
	public void setWinner(String winner) {
		this.winner = winner;
	}

}
