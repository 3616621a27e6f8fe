package com.zenlenix.gangwars2.common;

/**
 * UI and session state shared by the screens, all static. The game data itself lives in
 * com.melviren.roleplayinggame.utils.GameState.
 */
public class GameState {

	/** The analytics debug switch: debug toasts show and analytics stays off when they are equal. */
	public static int defaultRank = 1;
	public static int modeLow = 0;

	/** The platform's API level, read when the application starts. */
	public static int loadingFlag;

	/** GameAnalytics keys; none is held in the sources. */
	public static String serviceKey6 = "";
	public static String serviceKey7 = "";
}
