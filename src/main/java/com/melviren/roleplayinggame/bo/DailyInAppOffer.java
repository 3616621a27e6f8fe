/*
 * Pairs a list of RespectPointsInfo offers with two separate flags, one for the offer as a whole
 * and one per user; setting either flag leaves the other flag and the list untouched.
 */
package com.melviren.roleplayinggame.bo;

import java.util.List;

public class DailyInAppOffer {

	private List<RespectPointsInfo> dailyInAppOfferList;
	private boolean is_dailyInAppOfferEnable;
	private boolean is_dailyInAppOfferEnableForUser;
	
	public List<RespectPointsInfo> getDailyInAppOfferList() {
		return dailyInAppOfferList;
	}
	public boolean is_dailyInAppOfferEnable() {
		return is_dailyInAppOfferEnable;
	}
	public boolean is_dailyInAppOfferEnableForUser() {
		return is_dailyInAppOfferEnableForUser;
	}
	public void setDailyInAppOfferList(List<RespectPointsInfo> dailyInAppOfferList) {
		this.dailyInAppOfferList = dailyInAppOfferList;
	}
	public void set_dailyInAppOfferEnableForUser(
			boolean is_dailyInAppOfferEnableForUser) {
		this.is_dailyInAppOfferEnableForUser = is_dailyInAppOfferEnableForUser;
	}
	/**
	 * Named without the underscore used by the other setter, yet it writes the
	 * is_dailyInAppOfferEnable field that is_dailyInAppOfferEnable() reads.
	 */
	public void setdailyInAppOfferEnable(boolean b) {
		this.is_dailyInAppOfferEnable = b;
	}
}
