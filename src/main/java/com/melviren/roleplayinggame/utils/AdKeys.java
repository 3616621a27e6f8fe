/*
 * String keys for ad slots: three screen keys, each with an _ads counterpart, then an A and a B
 * key for each day from 1 to 8.
 */
package com.melviren.roleplayinggame.utils;

public class AdKeys {
	public static String jobAdKey = "job";
	public static String dashboardKey = "dashboard";
	public static String godfatherKey = "godfather";

	/**
	 * Each value is the matching screen key above with _ads appended, so job becomes job_ads.
	 */
	public static String jobAdsKey = "job_ads";
	public static String dashboardAdsKey = "dashboard_ads";
	public static String godfatherAdsKey = "godfather_ads";

	/**
	 * Field name and value share the day number and letter, so day3BKey holds day3_b; the fields
	 * are not final, so any code can reassign them.
	 */
	public static String day1AKey = "day1_a";
	public static String day1BKey = "day1_b";
	public static String day2AKey = "day2_a";
	public static String day2BKey = "day2_b";
	public static String day3AKey = "day3_a";
	public static String day3BKey = "day3_b";
	public static String day4AKey = "day4_a";
	public static String day4BKey = "day4_b";
	public static String day5AKey = "day5_a";
	public static String day5BKey = "day5_b";
	public static String day6AKey = "day6_a";
	public static String day6BKey = "day6_b";
	public static String day7AKey = "day7_a";
	public static String day7BKey = "day7_b";
	public static String day8AKey = "day8_a";
	public static String day8BKey = "day8_b";

}
