/*
 * Dialog announcing an item the player has just gained, with its name, image and a fixed message.
 * Like ItemDialog, it guards against duplicates with a static isShowing flag, but this flag
 * belongs to this class. Closing by button or by the back key reports RESULT_OK with no data to
 * the owning fragment's handleActivityResult, and then dismisses the dialog.
 */
package com.zenlenix.gangwars2.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.utils.Fonts;
import com.zenlenix.gangwars2.arena.BaseFragment;
import com.zenlenix.gangwars2.common.ImageLoader;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

/**
 * This dialog is used to display the items that are gained.    
 * 
 */
public class ItemGainedDialog extends BaseDialog implements View.OnClickListener {
	
	/**
	 * Static and separate from ItemDialog's flag. It is set in onCreate and cleared on close, on
	 * back, or when the build fails.
	 */
	public static boolean isShowing= false;
	private WeaponInfo weapon;
	/**
	 * Passed back as the first argument of handleActivityResult.
	 */
	private int position;
	Context context4;
	private ImageLoader imageLoader;
	
	 public ItemGainedDialog(Fragment fragment, Context context, BaseDialog currentDialog, WeaponInfo weapon, int
	 position) {
	 super(fragment, context, currentDialog, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen );
	 this.weapon = weapon;
	 this.position = position;
	 this.context4 = context;
	 imageLoader = new ImageLoader(context.getApplicationContext());	 
	 }
	 /**
	  * This method is used to animate arrow on layout 
	  * @param arrowLayout
	  */
	 @SuppressWarnings("deprecation")
	private void animateArrow(RelativeLayout arrowLayout) {
		// Same arrow animation as ItemDialog: a 10 s shake that repeats indefinitely, on a layout
		// made visible first.
		Animation anim = AnimationUtils.loadAnimation(context4, R.anim.shake_up_down);
		anim.setDuration(10000);
		anim.setRepeatCount(Animation.INFINITE);
		arrowLayout.setVisibility(View.VISIBLE);
		arrowLayout.startAnimation(anim);
	}

	@Override
	public void onClick(View v) {
		
		 // Close reports the result before clearing the flag and dismissing, so the fragment gets
		 // it while this dialog is still showing.
		 switch(v.getId()){ case R.id.btnClose: ((BaseFragment) fragment).handleActivityResult(position,
		  Activity.RESULT_OK, null); isShowing = false; dismiss(); closeAll(); break;  }

	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("dalvikvm", "ItemGainedDialog.java");
		System.gc();
		try {
			super.onCreate(savedInstanceState);
			// A second instance created while one is up dismisses itself without building.
			if(isShowing){
				  dismiss();
			  }
			  else{				  
				  isShowing = true;
			setContentView(LayoutProviderFactory.getInstance().getItemGainedDialogLayout());
			TextView 	textView = (TextView) findViewById(R.id.txtWeaponMessage);
					textView.setText(context4.getString(R.string.msg_weapon_gained));
				textView = (TextView) findViewById(R.id.txtVeiwTitle);
				textView.setText("Item Gained");
			
				TextView 	weaponName = (TextView) findViewById(R.id.txtWeaponName);
				weaponName.setTypeface(Fonts.regularFont);
				weaponName.setTextSize(16.67f);
					weaponName.setText(weapon.getName());
				
				ImageView weaponImage = (ImageView) findViewById(R.id.imgWeapon);
				if (weapon.getImageUrl() != null) {
					imageLoader.display(weapon.getImageUrl(), weaponImage);
				}
				((ImageView) findViewById(R.id.imgWeapon)).setPadding(5, 5, 5, 5);
				findViewById(R.id.btnClose).setOnClickListener(this);
				// Unlike ItemDialog, the close button stays visible here while isMusicOn is true;
				// only the arrow is added.
				if(com.zenlenix.gangwars2.common.GameState.isMusicOn){
					animateArrow((RelativeLayout) findViewById(R.id.rl_tutorial_arrow2));
				}
			  }
		}
		catch(Exception e){
			// Any setup failure is logged, the flag is cleared and the dialog is dismissed.
			Log.e("ItemDialog", "ERROR IN ItemDialog: " + e.toString());
			isShowing = false;
			dismiss();
		}
	}
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Back is not gated by isMusicOn here. It reports the result and dismisses, then still
		 // passes the key to the default handler.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 ((BaseFragment) fragment).handleActivityResult(position,
					  Activity.RESULT_OK, null); isShowing = false; dismiss();
		    }
		 return super.onKeyDown(keyCode, event);
	}
}
