/*
 * Full-screen translucent dialog that shows the help text from string resources and closes through
 * its close image. onCreate inflates the layout chosen by LayoutProviderFactory and wires the
 * close view to onClick, which ignores taps that come too soon after the last accepted one.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

/**
 * HelpDialog is used to display help information to users
 * 
 */
public class HelpDialog extends BaseDialog implements View.OnClickListener {

	Context context2;
	
	
	/**
	 * Time of the last accepted click in milliseconds; it starts at 0, so the first click always
	 * passes the check.
	 */
	private long lastClickTime = 0;
	private final Handler handler = new Handler();

	public HelpDialog(Fragment fragment, Context context) {
		super(fragment, context, 
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		context2 = context; 
		
	}

	@Override
	public void onClick(final View v) {
		// Debounce example: after an accepted click at 1000 ms, a tap at 1400 returns here and a
		// tap at 1600 or later goes through. Rejected taps do not move the window.
		if( System.currentTimeMillis() < (lastClickTime+600) ) return;
		lastClickTime = System.currentTimeMillis();
		
		switch (v.getId()) {
		case R.id.img_close:

							dismiss();
			break;
		default:
			break;
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("dalvikvm", "HelpDialog");
		System.gc();
		try {
			super.onCreate(savedInstanceState);
			setContentView(LayoutProviderFactory.getInstance().getHelpDialogLayout());
			
			findViewById(R.id.img_close).setOnClickListener(this);
			TextView helpText = (TextView) findViewById(R.id.textViewHelp);
			helpText.setText(context2.getString(R.string.txt_help));
		} catch (Exception e) {
			
			
		}
	}

}
