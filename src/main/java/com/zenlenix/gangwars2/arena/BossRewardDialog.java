/*
 * Full-screen dialog that shows a boss's reward: its image, round, name, XP, coins and weapon
 * images. onCreate inflates the layout from LayoutProviderFactory and fills the views. Accepting
 * closes this dialog and calls closeAll, then reports RESULT_OK with the stored position to the
 * fragment's handleActivityResult. When GameState.isMusicOn is set, the dismiss button gets no
 * listener and an animated arrow is shown. In that mode the back key is not handled, and OK also
 * runs extra steps on the DashBoard.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.BossInfo;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.dao.UserData;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.GameState;
import com.zenlenix.gangwars2.common.ImageLoader;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.BaseDialog;

import java.util.List;

public class BossRewardDialog extends BaseDialog implements View.OnClickListener {
	/**
	 * position is not used for display. It is handed back unchanged as the first argument of
	 * handleActivityResult when the reward is accepted.
	 */
	public BossRewardDialog(Context context, Fragment fragment,
			BaseDialog ownerDialog, BossInfo boss, int position) {
		super(fragment, context, ownerDialog,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		this.boss = boss;
		this.position = position;
		imageLoader = new ImageLoader(context.getApplicationContext());

	}

	private BossInfo boss;

	private ImageLoader imageLoader;
	private int position;

	/**
	 * Every exception is swallowed, so a missing view stops filling at that point and the
	 * remaining fields keep their layout defaults.
	 */
	private void populateViews() {
		try {

			Button btnOk = (Button) findViewById(R.id.btn_ok);
			btnOk.setOnClickListener(this);

			if (GameState.isMusicOn) {
				Button btnDismiss = (Button) findViewById(R.id.btn_dismiss);
				btnDismiss.setOnClickListener(null);
				((ImageView) findViewById(R.id.imgArrow)).setVisibility(View.VISIBLE);
				playArrowAnimation(((ImageView) findViewById(R.id.imgArrow)));
			} else {
				Button btnDismiss = (Button) findViewById(R.id.btn_dismiss);
				btnDismiss.setOnClickListener(this);
				((ImageView) findViewById(R.id.imgArrow)).setVisibility(View.GONE);
			}

			imageLoader.display(boss.getImageUrl(),
					(ImageView) findView(R.id.img_dp));

			showWeaponRewards();

			((TextView) findViewById(R.id.txt_round)).setText("Round : "
					+ boss.getBossLevel());

			((TextView) findViewById(R.id.txt_bossname))
					.setText(boss.getName());
			((TextView) findViewById(R.id.txt_expgained)).setText("+"
					+ boss.getRewardXP());
			// Reward coins use the same currency formatting as the bank screen.
			String cash = GameUtils.formatCurrency(boss.getRewardCoin());

			((TextView) findViewById(R.id.txtCoin)).setText(cash);

		} catch (Exception e) {

		}
	}

	/**
	 * Each shake cycle is stretched to 10 seconds and repeats indefinitely. If the animation
	 * resource is missing, the arrow stays visible but does not move.
	 */
	private void playArrowAnimation(ImageView imgArrow) {
		try {
			Animation anim = AnimationUtils.loadAnimation(context,
					R.anim.shake_left_right);
			anim.setDuration(10000);
			anim.setRepeatCount(Animation.INFINITE);
			imgArrow.setVisibility(View.VISIBLE);
			imgArrow.startAnimation(anim);
		} catch (Resources.NotFoundException e) {

		}

	}

	/**
	 * Display weapon images
	 */
	private void showWeaponRewards() {

		// There are slots for the first five weapons only, so a sixth or later entry is skipped.
		// Only filled slots are made visible; for example, two weapons show slots 1 and 2, and
		// slots 3 to 5 keep their layout visibility.
		List<WeaponInfo> rewardWeaponsList = boss.getRewardWeaponsList();
		if (rewardWeaponsList != null && rewardWeaponsList.size() > 0) {
			for (int i = 0; i < rewardWeaponsList.size(); i++) {

				WeaponInfo weapon = rewardWeaponsList.get(i);
				if (i == 0) {
					imageLoader.display(weapon.getImageUrl(),
							(ImageView) findView(R.id.imageWeaponView1));
					((ImageView) findView(R.id.imageWeaponView1))
							.setVisibility(View.VISIBLE);
				} else if (i == 1) {
					imageLoader.display(weapon.getImageUrl(),
							(ImageView) findView(R.id.imageWeaponView2));
					((ImageView) findView(R.id.imageWeaponView2))
							.setVisibility(View.VISIBLE);
				} else if (i == 2) {
					imageLoader.display(weapon.getImageUrl(),
							(ImageView) findView(R.id.imageWeaponView3));
					((ImageView) findView(R.id.imageWeaponView3))
							.setVisibility(View.VISIBLE);
				} else if (i == 3) {
					imageLoader.display(weapon.getImageUrl(),
							(ImageView) findView(R.id.imageWeaponView4));
					((ImageView) findView(R.id.imageWeaponView4))
							.setVisibility(View.VISIBLE);
				} else if (i == 4) {
					imageLoader.display(weapon.getImageUrl(),
							(ImageView) findView(R.id.imageWeaponView5));
					((ImageView) findView(R.id.imageWeaponView5))
							.setVisibility(View.VISIBLE);
				}

			}
		}
	}

	/**
	 * The fragment must be a BaseFragment. The dialogs are closed before the result is delivered.
	 */
	private void acceptBoss() {
		dismiss();
		closeAll();
	
		((BaseFragment) fragment).handleActivityResult(position,
				Activity.RESULT_OK, null);
	}

	/**
	 * Closes without reporting a result. In this class it is used only by the back key when
	 * isMusicOn is false.
	 */
	private void closeDialog() {
		dismiss();
		closeAll();
	}

	public View findView(int id) {
		return findViewById(id);
	}

	@Override
	public void onClick(View v) {
		// Both buttons accept the reward. With isMusicOn, OK also sends an analytics event, stores
		// step 1 in user data, sets GameState.modeIdle and calls setScreenAndSync, which requires
		// the context to be a DashBoard.
		switch (v.getId()) {

		case R.id.btn_ok: {
			acceptBoss();
			if (GameState.isMusicOn) {
				AppUtils.sendDesignEvent("Tutorial: Step4 : Boss : Fight", 0);
				UserData.setGFStep(context, "gw2_userdata", 1);
				GameState.modeIdle = 5;
				((DashBoard) context).setScreenAndSync(10);
			}

			break;
		}

		case R.id.btn_dismiss: {
			acceptBoss();
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// logAndCollect runs outside the try, so an exception it throws is not caught here.
		AppUtils.logAndCollect(this);
		try {
			super.onCreate(savedInstanceState);
			setContentView(LayoutProviderFactory.getInstance().getBossFightResultLayout());
			populateViews();
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With isMusicOn, the method returns false without calling the superclass, so back does
		// not close the dialog. Otherwise the dialog closes and the event still goes to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (GameState.isMusicOn)
				return false;
			else
				closeDialog();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The empty body means focus changes are not passed to the superclass.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

}
