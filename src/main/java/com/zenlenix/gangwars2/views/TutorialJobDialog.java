/*
 * Tutorial popup that shows a fixed jobs message and sends a result back to the owning fragment
 * when it is closed. A static flag keeps only one instance showing at a time. The flag is raised
 * in onCreate and lowered on close or on a failed setup.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.arena.BaseFragment;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

public class TutorialJobDialog extends BaseDialog implements View.OnClickListener
{
	/**
	 * Sent back to the fragment as the first argument of handleActivityResult.
	 */
	private int jobId = 0;
	/**
	 * Shared by every instance. It is set when content is built and cleared in closeDialog or when
	 * building fails, so a second dialog created while one is showing dismisses itself.
	 */
	public static boolean alreadyShown = false;
	/**
	 * Used only to read the message string resource in onCreate.
	 */
	Context ownerContext;
	
	public TutorialJobDialog(Fragment fragment, Context context,
			BaseDialog parentDialog, int jobId) {
		super(fragment, context, parentDialog,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.jobId = jobId;
		ownerContext = context;
	}

	/**
	 * Reports jobId with result -1 to the fragment, clears the shared flag, then dismisses. The
	 * fragment must be a BaseFragment or the cast throws.
	 */
	private void closeDialog()
	{
		((BaseFragment)fragment).handleActivityResult(jobId, -1, null);
		// Clearing the flag before dismissing lets the next dialog build its content.
		alreadyShown = false;
		this.dismiss();
	}
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			// Close and OK both take the same exit path.
			case R.id.btnClose:
			case R.id.btnOk:
				closeDialog();
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		Log.i("dalvikvm", "TutorialJobDialog.java");
		System.gc();
		try {
			super.onCreate(savedInstanceState);
			// A dialog created while another is up dismisses at once without calling closeDialog,
			// so the fragment gets no result from it.
			if (alreadyShown) {
				dismiss();
			} else {
				alreadyShown = true;
				setContentView(LayoutProviderFactory.getInstance().getTutorialJobsLayout());
				
				TextView txtmsg = (TextView)findViewById(R.id.txtMessage);
				txtmsg.setText(ownerContext.getString(R.string.msg_tutorial_jobs_dialog));
				
				findViewById(R.id.btnClose).setOnClickListener(this);
				findViewById(R.id.btnOk).setOnClickListener(this);
			}
		} catch(Exception ex) {
			Log.e("TutorialJobDialog", "ERROR IN TutorialJobDialog: " + ex.toString());
			// The flag is reset so a failed setup cannot block every later dialog.
			alreadyShown = false;
			this.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back reports the result and dismisses like the buttons. The key event is then still
			// passed to the base class.
			closeDialog();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	

}
