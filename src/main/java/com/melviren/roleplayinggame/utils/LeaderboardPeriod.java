/*
 * Three leaderboard time spans: weekly, monthly and all time.
 */
package com.melviren.roleplayinggame.utils;

public enum LeaderboardPeriod {
	WEEKLY, MONTHLY, ALLTIME;
}
