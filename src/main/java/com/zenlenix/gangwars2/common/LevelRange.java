package com.zenlenix.gangwars2.common;

/**
 * The points of a war fight, maxLevel up to minLevel, that end the war: after such a fight the war
 * screen loads the war's result. A war's points top out at 100, the full progress bar that the war
 * screen draws ("100%"), so maxLevel is 100 and minLevel leaves the range open above it. A fight
 * that scores less leaves the war running until its countdown ends.
 */
public class LevelRange {

	public static int maxLevel = 100;
	public static int minLevel = Integer.MAX_VALUE;

}
