/*
 * Shows a full-screen translucent dialog for renaming the current gang, prefilled with its name.
 * OK reads the text field and runs validateName, which shows an alert for an empty name, the
 * current name, or a name failing GameUtils.isValidName. On success the name goes to the owning
 * BaseFragment through handleActivityResult, with the request code, RESULT_OK and the extras
 * newName and action 1, and the dialog is dismissed. A static isShowing flag, shared by every
 * instance, is set in onCreate and cleared on each dismissal path, so a dialog created while it is
 * set closes itself.
 */
package com.zenlenix.gangwars2.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.arena.BaseFragment;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

public class NameChangeDialog extends BaseDialog implements OnClickListener
{
	public static boolean  isShowing = false;
	private String 	  gangName;
	private EditText  nameInput;
	private int requestCode;
	
	public NameChangeDialog(Fragment f,Context context, int requestCode) 
	{
		super(f,context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);	
		this.requestCode = requestCode;
	}
	
	private void dismissDialog()
	{
		isShowing = false;
		super.dismiss();
	}
	
	private boolean validateName()
	{
		String errorMsg = "";

		if (gangName.equals("")) 
			errorMsg = this.getContext().getString(R.string.msg_enter_name);
		else if (gangName.equals(GameState.currentGangNew.getName()))
			errorMsg = this.getContext().getString(R.string.name_already_exits);
		else if (!GameUtils.isValidName(gangName)) 
			errorMsg = this.getContext().getString(R.string.msg_name_alpha_numeric_error);

		// Runs before the result is checked and doubles every single quote, so It's comes back as
		// It''s.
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
	
	@Override
	public void onClick(View v) 
	{
		Intent intentOut = new Intent();
		switch (v.getId()) 
		{
		case R.id.btnOk :
			{
				gangName = ((TextView)findViewById(R.id.editGangName)).getText().toString();
				if(validateName())
				{
					intentOut.putExtra("newName", gangName);
					intentOut.putExtra("action", 1);
					// Pass back the result code & the intent.
					((BaseFragment)fragment).handleActivityResult(requestCode,Activity.RESULT_OK, intentOut);
					dismissDialog();
				}	
			}
			break;
		case R.id.btnCancel:
			{
				dismissDialog();				
			}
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
			// If the flag is still set by another dialog, this one dismisses itself without
			// building its views.
			if(isShowing){
				super.dismiss();
			}
			else { 
				isShowing = true;
				
				setContentView(LayoutProviderFactory.getInstance().getNameChangeDialogLayout());
	
				findViewById(R.id.btnOk).setOnClickListener(this);
				findViewById(R.id.btnCancel).setOnClickListener(this);
				
				findViewById(R.id.btnOk).setOnClickListener(this);
				findViewById(R.id.btnCancel).setOnClickListener(this);
				
				nameInput = ((EditText)findViewById(R.id.editGangName));
				nameInput.setText(GameState.currentGangNew.getName());
			}
		} 
		catch (Exception e) 
		{
			// Any setup failure is logged and closes the dialog, which also clears the flag.
			Log.e("ItemDialog", "ERROR IN ItemDialog: " + e.toString());
			dismissDialog();
		}
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event)  
	{
	    // Back clears the shared flag and dismisses directly, then still passes the key on to the
	    // default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK)  
	    {   
	    	dismissDialog();
	    }
	    return super.onKeyDown(keyCode, event);    
	}
	
	public void onStart()
	{
		super.onStart();
	}
}
