package com.melviren.roleplayinggame.bo;

import java.util.List;

/**
 * State of one war between myGangGroup and opponentGangGroup. Each score is held as a MyGang /
 * Oppnents pair, and lists start null until set.
 */
public class GangGroupWarsInfo {

	private List<GangMessageInfo> chatMessagesList;
	/**
	 * Coin counts are longs here but doubles in GangGroupWarsHistoryInfo. A long copied into a
	 * double is exact only up to 2^53.
	 */
	private long coinGainedMyGang;
	private String coinGainedMyGangFormated;
	private long coinGainedOppnents;
	private String coinGainedOppnentsFormated;
	/**
	 * Events reuse GangMessageInfo, the same element type as the chat and message lists.
	 */
	private List<GangMessageInfo> eventList;
	private long killCountMyGang;
	private long killCountOppnents;
	private List<GangMessageInfo> messagesList;
	/**
	 * Both gang groups are stored by reference. Changes made to a GangGroup elsewhere show through
	 * this object too.
	 */
	private GangGroup myGangGroup;
	private int myProgressbarPoints;
	private GangGroup opponentGangGroup;
	private long pointsMyGang;
	private long pointsOppnents;
	/**
	 * status is an int here but a String in the history record.
	 */
	private int status;

	/**
	 * This field is public, so code can write it directly as well as through
	 * setWarCompleteReamingTime. The setter is not the only write path.
	 */
	public long warCompleteReamingTime;
	private long warId;

	private String warName;
	/**
	 * Public like warCompleteReamingTime, so it can be written without going through its setter.
	 */
	public long warStartRemainingTime;
	private long winCountMyGang;
	private long winCountOppnents;

	/**
	 * @return the chatMessagesList
	 */
	public List<GangMessageInfo> getChatMessagesList() {
		return chatMessagesList;
	}

	/**
	 * @return the coinsGainedMyGang
	 */
	public long getCoinGainedMyGang() {
		return coinGainedMyGang;
	}

	/**
	 * @return the coinGainedMyGangFormated
	 */
	public String getCoinGainedMyGangFormated() {
		return coinGainedMyGangFormated;
	}

	/**
	 * @return the coinsGainedOppnents
	 */
	public long getCoinGainedOppnents() {
		return coinGainedOppnents;
	}

	/**
	 * @return the coinGainedOppnentsFormated
	 */
	public String getCoinGainedOppnentsFormated() {
		return coinGainedOppnentsFormated;
	}

	/**
	 * @return the eventList
	 */
	public List<GangMessageInfo> getEventList() {
		return eventList;
	}

	/**
	 * @return the killsMyGang
	 */
	public long getKillCountMyGang() {
		return killCountMyGang;
	}

	/**
	 * @return the killsOppnents
	 */
	public long getKillCountOppnents() {
		return killCountOppnents;
	}

	/**
	 * @return the messagesList
	 */
	public List<GangMessageInfo> getMessagesList() {
		return messagesList;
	}

	/**
	 * @return the myGangGroup
	 */
	public GangGroup getMyGangGroup() {
		return myGangGroup;
	}

	/**
	 * @return the myProgressbarPoints
	 */
	public int getMyProgressbarPoints() {
		return myProgressbarPoints;
	}

