package com.zenlenix.gangwars2.common;

/**
 * The resources a refill dialog offers to refill. Each label names its resource in the dialog's
 * text, travels back to the screen as the dialog's "status", and is compared ignoring case, so
 * every label differs from the others.
 */
public class ResourceLabels {

	public static String COINS_LABEL = "COINS";
	public static String ENERGY_LABEL = "ENERGY";
	public static String GANG_MEMBERS_LABEL = "GANG MEMBERS";
	public static String HEALTH_LABEL = "HEALTH";
	public static String INCOME_LABEL = "INCOME";
	public static String RESPECT_LABEL = "RESPECT";
	public static String STAMINA_LABEL = "STAMINA";

}
