/*
 * Full-screen dialog showing a trophy message, the trophy name and an optional image; the close
 * button or the back key dismisses it. When onDismiss is called and common.GameState.isMusicOn is
 * set, it reports request code 11, result 0 and an empty Intent to the DashBoard that is its
 * context.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.utils.Fonts;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.GameState;
import com.zenlenix.gangwars2.common.ImageLoader;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

public class TrophyDialog2 extends BaseDialog implements DialogInterface.OnDismissListener, View.OnClickListener{
	private String message = "";
	private String trophyName = "";
	private String imageUrl = "";
	private ImageLoader imageLoader;
	public TrophyDialog2(Fragment fragment,Context context, BaseDialog dialog, String message, String trophyName,
			String imageurl) {
		super(fragment,context, dialog, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		imageLoader=new ImageLoader(context.getApplicationContext());
		this.message = message;
		this.trophyName = trophyName;
		this.imageUrl = imageurl;
	}

	@Override
	public void onClick(View view) {
		if(R.id.btnClose == view.getId())
			dismiss();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("dalvikvm", "TrophyDialog.java");
		System.gc();
		try{
			super.onCreate(savedInstanceState);
			setContentView(LayoutProviderFactory.getInstance().getCustomResultDialogLayout());
			((TextView)findViewById(R.id.txtTrophyMessage)).setText(new StringBuilder().append(message).toString());
			TextView trophyNameTextView = (TextView) findViewById(R.id.txtTrophyName);
			trophyNameTextView.setTypeface(Fonts.regularFont);
			// Overrides the layout's font and size for the name; setTextSize with one argument
			// uses scaled pixels.
			trophyNameTextView.setTextSize(16.67F);
			trophyNameTextView.setText(new StringBuilder().append(trophyName).toString());

			// The image is loaded only for a non-null, non-empty URL and is then padded by 5 px on
			// each side; otherwise the layout's own image stays.
			if(imageUrl != null && !imageUrl.equals("")){
				ImageView imgTrophy = ((ImageView)findViewById(R.id.imgTrophy));
				imageLoader.display(imageUrl, imgTrophy);
				((ImageView)findViewById(R.id.imgTrophy)).setPadding(5, 5, 5, 5);
			}
			findViewById(R.id.btnClose).setOnClickListener(this);
		}
		catch (Exception ex) {
			// Any failure while building closes the dialog at once.
			Log.e("ItemDialog", "ERROR IN ItemDialog: " + ex.toString());
			dismiss();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {	

		if(GameState.isMusicOn){
		try {
			// The cast needs the context to be a DashBoard; if it is not, the exception is
			// swallowed and nothing is reported.
			Intent intent = new Intent();
			((DashBoard)context).onInternalResult(11, 0, intent);			
		} catch (Exception e) {
		}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back dismisses the dialog and is then still passed to the superclass.
			dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}
}
