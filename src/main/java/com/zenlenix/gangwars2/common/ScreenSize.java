/*
 * Shared, mutable screen dimensions, both 480 until reassigned.
 */
package com.zenlenix.gangwars2.common;

public class ScreenSize {
	public static int screenWidth = 480;
	public static int screenHeight = 480;
}
