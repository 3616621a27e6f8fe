/*
 * Two shared Typeface slots, null until some code assigns them.
 */
package com.melviren.roleplayinggame.utils;

import android.graphics.Typeface;

public class Fonts {
	public static Typeface boldFont;
	public static Typeface regularFont;

}
