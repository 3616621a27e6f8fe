/*
 * CountdownTimer.getRemaining reads MINUTES and SECONDS and returns 0 for HOURS.
 */
package com.melviren.roleplayinggame.utils;

public enum TimeUnit {
	SECONDS, MINUTES, HOURS;
}