	/**
	 * @return the opponentGangGroup
	 */
	public GangGroup getOpponentGangGroup() {
		return opponentGangGroup;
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
	public int getStatus() {
		return status;
	}

	/**
	 * @return the warCompleteReamingTime
	 */
	public long getWarCompleteReamingTime() {
		return warCompleteReamingTime;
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
	 * @return the warStartRemainingTime
	 */
	public long getWarStartRemainingTime() {
		return warStartRemainingTime;
	}

	/**
	 * @return the winsMyGang
	 */
	public long getWinCountMyGang() {
		return winCountMyGang;
	}

	/**
	 * @return the winsOppnents
	 */
	public long getWinCountOppnents() {
		return winCountOppnents;
	}

	/**
	 * @param chatMessagesList
	 *            the chatMessagesList to set
	 */
	public void setChatMessagesList(List<GangMessageInfo> chatMessagesList) {
		this.chatMessagesList = chatMessagesList;
	}

	/**
	 * @param coinsGainedMyGang
	 *            the coinsGainedMyGang to set
	 */
	public void setCoinGainedMyGang(long coinsGainedMyGang) {
		// The parameter is named coinsGainedMyGang and the field coinGainedMyGang. The javadoc
		// follows the parameter name.
		this.coinGainedMyGang = coinsGainedMyGang;
	}

	/**
	 * @param coinGainedMyGangFormated
	 *            the coinGainedMyGangFormated to set
	 */
	public void setCoinGainedMyGangFormated(String coinGainedMyGangFormated) {
		this.coinGainedMyGangFormated = coinGainedMyGangFormated;
	}

	/**
	 * @param coinsGainedOppnents
	 *            the coinsGainedOppnents to set
	 */
	public void setCoinGainedOppnents(long coinsGainedOppnents) {
		this.coinGainedOppnents = coinsGainedOppnents;
	}

	/**
	 * @param coinGainedOppnentsFormated
	 *            the coinGainedOppnentsFormated to set
	 */
	public void setCoinGainedOppnentsFormated(String coinGainedOppnentsFormated) {
		this.coinGainedOppnentsFormated = coinGainedOppnentsFormated;
	}

	/**
	 * @param eventList
	 *            the eventList to set
	 */
	public void setEventList(List<GangMessageInfo> eventList) {
		this.eventList = eventList;
	}

	/**
	 * @param killsMyGang
	 *            the killsMyGang to set
	 */
	public void setKillCountMyGang(long killsMyGang) {
		// The parameter names (killsMyGang, winsMyGang and similar) differ from the field names
		// they set.
		this.killCountMyGang = killsMyGang;
	}

	/**
	 * @param killsOppnents
	 *            the killsOppnents to set
	 */
	public void setKillCountOppnents(long killsOppnents) {
		this.killCountOppnents = killsOppnents;
	}

	/**
	 * @param messagesList
	 *            the messagesList to set
	 */
	public void setMessagesList(List<GangMessageInfo> messagesList) {
		this.messagesList = messagesList;
	}

	/**
	 * @param myGangGroup
	 *            the myGangGroup to set
	 */
	public void setMyGangGroup(GangGroup myGangGroup) {
		this.myGangGroup = myGangGroup;
	}

	/**
	 * @param myProgressbarPoints
	 *            the myProgressbarPoints to set
	 */
	public void setMyProgressbarPoints(int myProgressbarPoints) {
		this.myProgressbarPoints = myProgressbarPoints;
	}

	/**
	 * @param opponentGangGroup
	 *            the opponentGangGroup to set
	 */
	public void setOpponentGangGroup(GangGroup opponentGangGroup) {
		this.opponentGangGroup = opponentGangGroup;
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
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @param warCompleteReamingTime
	 *            the warCompleteReamingTime to set
	 */
	public void setWarCompleteReamingTime(long warCompleteReamingTime) {
		this.warCompleteReamingTime = warCompleteReamingTime;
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
	 * @param warStartRemainingTime
	 *            the warStartRemainingTime to set
	 */
	public void setWarStartRemainingTime(long warStartRemainingTime) {
		this.warStartRemainingTime = warStartRemainingTime;
	}

	/**
	 * @param winsMyGang
	 *            the winsMyGang to set
	 */
	public void setWinCountMyGang(long winsMyGang) {
		this.winCountMyGang = winsMyGang;
	}

	/**
	 * @param winsOppnents
	 *            the winsOppnents to set
	 */
	public void setWinCountOppnents(long winsOppnents) {
		this.winCountOppnents = winsOppnents;
	}
}
