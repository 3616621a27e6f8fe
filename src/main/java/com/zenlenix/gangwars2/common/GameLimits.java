package com.zenlenix.gangwars2.common;

/**
 * Limits of a boss fight. A hit does attack * maxEnergy / (attack + defence) damage, kept between
 * maxStamina and maxEnergy, the same bounds as an arena hit; a boss whose health falls below
 * STATUS_IDLE is dead.
 */
public class GameLimits {

	public static int maxEnergy = 14;
	public static int maxStamina = 2;
	public static int STATUS_IDLE = 0;

}
