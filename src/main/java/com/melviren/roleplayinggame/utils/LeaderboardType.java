/*
 * Leaderboard kinds; the names mix casing and underscores, and name() and valueOf use each exactly
 * as written.
 */
package com.melviren.roleplayinggame.utils;

public enum LeaderboardType {
	GameLevel, FightsWon, JobsDone, BountyKills, BankBalance, GangSize, ChallengesWon, HalloweenCash, HalloweenJobs, SpecialItems, Winner, Fight, Strength, Purchasedrespectpointsboard, Winlossboard, Recruitboard, Stagecompletionboard, Bountkillerboard, GangGroupWars_wins, GangGroup_reputation, GangGroup_size, GangGroupWars_wins_cash;
}
