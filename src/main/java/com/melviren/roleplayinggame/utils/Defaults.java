package com.melviren.roleplayinggame.utils;

/**
 * Mutable defaults. Nothing here keeps them from being reassigned.
 */
public class Defaults {

	public static String defaultUserName = "", defaultNickName = "",
			defaultServerUrl = "", defaultMessage = "";

}
