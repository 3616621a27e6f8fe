/*
 * Holds one user setting, whether push notifications are enabled, which is false until set.
 */
package com.melviren.roleplayinggame.bo;

public class SettingsBO {
	private boolean pushNotificationEnable;

	public boolean isPushNotificationEnable() {
		return pushNotificationEnable;
	}

	public void setPushNotificationEnable(boolean pushNotificationEnable) {
		this.pushNotificationEnable = pushNotificationEnable;
	}

}
