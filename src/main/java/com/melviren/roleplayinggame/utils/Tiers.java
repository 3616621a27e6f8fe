/*
 * Tier numbers 1, 2 and 3, as non-final statics that are reassignable.
 */
package com.melviren.roleplayinggame.utils;

public class Tiers {
	public static int one = 1, two = 2, three = 3;
}
