/*
 * String keys for coins, respect points, three vital packs and two power-up kinds; the power-up
 * values shorten PowerUp to PU.
 */
package com.melviren.roleplayinggame.utils;

public class ItemKeys {
	public static String coinsKey = "coins";
	public static String respectPointKey = "respectPoint";
	public static String staminaPackKey = "staminaPack";
	public static String healthPackKey = "healthPack";
	public static String energyPackKey = "energyPack";

	public static String attachPowerUpKey = "attachPU";
	public static String defensePowerUpKey = "defensePU";
}
