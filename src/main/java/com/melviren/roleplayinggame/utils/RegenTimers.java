package com.melviren.roleplayinggame.utils;

import java.util.Calendar;

/**
 * The regeneration timers of energy, health and stamina, which GameUtils.tickTimers counts down
 * once a second, and the calendar it counts down with them. They exist from the start, so the
 * timers run as soon as there is a player.
 */
public class RegenTimers {

	public static Calendar calendar = Calendar.getInstance();
	public static CountdownTimer energyTimer = new CountdownTimer();
	public static CountdownTimer healthTimer = new CountdownTimer();
	public static CountdownTimer staminaTimer = new CountdownTimer();

}
