package com.zenlenix.gangwars2.common;

/**
 * The points of a war fight, maxLevel up to minLevel, after which the war screen reloads its
 * data: every fight that scored.
 */
public class LevelRange {

	public static int maxLevel = 1;
	public static int minLevel = Integer.MAX_VALUE;

}
