/*
 * Carries status values for one app, identified by type and id: an update flag, the latest build
 * number, a market URL, a message and a reset flag, all plain fields set and read through
 * accessors.
 */
package com.melviren.roleplayinggame.bo;

public class ApplicationInfo {
	private boolean isUpdateAvailable;
	private int appType;
	private int appId;
	private long latestBuildNumber;
	private String marketURL;
	private String message;
	/**
	 * Read and written by isResetLists and setResetLists, whose names differ from the field's.
	 */
	private boolean isResetLocalLists;
	
	/**
	 * Named isUpdateAvailable, so JavaBeans introspection sees the property as updateAvailable;
	 * both boolean fields default to false until set.
	 */
	public boolean isUpdateAvailable() {
		return isUpdateAvailable;
	}
	
	public void setUpdateAvailable(boolean isUpdateAvailable) {
		this.isUpdateAvailable = isUpdateAvailable;
	}
	
	public int getAppType() {
		return appType;
	}
	public void setAppType(int appType) {
		this.appType = appType;
	}
	public int getAppId() {
		return appId;
	}
	public void setAppId(int appId) {
		this.appId = appId;
	}
	
	public long getLatestBuildNumber() {
		return latestBuildNumber;
	}
	
	public void setLatestBuildNumber(long latestBuildNumber) {
		this.latestBuildNumber = latestBuildNumber;
	}
	
	public String getMarketURL() {
		return marketURL;
	}
	
	public void setMarketURL(String marketURL) {
		this.marketURL = marketURL;
	}
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isResetLists() {
		return isResetLocalLists;
	}
	
	public void setResetLists(boolean isResetLocalLists) {
		this.isResetLocalLists = isResetLocalLists;
	}
}
