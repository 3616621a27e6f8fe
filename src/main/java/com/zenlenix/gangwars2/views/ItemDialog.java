/*
 * Dialog that shows how many more of an item the player needs, what they cost in RP or money and
 * any upkeep, then reports a purchase to the owning fragment. The constructor stores the item and
 * the position. onCreate builds the view unless another ItemDialog is already up, which it checks
 * through the shared static flag. onClick and onKeyDown either close the dialog or forward the
 * purchase. While the common GameState.isMusicOn is true, the close button is hidden, an arrow
 * animates, and both close and back are blocked, so buy is the only control here that closes it.
 */
package com.zenlenix.gangwars2.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.utils.Fonts;
import com.zenlenix.gangwars2.arena.BaseFragment;
import com.zenlenix.gangwars2.common.ImageLoader;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

/**
 * This dialog is used to display items information before buying.
 * 
 */
public class ItemDialog extends BaseDialog implements View.OnClickListener {

	/**
	 * Static, so it is shared by every ItemDialog. While true, a newly created ItemDialog
	 * dismisses itself at once. Buy, close, back and a failed build reset it.
	 */
	public static boolean isShowing = false;
	private WeaponInfo weapon;

	/**
	 * Passed unchanged as the first argument of the fragment's handleActivityResult.
	 */
	private int position;
	/**
	 * Number of items still missing. onCreate sets it, and it drives both the cost and the upkeep
	 * shown.
	 */
	private int count;

	private ImageLoader imageLoader;

	/**
	 * Shows the count. onClick parses it back to an int, so it must hold the integer that onCreate
	 * wrote.
	 */
	private TextView countText;
	Context context3;
	
	/**
	 * Constructor.
	 * 
	 * @param fragment
	 *            fragment responsible for creation of dialog.
	 * @param context
	 * @param currentDialog
	 *            base dialog class
	 * @param weapon
	 *            weapon information
	 * @param position
	 *            value passed back to the fragment with the result
	 */
	public ItemDialog(Fragment fragment, Context context,
			BaseDialog currentDialog, WeaponInfo weapon, int position) {
		super(fragment, context, currentDialog,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.weapon = weapon;
		this.position = position;
		imageLoader = new ImageLoader(context.getApplicationContext());
		
		context3 = context;
	}
	/**
	 * This method is used animate arrow on layout
	 * @param arrowLayout
	 */
	@SuppressWarnings("deprecation")
	private void animateArrow(RelativeLayout arrowLayout) {
		// The shake animation is stretched to 10 s per cycle and repeats indefinitely. The layout
		// is made visible before the animation starts.
		Animation anim = AnimationUtils.loadAnimation(context3, R.anim.shake_up_down);
		anim.setDuration(10000);
		anim.setRepeatCount(Animation.INFINITE);
		arrowLayout.setVisibility(View.VISIBLE);
		arrowLayout.startAnimation(anim);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// This is parsed before the switch for every click, so it depends on onCreate having set
		// countText.
		int cnt = Integer.parseInt(countText.getText().toString());
		switch (v.getId()) {
		
		case R.id.btnClose:
			// Close works only while isMusicOn is false; otherwise the click is ignored.
			if(!com.zenlenix.gangwars2.common.GameState.isMusicOn){
				isShowing = false;
				dismiss();
				closeAll();
			}
			break;

		case R.id.btnBuyWeapon:
			// The Intent only carries the extras. It goes straight to the fragment's
			// handleActivityResult with RESULT_OK instead of through an activity result.
			intent.putExtra("count", cnt);
			intent.putExtra("itemId", weapon.getId());
			intent.putExtra("typeId", weapon.getType());
			((BaseFragment) fragment).handleActivityResult(position,
					Activity.RESULT_OK, intent);
			isShowing = false;
			dismiss();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("dalvikvm", "ItemDialog.java");
		System.gc();
		try {
			super.onCreate(savedInstanceState);
			// The flag is static, so a second ItemDialog created while one is up dismisses itself
			// at once and builds nothing.
			if (isShowing) {
				dismiss();
			} else {
				isShowing = true;
				setContentView(LayoutProviderFactory.getInstance().getItemDialogLayout());
				countText = (TextView) findViewById(R.id.txtcount);
			TextView capacityText = (TextView) findViewById(R.id.txtCost);
				TextView textUpkeepValue = (TextView) findViewById(R.id.textUpkeepValue);
				
				TextView textView = (TextView) findViewById(R.id.txtWeaponMessage);
				textView
						.setText("You need the following items:");
				
					textView = (TextView) findViewById(R.id.txtVeiwTitle);
					textView.setText("Item Required");
				
			
					// The cost is in RP when the item has an RP requirement and in money
					// otherwise. Example: with 5 needed and 2 owned, count is 3; at 10 RP each,
					// the dialog shows "3" and "30RP".
					if (weapon.getRequiredRP() > 0) {
						count = weapon.getCount() - weapon.getUserWeaponCount();
						int required = count * weapon.getRequiredRP();

						countText.setText(new StringBuilder().append(count)
								.toString());
						
						capacityText.setText(new StringBuilder().append(required)
								.toString() + "RP");
					} else {
						count = weapon.getCount() - weapon.getUserWeaponCount();
						// Money example: count 3 with a buying amount of 200 shows 600. The
						// product is cast to int.
						int price = (int) (count * weapon.getBuyingAmount());

						countText.setText(new StringBuilder().append(count)
								.toString());
						capacityText.setText("" + price);
					}
				
			// The upkeep row shows only for a positive upkeep amount. Its value is upkeep times
			// count as a long, for example 3 × 15 = 45.
			if (weapon.getUpkeepAmount() > 0) {
					LinearLayout UpkeepLayout = (LinearLayout) findViewById(R.id.ForUpkeepLayout);
					UpkeepLayout.setVisibility(View.VISIBLE);
					long upkeep =(long) (weapon.getUpkeepAmount() * count);
					
					textUpkeepValue.setText(new StringBuilder().append(upkeep)
							.toString());
				} else {
					LinearLayout UpkeepLayout = (LinearLayout) findViewById(R.id.ForUpkeepLayout);
					UpkeepLayout.setVisibility(View.GONE);
				}
				
				TextView weaponName = (TextView) findViewById(R.id.txtWeaponName);
				weaponName.setTypeface(Fonts.regularFont);
				weaponName.setTextSize(16.67f);
				
					weaponName.setText(weapon.getName());
				
				ImageView weaponImage = (ImageView) findViewById(R.id.imgWeapon);
				if (weapon.getImageUrl() != null) {
					imageLoader.display(weapon.getImageUrl(), weaponImage);
				}
				((ImageView) findViewById(R.id.imgWeapon)).setPadding(5, 5, 5, 5);
				findViewById(R.id.btnBuyWeapon).setOnClickListener(this);
				findViewById(R.id.btnClose).setOnClickListener(this);
				// While isMusicOn is true, the tutorial arrow animates and close is hidden,
				// matching the blocked close and back handlers.
				if(com.zenlenix.gangwars2.common.GameState.isMusicOn){
					animateArrow((RelativeLayout) findViewById(R.id.rl_tutorial_arrow));
					findViewById(R.id.btnClose).setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			// Clearing the flag here keeps a failed build from making every later ItemDialog
			// dismiss itself.
			Log.e("ItemDialog", "ERROR IN ItemDialog: " + e.toString());
			isShowing = false;
			dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false skips both dismissal and the default back handling while isMusicOn
			// is true.
			if(com.zenlenix.gangwars2.common.GameState.isMusicOn){
				return false;
			}else{
				isShowing = false;
				dismiss();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
