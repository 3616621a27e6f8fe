/*
 * Shows a full-screen translucent rename dialog for the current gang that zooms in when it opens
 * and zooms out before it closes. OK reads the name field and runs validateName. On success the
 * name goes back to the owning BaseFragment through handleActivityResult, with the request code,
 * RESULT_OK and the extras newName and action 1. A successful OK and a Cancel both start the hide
 * animation and leave the actual dismissal to a DismissDialogThread. A static isShowing flag,
 * shared by every instance, is set in onCreate and cleared on dismissal or on Back without music,
 * so a dialog created while it is set closes itself.
 */
package com.zenlenix.gangwars2.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.arena.BaseFragment;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

public class AnimatedNameChangeDialog extends BaseDialog implements OnClickListener
{
	public static boolean  isShowing = false;
	private String 	  gangName;
	private EditText  nameInput;
	private int requestCode;
	boolean showOfferMessage;
	Animation showAnimation, hideAnimation;
	
	
	public AnimatedNameChangeDialog(Fragment f,Context context, int requestCode, boolean offerMsg) 
	{
		super(f,context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.requestCode = requestCode;
		
		this.showOfferMessage = offerMsg;
		// Both zoom animations run 400 ms; if a resource is missing, the exception is ignored and
		// the fields stay null.
		try {
			showAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_enter);
			showAnimation.setDuration(400);
			hideAnimation = AnimationUtils.loadAnimation(context,  R.anim.zoom_exit);
			hideAnimation.setDuration(400);
		} catch (Resources.NotFoundException e) {
		}
	}
	
	/**
	 * Package-private so DismissDialogThread can call it; it clears the shared flag before
	 * dismissing.
	 */
	final void dismissDialog()
	{
		isShowing = false;
		super.dismiss();
	}
	
	private boolean validateName()
	{
		String errorMsg = "";

		// Checks run in order and the first hit wins: empty text, then the gang's current name,
		// then GameUtils.isValidName.
		if (gangName.equals("")) 
			errorMsg = this.getContext().getString(R.string.msg_enter_name);
		else if (gangName.equals(GameState.currentGangNew.getName()))
			errorMsg = this.getContext().getString(R.string.name_already_exits);
		else if (!GameUtils.isValidName(gangName)) 
			errorMsg = this.getContext().getString(R.string.msg_name_alpha_numeric_error);

		// Runs whether or not a check failed and doubles each single quote, so O'Neil is handed
		// back as O''Neil.
		gangName = gangName.replace("'", "''");
		
		if (errorMsg.equals("")) 
			return true;
		else {
			new AlertDialog.Builder(this.getContext())
				.setTitle(this.getContext().getString(R.string.dialog_title))
				.setMessage(errorMsg)
				.setPositiveButton(this.getContext().getString(R.string.txt_ok), null) 
				.show();
			return false;
		}
	}
	
	
/**
 * The thread dismisses the dialog about 200 ms after the 400 ms hide animation starts; if the
 * layout lookup throws, the exception is swallowed and no dismissal is scheduled.
 */
private void animateOutAndDismiss()
{try
{
	RelativeLayout changeGangName_Layout = (RelativeLayout)findViewById(R.id.changeGangName_Layout);
	changeGangName_Layout.startAnimation(hideAnimation);
	new DismissDialogThread(this).start();
} catch (Exception e) {
}
}

	
	@Override
	public void onClick(View v) 
	{
		Intent intentOut = new Intent();
		switch (v.getId()) 
		{
		case R.id.btnOk :
			{
				gangName = ((TextView)findViewById(R.id.editGangName)).getText().toString();
				// On failure validateName has already shown its alert, and the dialog stays open
				// for another try.
				if(validateName())
				{
					intentOut.putExtra("newName", gangName);
					intentOut.putExtra("action", 1);
					// Pass back the result code & the intent.
					((BaseFragment)fragment).handleActivityResult(requestCode,Activity.RESULT_OK, intentOut);
					
					animateOutAndDismiss();
				}	
			}
			break;
		case R.id.btnCancel :
			animateOutAndDismiss();
			break;
		}		
	}
	
	public void onCreate(Bundle savedInstanceState)
	{
		Log.i("dalvikvm","NameChangeDialog.java");		
		System.gc();
		try
		{		
			super.onCreate(savedInstanceState);
			if(isShowing){
				super.dismiss();
			}
			else { 

				
				isShowing = true;
				
				setContentView(LayoutProviderFactory.getInstance().getNameChangeTutorialLayout());
				
				try {
					RelativeLayout changeGangName_Layout = (RelativeLayout)findViewById(R.id.changeGangName_Layout);
					changeGangName_Layout.setAnimation(showAnimation);
				} catch (Exception e) {
				}
	
				// INVISIBLE rather than GONE, so the hidden offer text still keeps its space in
				// the layout.
				if (showOfferMessage)
				((TextView) findViewById(R.id.tv_offervail_msg)).setVisibility(View.VISIBLE);
				else ((TextView) findViewById(R.id.tv_offervail_msg)).setVisibility(View.INVISIBLE);
				findViewById(R.id.btnOk).setOnClickListener(this);
				findViewById(R.id.btnCancel).setOnClickListener(this);
				
				nameInput = ((EditText)findViewById(R.id.editGangName));
				// Because the field is prefilled with the current name, pressing OK without
				// editing fails the duplicate-name check.
				nameInput.setText(GameState.currentGangNew.getName());
			}
		} 
		catch (Exception e) 
		{
			Log.e("ItemDialog", "ERROR IN ItemDialog: " + e.toString());
			// Any setup failure closes the dialog through dismissDialog, which also clears the
			// shared flag.
			dismissDialog();
		}
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event)  
	{
		boolean exitDialog=false;
		// With music on, Back opens an ExitConfirmDialog for this dialog and is consumed here.
		// Otherwise default handling applies, and Back closes the dialog and clears its flag.
		if (keyCode == KeyEvent.KEYCODE_BACK && com.zenlenix.gangwars2.common.GameState.isMusicOn) 		
	    {
				// Show alert here	
				
				new ExitConfirmDialog(context, 5, this).reshow();
				exitDialog=true;
	    }
		else if (keyCode == KeyEvent.KEYCODE_BACK)
			isShowing = false;
		if(!exitDialog)
	    return super.onKeyDown(keyCode, event);   
		else return true;
	}
	
	public void onStart()
	{
		super.onStart();
	}
}
