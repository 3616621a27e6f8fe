/*
 * Shows the outcome of a fight as a full-screen translucent dialog and routes the player's choice
 * back to the caller. The constructor parses the string map of fight figures into fields and
 * preloads two 400 ms slide-in animations. onCreate then sets the layout, and bindViews fills it
 * from those fields, so parsing must finish before the views are bound. Button taps and the back
 * key all end in closeFight, which dismisses the dialog. It then either follows the
 * com.zenlenix.gangwars2.common.GameState.isMusicOn branch to the dashboard or hands a result code
 * and the stored slot to the fragment's handleActivityResult.
 */
package com.zenlenix.gangwars2.arena;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.BaseDialog;

import java.util.HashMap;

/**
 * Fight result Dialog
 */
public class FightResultDialog extends BaseDialog implements View.OnClickListener {
	/**
	 * Health lost by the player, shown with a leading minus: 12 is shown as "-12". It stays 0 when
	 * the key is absent.
	 */
	private int myHealth;
	private int enemyHealth;
	private int experience;
	/**
	 * Parsed as a long and rendered through GameUtils.formatCurrency.
	 */
	private long cash;
	/**
	 * Compared to "won" ignoring case; any other value shows the loss layout.
	 */
	private String result;
	private String extraInfo;
	private String powerBoostAttack;
	private String powerUpStatus;
	private String powerUpWeaponName;
	private int powerUpWeaponCount;
	private String powerUpReason;
	private String powerUpWeaponUrl;
	private String bountyStatus;
	/**
	 * Picks the opponent picture: 2 chooses the girl icon, and 1, -1 or any other value gives the
	 * default user icon.
	 */
	int opponentGender = -1;
	private int slot;
	/**
	 * Loaded in the constructor and started on the two side panels by animateSides.
	 */
	Animation leftInAnimation;
	Animation rightInAnimation;

