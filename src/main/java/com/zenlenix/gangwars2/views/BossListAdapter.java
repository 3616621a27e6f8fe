/*
 * Fills a list of bosses, one row per BossInfo, recycling row views through a BossViewHolder kept
 * in each row's tag. getView picks the row's state from the player's gang level and the boss
 * status string: locked below the required level, otherwise a hospital panel for "2", or a fight
 * panel for "0" and "1" with a health bar and fight clock. One TimerController serves every row,
 * and getView cancels it before starting a countdown; timerText remembers which row's clock it was
 * started on, and stopTimer lets the owner cancel it. Weapon slots are hidden first on every bind
 * and then shown for up to five required weapons.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.BossInfo;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.ImageLoader;
import com.zenlenix.gangwars2.common.TimerController;

import java.util.List;

public class BossListAdapter extends ArrayAdapter<BossInfo> {
	/**
	 * Shared by every row; getView cancels it before starting a countdown for a fighting boss, so
	 * a new countdown replaces the old one.
	 */
	private TimerController fightTimer;
	/**
	 * The fight-time TextView the timer was last started on. It is compared by identity with a
	 * recycled row's view, so that row's countdown is cancelled when the row is rebound to a boss
	 * that is not fighting.
	 */
	private TextView timerText;
	/**
	 * Tutorial overlay added to row 0's main layout. It is kept here so it can be detached before
	 * a new one is made, or when its row is recycled for another position.
	 */
	private View tutorialView;
	private LayoutInflater inflater;
	private View.OnClickListener fightClickListener;
	private ImageLoader imageLoader;
	private int layoutResId;
	private Context context;

	Fragment fragment;

	public BossListAdapter(Context context, int layoutResId, List<BossInfo> objects, View.OnClickListener fightClickListener, Fragment fragment) {
		super(context, layoutResId, objects);
		this.layoutResId = layoutResId;
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader = new ImageLoader(this.context.getApplicationContext());
		this.fightClickListener = fightClickListener;
		fightTimer = new TimerController();
		this.fragment = fragment;
	}

	/**
	 * Plays the shake animation, stretched to 10000 ms per cycle and repeated forever. A missing
	 * animation resource is ignored before the view is touched.
	 */
	private void startShakeAnimation(ImageView imageCatgNormal) {
		try {
			Animation anim = AnimationUtils.loadAnimation(context, R.anim.shake_left_right);
			anim.setDuration(10000);
			anim.setRepeatCount(Animation.INFINITE);
			imageCatgNormal.setVisibility(View.VISIBLE);
			imageCatgNormal.startAnimation(anim);
		} catch (Resources.NotFoundException e) {

		}

	}

	/**
	 * Renders the required amount with an x prefix: a count of 3 shows "x3".
	 */
	private void showWeaponCount(TextView textWeaponCount, WeaponInfo weapon) {
		String countSingleton = "x" + weapon.getCount();
		textWeaponCount.setText(countSingleton);
	}

	/**
	 * Fills weapon slots in list order, one slot per index 0 to 4, so a sixth or later weapon has
	 * no slot and is not shown. It only makes slots visible, so it depends on hideWeaponViews
	 * running first to clear slots left over from a recycled row that had more weapons.
	 */
	private void bindWeapons(BossInfo boss, BossViewHolder holder) {
		List<WeaponInfo> collection = boss.getRequiredWeaponsList();
		if (collection == null || collection.size() <= 0) {
			// Nothing to show; all weapon views were already hidden by hideWeaponViews.
		} else {
			for (int i = 0; i < collection.size(); i++) {
				WeaponInfo weapon = collection.get(i);
				if (i == 0) {
					holder.weaponImage1.setVisibility(View.VISIBLE);
					holder.weaponCount1.setVisibility(View.VISIBLE);
					imageLoader.display(weapon.getImageUrl(), holder.weaponImage1);
					showWeaponCount(holder.weaponCount1, weapon);
					highlightWeaponCount(holder.weaponCount1, weapon);
				} else if (i == 1) {
					holder.weaponImage2.setVisibility(View.VISIBLE);
					holder.weaponCount2.setVisibility(View.VISIBLE);
					imageLoader.display(weapon.getImageUrl(), holder.weaponImage2);
					showWeaponCount(holder.weaponCount2, weapon);
					highlightWeaponCount(holder.weaponCount2, weapon);
				} else if (i == 2) {
					holder.weaponImage3.setVisibility(View.VISIBLE);
					holder.weaponCount3.setVisibility(View.VISIBLE);
					imageLoader.display(weapon.getImageUrl(), holder.weaponImage3);
					showWeaponCount(holder.weaponCount3, weapon);
					highlightWeaponCount(holder.weaponCount3, weapon);
				} else if (i == 3) {
					holder.weaponImage4.setVisibility(View.VISIBLE);
					holder.weaponCount4.setVisibility(View.VISIBLE);
					imageLoader.display(weapon.getImageUrl(), holder.weaponImage4);
					showWeaponCount(holder.weaponCount4, weapon);
					highlightWeaponCount(holder.weaponCount4, weapon);
				} else if (i == 4) {
					holder.weaponImage5.setVisibility(View.VISIBLE);
					holder.weaponCount5.setVisibility(View.VISIBLE);
					imageLoader.display(weapon.getImageUrl(), holder.weaponImage5);
					showWeaponCount(holder.weaponCount5, weapon);
					highlightWeaponCount(holder.weaponCount5, weapon);
				}
			}
		}
	}

	/**
	 * Resets all five slots to INVISIBLE rather than GONE, so the slots keep their space in the
	 * layout.
	 */
	private void hideWeaponViews(BossViewHolder holder) {
		holder.weaponImage1.setVisibility(View.INVISIBLE);
		holder.weaponCount1.setVisibility(View.INVISIBLE);
		holder.weaponImage2.setVisibility(View.INVISIBLE);
		holder.weaponCount2.setVisibility(View.INVISIBLE);
		holder.weaponImage3.setVisibility(View.INVISIBLE);
		holder.weaponCount3.setVisibility(View.INVISIBLE);
		holder.weaponImage4.setVisibility(View.INVISIBLE);
		holder.weaponCount4.setVisibility(View.INVISIBLE);
		holder.weaponImage5.setVisibility(View.INVISIBLE);
		holder.weaponCount5.setVisibility(View.INVISIBLE);
	}

	/**
	 * Compares the player's owned count with the required count: owning 3 of 3 gives the yellow
	 * background, owning 2 of 3 gives red.
	 */
	private void highlightWeaponCount(TextView textWeaponCount, WeaponInfo weapon) {
		if (weapon.getUserWeaponCount() >= weapon.getCount()) {
			textWeaponCount.setBackgroundColor(Color.parseColor("#FFFFCC00"));
		} else {
			textWeaponCount.setBackgroundColor(Color.RED);
		}
	}

	/**
	 * Cancels the shared countdown; any Exception from the timer is swallowed, so this call never
	 * throws one.
	 */
	public void stopTimer() {
		try {
			fightTimer.cancelTimer();
		} catch (Exception ex) {
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BossInfo boss;
		BossViewHolder holder;

		View rowView = convertView;
		try {
			boss = getItem(position);
			// A fresh holder is made on each call but replaced by the tagged one when the row is
			// recycled; only a newly inflated row keeps it.
			holder = new BossViewHolder();
			if (rowView == null) {
				// Inflating with a null root drops the layout_ attributes of the row's root
				// element.
				rowView = (View) inflater.inflate(layoutResId, null);
				holder.name = (TextView) rowView.findViewById(R.id.textBossName);
				holder.bossImage = (ImageView) rowView.findViewById(R.id.imageViewBoss);
				holder.levelText = (TextView) rowView.findViewById(R.id.textViewBossLevel);
				holder.requiredText = (TextView) rowView.findViewById(R.id.txtRequired);
				holder.weaponLayout = (RelativeLayout) rowView.findViewById(R.id.RLWeapon);
				holder.weaponCount1 = (TextView) rowView.findViewById(R.id.textWeaponCount1);
				holder.weaponCount2 = (TextView) rowView.findViewById(R.id.textWeaponCount2);
				holder.weaponCount3 = (TextView) rowView.findViewById(R.id.textWeaponCount3);
				holder.weaponCount4 = (TextView) rowView.findViewById(R.id.textWeaponCount4);
				holder.weaponCount5 = (TextView) rowView.findViewById(R.id.textWeaponCount5);
				holder.weaponImage1 = (ImageView) rowView.findViewById(R.id.imageWeaponView1);
				holder.weaponImage2 = (ImageView) rowView.findViewById(R.id.imageWeaponView2);
				holder.weaponImage3 = (ImageView) rowView.findViewById(R.id.imageWeaponView3);
				holder.weaponImage4 = (ImageView) rowView.findViewById(R.id.imageWeaponView4);
				holder.weaponImage5 = (ImageView) rowView.findViewById(R.id.imageWeaponView5);
				holder.fightingOrHospitalLayout = (RelativeLayout) rowView.findViewById(R.id.RLFightingORHospital);
				holder.healthTimeLayout = (RelativeLayout) rowView.findViewById(R.id.RLHealthRemainingTime);
				holder.healthBar = (ProgressBar) rowView.findViewById(R.id.progBarHealth);
				holder.healthText = (TextView) rowView.findViewById(R.id.textViewHealthMaxCurrent);
				holder.fightTimeText = (TextView) rowView.findViewById(R.id.txtTimeValue);
				holder.hospitalLayout = (LinearLayout) rowView.findViewById(R.id.RLHospital);
				holder.hospitalText = (TextView) rowView.findViewById(R.id.txtHospital);
				holder.hospitalTime1Text = (TextView) rowView.findViewById(R.id.txtHospitalTime1);
				holder.hospitalTime2Text = (TextView) rowView.findViewById(R.id.txtHospitalTime2);
				holder.lockLayout = (RelativeLayout) rowView.findViewById(R.id.RLLock);
				holder.unlockText = (TextView) rowView.findViewById(R.id.textUnlock);
				holder.fightButton = (Button) rowView.findViewById(R.id.btnFight);
				// Stored so that later calls with this convertView reuse the looked-up views
				// instead of calling findViewById again.
				rowView.setTag(holder);
			} else {
				holder = (BossViewHolder) rowView.getTag();
			}
			// Rebound on every call, so the fight button's tag, which is this holder, leads to the
			// boss now shown in the row.
			holder.boss = boss;

			try {
				holder.name.setText(boss.getName());

				imageLoader.display(boss.getImageUrl(), holder.bossImage);
				// A hospitalised boss is shown one level above its stored level: stored level 4
				// displays "Level 5". Failures in this block are only printed, and binding goes
				// on.
				if (boss.getStatus().equals("2")) {
					holder.levelText.setText("Level " + (boss.getBossLevel() + 1));
				} else {
					holder.levelText.setText("Level " + boss.getBossLevel());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Hide first, then bind; in the other order every weapon slot would end up hidden.
			hideWeaponViews(holder);
			bindWeapons(boss, holder);

			// Lock check: with a gang level of 7 and a required level of 8 the row shows the lock
			// panel; at 8 or above it shows the hospital or fight panel.
			if (GameState.currentGangNew.getLevel() >= boss.getRequiredLevel()) {
				holder.lockLayout.setVisibility(View.GONE);
				holder.fightingOrHospitalLayout.setVisibility(View.VISIBLE);

				if (boss.getStatus().equals("2")) {
					// Boss is in hospital
					holder.healthTimeLayout.setVisibility(View.GONE);
					holder.fightButton.setVisibility(View.GONE);
					holder.hospitalLayout.setVisibility(View.VISIBLE);
					holder.requiredText.setVisibility(View.GONE);
					holder.weaponLayout.setVisibility(View.GONE);
					// Cancels only when the running countdown was started on this row's clock, so
					// a fighting boss in another row keeps its timer.
					if (timerText == holder.fightTimeText) {
						fightTimer.cancelTimer();
					}
					holder.hospitalText.setText(context.getString(R.string.msg_bosses_name_hospital, boss.getName()));
					holder.hospitalTime1Text.setText(context.getString(R.string.msg_bosses_hospital_time1,
							AppUtils.formatDuration(boss.getHospitalRemainTime())));
					holder.hospitalTime2Text.setText(AppUtils.formatClock(boss.getHospitalRemainTime()));
				} else {
					// Boss is in attacking mode
					holder.healthTimeLayout.setVisibility(View.VISIBLE);
					holder.hospitalLayout.setVisibility(View.GONE);
					holder.fightButton.setVisibility(View.VISIBLE);
					holder.requiredText.setVisibility(View.VISIBLE);
					holder.weaponLayout.setVisibility(View.VISIBLE);
					holder.healthBar.setMax(boss.getMaxHealth());
					// Status "1" is a fight in progress: the bar shows current health, and the
					// shared countdown moves to this row, but only while the boss still has health
					// left.
					if (boss.getStatus().equals("1")) {
						holder.healthBar.setProgress(boss.getCurrentHealth());
						holder.healthText.setText(new StringBuilder().append(boss.getCurrentHealth()).append("/")
								.append(boss.getMaxHealth()).toString());
						// Cancelling here without a check means the most recently bound fighting
						// row takes the single timer from any other row.
						fightTimer.cancelTimer();

						if (boss.getCurrentHealth() > 0) {
							fightTimer.startBossCountdown(fragment, holder.fightTimeText, boss);
							timerText = holder.fightTimeText;
						}

					}
					// Status "0" draws the bar full while the text still shows current over max
					// health. The clock shows the full fight time without counting down.
					if (boss.getStatus().equals("0")) {
						holder.healthBar.setProgress(boss.getMaxHealth());
						holder.healthText.setText(new StringBuilder().append(boss.getCurrentHealth()).append("/")
								.append(boss.getMaxHealth()).toString());
						if (timerText == holder.fightTimeText) {
							fightTimer.cancelTimer();
						}
						holder.fightTimeText.setText(AppUtils.formatClock(boss.getMaxfightTime()));
					}

				}

				// The tutorial arrow and overlay appear only on the first row, and only when
				// common.GameState.isMusicOn is set. Every bind of row 0 replaces the overlay on
				// R.id.main.
				if (position == 0) {
					if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
						ImageView startImage = (ImageView) rowView.findViewById(R.id.imgArrow);
						startImage.setVisibility(View.VISIBLE);
						startShakeAnimation((ImageView) rowView.findViewById(R.id.imgArrow));
						try {
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							// Places the overlay 40 dp from the left and 140 dp from the top of
							// the row's main layout.
							params.setMargins(AppUtils.dpToPx(40, context), AppUtils.dpToPx(140, context), 0, 0);
							// Detaches the previous overlay first, because a view can have only
							// one parent and addView throws if it already has one.
							if (tutorialView != null && tutorialView.getParent() != null) {
								((ViewGroup) tutorialView.getParent()).removeView(tutorialView);
							}
							tutorialView = TutorialDialogView.createTutorialView(
									context.getString(R.string.txt_bossScreen_desc_tut), context, false);
							((RelativeLayout) rowView.findViewById(R.id.main)).addView(tutorialView, params);
						} catch (Exception ex) {

						} catch (Error er) {

						}

					} else {
						((ImageView) rowView.findViewById(R.id.imgArrow)).clearAnimation();
						((ImageView) rowView.findViewById(R.id.imgArrow)).setVisibility(View.INVISIBLE);
					}
				} else {
					((ImageView) rowView.findViewById(R.id.imgArrow)).clearAnimation();
					((ImageView) rowView.findViewById(R.id.imgArrow)).setVisibility(View.INVISIBLE);
					// A recycled row that used to be row 0 may still hold the overlay; it is
					// removed only if it sits in this row's main layout.
					if (tutorialView != null && tutorialView.getParent() == rowView.findViewById(R.id.main)) {
						((ViewGroup) tutorialView.getParent()).removeView(tutorialView);
					}
					if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
						holder.fightButton.setOnClickListener(null);
					}
				}

			} else {
				// Boss is still locked for the current level
				holder.fightingOrHospitalLayout.setVisibility(View.GONE);
				holder.lockLayout.setVisibility(View.VISIBLE);
				holder.fightButton.setVisibility(View.GONE);
				holder.requiredText.setVisibility(View.GONE);
				holder.weaponLayout.setVisibility(View.GONE);
				holder.unlockText.setText("Unlock at Level - " + boss.getRequiredLevel());
				((ImageView) rowView.findViewById(R.id.imgArrow)).clearAnimation();
				((ImageView) rowView.findViewById(R.id.imgArrow)).setVisibility(View.INVISIBLE);
				// The same cleanup applies to a locked row that last held the overlay.
				if (tutorialView != null && tutorialView.getParent() == rowView.findViewById(R.id.main)) {
					((ViewGroup) tutorialView.getParent()).removeView(tutorialView);
				}
			}
			try {
				// Every row, locked ones included, gets the shared listener. The holder is the
				// button's tag, so the handler can reach holder.boss.
				holder.fightButton.setOnClickListener(fightClickListener);
				holder.fightButton.setTag(holder);
			} catch (Exception e) {
				Log.e("BossListAdapter", "btnFight =" + e.getMessage());
			}
		} catch (Exception ex) {
			
		}

		catch (Error ex) {
			
		}
		// Any Exception or Error during binding is swallowed, and the row is returned as far as it
		// was bound.
		return rowView;
	}
}
