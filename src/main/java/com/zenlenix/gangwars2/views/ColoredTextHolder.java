/*
 * Holds one row view for ColoredTextAdapter and looks up its text1 TextView only on the first
 * getTextView call, then reuses the cached view.
 */
package com.zenlenix.gangwars2.views;

import android.view.View;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;

public class ColoredTextHolder {
	private View view;
	private TextView textView;
	
	final ColoredTextAdapter owner;

	public ColoredTextHolder(final ColoredTextAdapter owner, View view) {
		this.owner = owner;
		this.view = view;
	}
	public TextView getTextView(int resId) {
		if (textView == null) {
			textView = (TextView) view.findViewById(R.id.text1);
		}
		return textView;
	}

	
}
