/*
 * Builds a standalone tutorial pop-up view from the tutorial_dialog layout and puts the message in
 * its text field. When asked, it also attaches a 400 ms zoom-in animation to the inner layout.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;

public class TutorialDialogView 
{	
	/**
	 * Creates the tutorial pop up view showing the given message,
	 * optionally with a zoom-in animation.
	 * 
	 * @param message
	 *            message
	 */
	public static View createTutorialView(String message, Context context, boolean animationNeeded) {
		View v = null;

    	try {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = (RelativeLayout) inflater.inflate(R.layout.tutorial_dialog, null);
		} catch (Exception e) {
			// If inflation fails the method returns null, so callers must handle a null view.
			return v;
		}

		// A failed message lookup or animation setup is ignored, and the view is still returned.
		try {
			TextView getMessage = (TextView) v.findViewById(R.id.txtMessage);
			// A null message is shown as the text null.
			getMessage.setText(new StringBuilder().append(message).toString());
		} catch (Exception e) {
		}
		
		if (animationNeeded) {
		try {
			Animation anim = AnimationUtils.loadAnimation(context, R.anim.zoom_enter);
			anim.setDuration(400);
			RelativeLayout layout = (RelativeLayout)v.findViewById(R.id.tutorial_main1);
			
			layout.setAnimation(anim);
		} catch (Exception e) {
		}
		}

		return v;
	}
}
