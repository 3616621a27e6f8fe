/*
 * Ids of two other games; GameState.tempA holds this game's own.
 */
package com.melviren.roleplayinggame.utils;

public class GameIds {
	public static String nationsAtWarId = "nationsatwar";
	public static String fantasyWarriorId = "fantasywarrior";
}
