/*
 * Builds and immediately shows a full-screen translucent exit confirmation with OK and Cancel
 * buttons, whose listeners read this object's fields back. type selects which screen
 * ExitClickListener finishes, context is cast to that screen, and parentDialog is read only for
 * type 5. Any failure while building is swallowed, so alertDialog can stay null.
 */
package com.zenlenix.gangwars2.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;

public class ExitConfirmDialog {
	int type;
	Context context;
	Dialog parentDialog;
	Dialog alertDialog;
	public ExitConfirmDialog(Context context,int type,Dialog parentDialog){
		this.type=type;
		this.context=context;
		this.parentDialog=parentDialog;
		try {
			
			alertDialog = new Dialog(context,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

			alertDialog.setContentView(R.layout.custom_alert_dialog);
			
			((TextView)alertDialog.findViewById(R.id.txtTitle)).setText(context.getString(R.string.dialog_title));

			((TextView)alertDialog.findViewById(R.id.txtMessage)).setText(context.getString(R.string.msg_exit_game));

			((Button)alertDialog.findViewById(R.id.btnOk)).setText(context
					.getString(R.string.txt_ok));
			((Button) alertDialog.findViewById(R.id.btnOk))
					.setOnClickListener(new ExitClickListener(this));

			((Button) alertDialog.findViewById(R.id.btnCancel)).setText(context
					.getString(R.string.txt_cancel));
			((Button) alertDialog.findViewById(R.id.btnCancel))
					.setOnClickListener(new CancelClickListener(this));

			alertDialog.show();
			
		} catch (Exception e) {
		}
	}
	
	/**
	 * Shows the same dialog again, for example after Cancel; it does nothing if construction
	 * failed before the dialog was created.
	 */
	public void reshow(){
		try{
			if(alertDialog!=null){
				alertDialog.show();
			}
		}catch (Exception e) {
		}
	}

}