	public FightResultDialog(Context context, Fragment fragment,
			BaseDialog parentDialog, HashMap<String, String> params,
			int resultArray, int opponentGender) {
		super(fragment, context, parentDialog,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		// Params are parsed first so the fields are filled before onCreate binds the views.
		readParams(params);
		// Never read here; only passed back unchanged as the first handleActivityResult argument.
		this.slot = resultArray;
		this.opponentGender = opponentGender;
		
		// If an animation resource is missing, the exception is swallowed and the animation fields
		// not yet loaded stay null.
		try {

			leftInAnimation = AnimationUtils.loadAnimation(
					this.context, R.anim.left_in);
			// Overrides the duration from the animation resource, so both sides slide in over 400
			// ms.
			leftInAnimation.setDuration(400);
			rightInAnimation = AnimationUtils.loadAnimation(
					this.context, R.anim.right_in);
			rightInAnimation.setDuration(400);
		} catch (Resources.NotFoundException e) {

		}

	}

	/**
	 * Fills the inflated layout from the parsed fields and must run after setContentView. Any
	 * exception ends the binding at that point without report, leaving later views untouched.
	 */
	private void bindViews() {
		try {

			((Button)findViewById(R.id.btn_ok)).setOnClickListener(this);

			// When this flag is set, only OK stays clickable and the arrow is shown and animated.
			// Otherwise all three buttons use this dialog as their listener and the arrow is
			// hidden.
			if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
				((Button)findViewById(R.id.btn_dismiss)).setOnClickListener(null);
				((Button)findViewById(R.id.btn_again)).setOnClickListener(null);

				((ImageView)findViewById(R.id.imgArrow)).setVisibility(View.VISIBLE);
				startArrowAnimation(((ImageView)findViewById(R.id.imgArrow)));
			} else {
				((Button)findViewById(R.id.btn_dismiss)).setOnClickListener(this);
				((Button)findViewById(R.id.btn_again)).setOnClickListener(this);
				((ImageView)findViewById(R.id.imgArrow)).setVisibility(View.GONE);
			}
			/** Handling Dp */

			if (GameState.currentGangNew.getGender() == 1) {
				((ImageView)findViewById(R.id.img_mydp))
						.setBackgroundResource(R.drawable.user_icon);
			} else if (GameState.currentGangNew.getGender() == 2) {
				((ImageView)findViewById(R.id.img_mydp))
						.setBackgroundResource(R.drawable.user_icon_girl);
			} else {
				((ImageView)findViewById(R.id.img_mydp))
						.setBackgroundResource(R.drawable.user_icon);
			}

			// Same mapping as the player's gender above, but using the value passed to the
			// constructor.
			if (opponentGender == 1) {
				((ImageView)findViewById(R.id.img_Oppdp))
						.setBackgroundResource(R.drawable.user_icon);
			} else if (opponentGender == 2) {
				((ImageView)findViewById(R.id.img_Oppdp))
						.setBackgroundResource(R.drawable.user_icon_girl);
			} else {
				((ImageView)findViewById(R.id.img_Oppdp))
						.setBackgroundResource(R.drawable.user_icon);
			}

			// Slides the two panels in before their backgrounds and texts are set for the result.
			animateSides();

			// "won" in any case, such as "WON", picks the winning layout; every other string picks
			// the loss layout.
			if (result.equalsIgnoreCase("won")) {
				// Result
				((TextView)findViewById(R.id.txt_result)).setText("You WON");

				((TextView)findViewById(R.id.txt_result)).setTextColor(Color.GREEN);

				// Win - Lossed
				((TextView)findViewById(R.id.txt_username)).setText("WINNER");
				((TextView)findViewById(R.id.txt_oppname)).setText("LOSER");
				((ImageView)findViewById(R.id.img_result)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.txt_desc))
						.setText("Congratulations !!! You have won the fight.");

				((RelativeLayout)findViewById(R.id.cash))
						.setBackgroundResource(R.drawable.won_bg);

				// Sides
				((RelativeLayout)findViewById(R.id.left_side))
						.setBackgroundResource(R.drawable.user_side_won_bg);
				((RelativeLayout)findViewById(R.id.right_side))
						.setBackgroundResource(R.drawable.opp_side_lost_bg);

				// Event tracking
				try {
					// Wrapped in its own try so a failing analytics call does not stop the rest of
					// the binding; the loss event below is guarded the same way.
					AppUtils.sendDesignEvent("OW: Fight: win", 0.0F);
				} catch (Exception e) {
				}

			} else {

				// Result
				((TextView)findViewById(R.id.txt_result)).setText("You LOST");

				((TextView)findViewById(R.id.txt_result)).setTextColor(Color.RED);

				// Win - lost
				((ImageView)findViewById(R.id.img_result))
						.setBackgroundResource(R.drawable.lost);

				((TextView)findViewById(R.id.txt_desc))
						.setText("If you can accept losing, you cannot win.");

				((RelativeLayout)findViewById(R.id.cash))
						.setBackgroundResource(R.drawable.lost_bg);

				// Sides
				((RelativeLayout)findViewById(R.id.left_side))
						.setBackgroundResource(R.drawable.user_side_lost_bg);
				((RelativeLayout)findViewById(R.id.right_side))
						.setBackgroundResource(R.drawable.opp_side_won_bg);

				((TextView)findViewById(R.id.txt_oppname)).setText("WINNER");
				((TextView)findViewById(R.id.txt_username)).setText("LOSER");

				// Event tracking
				try {
					AppUtils.sendDesignEvent("OW: Fight: loss", 0.0F);
				} catch (Exception e) {
				}

			}

			((TextView)findViewById(R.id.txt_yourhealth)).setText("-" + myHealth);
			((TextView)findViewById(R.id.txt_opphealth)).setText("-" + enemyHealth);
			((TextView)findViewById(R.id.txt_expgained))
					.setText("+" + experience);

			((TextView)findViewById(R.id.txt_coinsvalue))
					.setText(GameUtils.formatCurrency(cash));

		} catch (Exception e) {
		}

	}

	/**
	 * Loops a left-right shake on the arrow over a 10 second cycle with infinite repeats. A
	 * missing resource leaves the arrow visible but still, since bindViews has already made it
	 * visible.
	 */
	private void startArrowAnimation(ImageView imgArrow) {
		try {
			Animation rightLeftAnimation = AnimationUtils.loadAnimation(
					context, R.anim.shake_left_right);
			rightLeftAnimation.setDuration(10000);
			rightLeftAnimation.setRepeatCount(Animation.INFINITE);
			imgArrow.setVisibility(View.VISIBLE);
			imgArrow.startAnimation(rightLeftAnimation);
		} catch (Resources.NotFoundException e) {

		}

	}

	/**
	 * Copies known keys into fields, and absent keys keep their defaults of 0 or null. A number
	 * that fails to parse throws, and the catch abandons every key after it: a bad "cash" value
	 * leaves result unset.
	 */
	private void readParams(HashMap<String, String> params) {

		try {

			if (params != null) {

				if (params.containsKey("myHealth")) {

					myHealth = Integer.parseInt(params.get("myHealth"));
				}

				if (params.containsKey("enemyHealth")) {
					enemyHealth = Integer.parseInt(params.get("enemyHealth"));
				}

				if (params.containsKey("experience")) {
					experience = Integer.parseInt(params.get("experience"));
				}

				if (params.containsKey("cash")) {
					cash = Long.parseLong(params.get("cash"));
				}

				if (params.containsKey("result")) {
					result = params.get("result");
				}

				if (params.containsKey("extraInfo")) {
					extraInfo = params.get("extraInfo");
				}

				if (params.containsKey("powerboostattck")) {

					powerBoostAttack = params.get("powerboostattck");

				}

				if (params.containsKey("powerupstatus")) {
					powerUpStatus = params.get("powerupstatus");
				}

				// powerupstatus must be read first. Only "Yes" in any case reads the weapon name,
				// count and URL; any other or missing value reads only the reason.
				if (powerUpStatus != null
						&& powerUpStatus.equalsIgnoreCase("Yes")) {

					if (params.containsKey("powerupweaponname")) {
						powerUpWeaponName = params.get("powerupweaponname");
					}

					if (params.containsKey("powerupweaponcount")) {
						powerUpWeaponCount = Integer.parseInt(params
								.get("powerupweaponcount"));
					}

					if (params.containsKey("powerupweaponurl")) {
						powerUpWeaponUrl = params.get("powerupweaponurl");
					}

				} else {

					if (params.containsKey("powerupreason")) {
						powerUpReason = params.get("powerupreason");
					}

				}

				// A key present with a null value is ignored, so bountyStatus keeps its earlier
				// value.
				if (params.containsKey("bountyStatus")) {

					if (params.get("bountyStatus") != null) {

						bountyStatus = params.get("bountyStatus");
					}
				}

			}

		} catch (Exception e) {

		}

	}

	@Override
	public void onClick(View v) {
		// Again leads to result code 100, while OK and dismiss lead to -1. In the flag branch of
		// bindViews only OK has this listener.
		switch (v.getId()) {

		case R.id.btn_again:
			closeFight(true);

			break;

		case R.id.btn_ok:

			closeFight(false);

			break;

		case R.id.btn_dismiss:
			closeFight(false);
			break;

		default:
			break;
		}
	}

	/**
	 * Dismisses and calls closeAll first. With the flag set it sends the tutorial event, sets
	 * modeIdle to 4 and passes 10 to setScreenAndSync, which needs context to be a DashBoard.
	 * Otherwise it casts the fragment to BaseFragment and reports the stored slot with 100 when
	 * param is true or -1 when false.
	 */
	private void closeFight(boolean param) {

		dismiss();
		closeAll();
		if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
			AppUtils.sendDesignEvent("Tutorial: Step3 : Fight", 0.0F);

			com.zenlenix.gangwars2.common.GameState.modeIdle = 4;
			((DashBoard) this.context).setScreenAndSync(10);
		} else {
			if (param) {
				((BaseFragment)fragment).handleActivityResult(slot, 100, null);

			} else {

				((BaseFragment)fragment).handleActivityResult(slot, -1, null);
			}
		}

	}

	/**
	 * Starts the preloaded animations on the left and right containers; any failure, such as a
	 * missing view, is ignored.
	 */
	private void animateSides() {

		try {
			((RelativeLayout)findViewById(R.id.left)).startAnimation(leftInAnimation);
			((RelativeLayout)findViewById(R.id.right)).startAnimation(rightInAnimation);
		} catch (Exception e) {
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and outside the try, so its exceptions are not caught here.
		AppUtils.logAndCollect(this);

		try {
			super.onCreate(savedInstanceState);
			// bindViews needs this layout set, or findViewById cannot find the ids it uses.
			setContentView(LayoutProviderFactory.getInstance().getFightResultLayout());
			bindViews();

		} catch (Exception e) {
		}
	}

	/**
	 * Empty body, so focus changes do nothing here and the superclass method is not called.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back closes through closeFight(false), the same as OK, and the key still goes on to the
		// superclass afterwards.
		case KeyEvent.KEYCODE_BACK:
			closeFight(false);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
