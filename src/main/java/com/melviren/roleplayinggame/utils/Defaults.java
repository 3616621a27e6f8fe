package com.melviren.roleplayinggame.utils;

/**
 * Mutable defaults. Nothing here keeps them from being reassigned.
 */
public class Defaults {

	public static String defaultUserName = "", defaultNickName = "",
			defaultServerUrl = "", defaultMessage = "";

	public static int baseDimension = 0;

	/**
	 * Shown in place of a regeneration timer that has run out or whose vital is full.
	 */
	public static String energyTimerPlaceholder = "00:00",
			healthTimerPlaceholder = "00:00", staminaTimerPlaceholder = "00:00";

}
