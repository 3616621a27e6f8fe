/*
 * Mutable holder with a single public TextView field.
 */
package com.zenlenix.gangwars2.views;

import android.widget.TextView;

public class TextHolder {
	public TextView text;
}
