package com.zenlenix.gangwars2.arena;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.GameState;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.ColoredTextAdapter;
import com.zenlenix.gangwars2.views.TutorialDialogView;

import java.util.ArrayList;

/**
 * Dashboard menu with seven entries, each an image and label pair, plus a live chat list fed from
 * GameState.requestQueue. While GameState.isMusicOn is set, updateMenuLayout narrows the menu to
 * the single entry chosen by GameState.modeIdle.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener,
		View.OnTouchListener {

	/**
	 * Created with no Looper argument, so it posts to the looper of the thread that constructs the
	 * fragment.
	 */
	Handler handler = new Handler();
	View rootView;
	/**
	 * Only a starting list; refreshMessages replaces it with GameState.requestQueue.
	 */
	private ArrayList<String> messages = new ArrayList<String>(50);
	ArrayAdapter<String> messageAdapter;
	public ListView messageList;
	public TextView chatIndicator;

	Runnable refreshTask = new ResetBackgroundTask(this);

	/**
	 * The scroll runs through ScrollToPositionTask, posted to scrollView1's queue, so it happens
	 * on the UI thread after the current message finishes. If rootView or scrollView1 is missing,
	 * the exception is swallowed and nothing scrolls.
	 */
	private void scrollToY(final int pos) {
		{
			try {
				final ScrollView scrollView = (ScrollView) rootView
						.findViewById(R.id.scrollView1);
				scrollView.post(new ScrollToPositionTask(this, pos));
			} catch (Exception e) {
			}
		}
	}

	public DashboardFragment(Context context) {
		this.context = context;
	}

	public DashboardFragment() {
	}

	/**
	 * Set by the one-argument constructor, or from the activity in onCreateView when the
	 * no-argument constructor left it null. updateMenuLayout and onClick rely on it.
	 */
	Context context;

	/**
	 * Every menu entry is an image (btn_) and a label (txt_). Both get the same click and touch
	 * handling, so either one navigates and the two show the pressed state together.
	 */
	private void bindListeners(View v) {
		v.findViewById(R.id.btn_jobs).setOnClickListener(this);
		v.findViewById(R.id.btn_fightbtn).setOnClickListener(this);
		v.findViewById(R.id.btn_weaponsbtn).setOnClickListener(this);
		v.findViewById(R.id.btn_propertiesbtn).setOnClickListener(this);
		v.findViewById(R.id.btn_godfather).setOnClickListener(this);
		v.findViewById(R.id.btn_socialbtn).setOnClickListener(this);
		v.findViewById(R.id.btn_livechatbtn).setOnClickListener(this);

		v.findViewById(R.id.btn_jobs).setOnTouchListener(this);
		v.findViewById(R.id.btn_fightbtn).setOnTouchListener(this);
		v.findViewById(R.id.btn_weaponsbtn).setOnTouchListener(this);
		v.findViewById(R.id.btn_propertiesbtn).setOnTouchListener(this);
		v.findViewById(R.id.btn_godfather).setOnTouchListener(this);
		v.findViewById(R.id.btn_socialbtn).setOnTouchListener(this);
		v.findViewById(R.id.btn_livechatbtn).setOnTouchListener(this);

		v.findViewById(R.id.txt_jobs).setOnClickListener(this);
		v.findViewById(R.id.txt_fightbtn).setOnClickListener(this);
		v.findViewById(R.id.txt_weaponsbtn).setOnClickListener(this);
		v.findViewById(R.id.txt_propertiesbtn).setOnClickListener(this);
		v.findViewById(R.id.txt_godfather).setOnClickListener(this);
		v.findViewById(R.id.txt_socialbtn).setOnClickListener(this);
		v.findViewById(R.id.txt_livechatbtn).setOnClickListener(this);

		v.findViewById(R.id.txt_jobs).setOnTouchListener(this);
		v.findViewById(R.id.txt_fightbtn).setOnTouchListener(this);
		v.findViewById(R.id.txt_weaponsbtn).setOnTouchListener(this);
		v.findViewById(R.id.txt_propertiesbtn).setOnTouchListener(this);
		v.findViewById(R.id.txt_godfather).setOnTouchListener(this);
		v.findViewById(R.id.txt_socialbtn).setOnTouchListener(this);
		v.findViewById(R.id.txt_livechatbtn).setOnTouchListener(this);

	}

	/**
	 * ACTION_DOWN presses both views. ACTION_UP and ACTION_CANCEL both release them, so a touch
	 * the system cancels does not leave the pair stuck pressed. Moves and other actions keep the
	 * current state. The label is changed before the image, so a null label leaves the image
	 * untouched and the catch ignores it.
	 */
	private void applyPressedState(View img, View txt, MotionEvent motionEvent) {
		try {
			switch (motionEvent.getAction()) {

			case MotionEvent.ACTION_DOWN: {
				txt.setPressed(true);
				img.setPressed(true);
			}

				break;

			case MotionEvent.ACTION_UP: {
				txt.setPressed(false);
				img.setPressed(false);
			}
				break;

			case MotionEvent.ACTION_CANCEL: {
				txt.setPressed(false);
				img.setPressed(false);
			}
				break;
			default:
				break;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * When GameState.isMusicOn is false, every image and label pair reacts. When it is set, only
	 * the pair for the current modeIdle reacts: 1 is fight, 2 is jobs and 5 is godfather. With any
	 * other modeIdle, no pair is marked here.
	 */
	@Override
	public boolean onTouch(View img, MotionEvent motionEvent) {

		// during the tutorial only the highlighted button shows a pressed state
		if (!GameState.isMusicOn
				|| (GameState.modeIdle == 1
					&& (img.getId() == R.id.btn_fightbtn || img.getId() == R.id.txt_fightbtn))
				|| (GameState.modeIdle == 2 && (img.getId() == R.id.btn_jobs || img
						.getId() == R.id.txt_jobs))
				|| (GameState.modeIdle == 5 && (img.getId() == R.id.btn_godfather || img
						.getId() == R.id.txt_godfather))) {

			switch (img.getId()) {
			case R.id.btn_jobs:
				applyPressedState(img, rootView.findViewById(R.id.txt_jobs),
						motionEvent);
				break;
			case R.id.txt_jobs:
				applyPressedState(img, rootView.findViewById(R.id.btn_jobs),
						motionEvent);
				break;
			case R.id.txt_fightbtn:
				applyPressedState(img, rootView.findViewById(R.id.btn_fightbtn),
						motionEvent);
				break;
			case R.id.btn_fightbtn:
				applyPressedState(img, rootView.findViewById(R.id.txt_fightbtn),
						motionEvent);
				break;
			case R.id.txt_weaponsbtn:
				applyPressedState(img, rootView.findViewById(R.id.btn_weaponsbtn),
						motionEvent);
				break;
			case R.id.btn_weaponsbtn:
				applyPressedState(img, rootView.findViewById(R.id.txt_weaponsbtn),
						motionEvent);
				break;
			case R.id.txt_propertiesbtn:
				applyPressedState(img,
						rootView.findViewById(R.id.btn_propertiesbtn), motionEvent);
				break;
			case R.id.btn_propertiesbtn:
				applyPressedState(img,
						rootView.findViewById(R.id.txt_propertiesbtn), motionEvent);
				break;
			case R.id.txt_godfather:
				applyPressedState(img, rootView.findViewById(R.id.btn_godfather),
						motionEvent);
				break;
			case R.id.btn_godfather:
				applyPressedState(img, rootView.findViewById(R.id.txt_godfather),
						motionEvent);
				break;
			case R.id.btn_livechatbtn:
				applyPressedState(img, rootView.findViewById(R.id.txt_livechatbtn),
						motionEvent);
				break;
			case R.id.txt_livechatbtn:
				applyPressedState(img, rootView.findViewById(R.id.btn_livechatbtn),
						motionEvent);
				break;

			case R.id.btn_socialbtn:
				applyPressedState(img, rootView.findViewById(R.id.txt_socialbtn),
						motionEvent);
				break;
			case R.id.txt_socialbtn:
				applyPressedState(img, rootView.findViewById(R.id.btn_socialbtn),
						motionEvent);
				break;

			}
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still runs
		// and onClick fires on release. Returning true would swallow every click on these buttons.
		return false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			// Posting defers ChatRefreshTask until the new view's message queue reaches it, which
			// is after onViewCreated returns.
			getView().post(new ChatRefreshTask(this));
		} catch (Exception e) {
		}

	}

	/**
	 * Acts only when GameState.isMusicOn is set and does nothing otherwise. Modes 1 to 5 leave one
	 * layout visible and clickable and add a pointer plus tutorial text over it. Mode 6 hands off
	 * to DashBoard.handleResult, and any other value restores all seven layouts. Needs rootView
	 * and context, so call it after onCreateView.
	 */
	public void updateMenuLayout() {
		if (GameState.isMusicOn) {
			// The tutorial text always sits 50dp below the pointer: 80dp and 130dp normally, 180dp
			// and 230dp when GameState.isBound is set.
			int offsetY = AppUtils.dpToPx(80, context);
			int textOffsetY = AppUtils.dpToPx(130, context);

			if (GameState.isBound) {
				offsetY = AppUtils.dpToPx(180, context);
				textOffsetY = AppUtils.dpToPx(230, context);

			}
			switch (GameState.modeIdle) {
			// Only the highlighted layout keeps this fragment as its click listener; the hidden
			// ones get null.
			case 1: // highlight fight
				((RelativeLayout) rootView.findViewById(R.id.JobsLayout))
						.setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.GFLayout))
						.setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.LiveChatLayout))
						.setVisibility(View.GONE);

				((RelativeLayout) rootView.findViewById(R.id.fightLayout))
						.setVisibility(View.VISIBLE);

				((RelativeLayout) rootView.findViewById(R.id.weaponsLayout))
						.setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.propertiesLayout))
						.setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.socialLayout))
						.setVisibility(View.GONE);

				((RelativeLayout) rootView.findViewById(R.id.JobsLayout))
						.setOnClickListener(null);
				((RelativeLayout) rootView.findViewById(R.id.GFLayout))
						.setOnClickListener(null);
				((RelativeLayout) rootView.findViewById(R.id.LiveChatLayout))
						.setOnClickListener(null);

				((RelativeLayout) rootView.findViewById(R.id.fightLayout))
						.setOnClickListener(this);

				((RelativeLayout) rootView.findViewById(R.id.weaponsLayout))
						.setOnClickListener(null);
				((RelativeLayout) rootView.findViewById(R.id.propertiesLayout))
						.setOnClickListener(null);
				((RelativeLayout) rootView.findViewById(R.id.socialLayout))
						.setOnClickListener(null);

				// getTop() is the position from the last layout pass. It does not yet reflect the
				// visibility changes made just above.
				try {
					scrollToY(((RelativeLayout) rootView.findViewById(R.id.fightLayout)).getTop());
				} catch (Exception e) {

				}

				try {

					LayoutInflater inflater = (LayoutInflater) context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// The pointer is inflated with no parent, so the root parameters from its
					// layout file are dropped and placement comes entirely from lp in addView
					// below. Each call adds a new pointer, and GameState.adBannerView keeps only
					// the most recent one.
					LinearLayout adsContainerLayout = (LinearLayout) inflater
							.inflate(R.layout.top_down_pointer, null);
					GameState.adBannerView = adsContainerLayout;

					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.setMargins(AppUtils.dpToPx(40, context), offsetY, 0, 0);

					Animation pics = AnimationUtils.loadAnimation(context,
							R.anim.shake_up_down);
					// Each cycle lasts 10000 ms and repeats without end.
					pics.setDuration(10000);
					pics.setRepeatCount(Animation.INFINITE);

					adsContainerLayout.startAnimation(pics);
					((RelativeLayout) rootView
							.findViewById(R.id.dashboard_relativeLayout))
							.addView(adsContainerLayout, lp);

					RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp2.setMargins(AppUtils.dpToPx(40, context), textOffsetY, 0,
							0);

					try {
						// Stored in a static field before being added, so GameState.splashView
						// refers to the tutorial view created by the latest call.
						GameState.splashView = TutorialDialogView
								.createTutorialView(
										getString(R.string.txt_warzone_tut),
										context, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					((RelativeLayout) rootView
							.findViewById(R.id.dashboard_relativeLayout))
							.addView(GameState.splashView, lp2);

				} catch (Exception e) {
				}

				break;
			case 2: // highlight jobs
				((RelativeLayout) rootView.findViewById(R.id.JobsLayout))
						.setVisibility(View.VISIBLE);
				((RelativeLayout) rootView.findViewById(R.id.GFLayout))
						.setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.LiveChatLayout))
						.setVisibility(View.GONE);

				((RelativeLayout) rootView.findViewById(R.id.fightLayout))
						.setVisibility(View.GONE);

				((RelativeLayout) rootView.findViewById(R.id.weaponsLayout))
						.setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.propertiesLayout))
						.setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.socialLayout))
						.setVisibility(View.GONE);

				((RelativeLayout) rootView.findViewById(R.id.JobsLayout))
						.setOnClickListener(this);
				((RelativeLayout) rootView.findViewById(R.id.GFLayout))
						.setOnClickListener(null);
				((RelativeLayout) rootView.findViewById(R.id.LiveChatLayout))
						.setOnClickListener(null);

				((RelativeLayout) rootView.findViewById(R.id.fightLayout))
						.setOnClickListener(null);

				((RelativeLayout) rootView.findViewById(R.id.weaponsLayout))
						.setOnClickListener(null);
				((RelativeLayout) rootView.findViewById(R.id.propertiesLayout))
						.setOnClickListener(null);
				((RelativeLayout) rootView.findViewById(R.id.socialLayout))
						.setOnClickListener(null);

				{
					// Unlike mode 1, this block has no surrounding try, so a failure here leaves
					// updateMenuLayout with the exception.
					LayoutInflater inflater = (LayoutInflater) context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					LinearLayout adsContainerLayout = (LinearLayout) inflater
							.inflate(R.layout.top_down_pointer, null);
					GameState.adBannerView = adsContainerLayout;

					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);

					lp.setMargins(AppUtils.dpToPx(40, context), offsetY, 0, 0);

					Animation pics = AnimationUtils.loadAnimation(context,
							R.anim.shake_up_down);
					pics.setDuration(10000);
					pics.setRepeatCount(Animation.INFINITE);

					adsContainerLayout.startAnimation(pics);
					((RelativeLayout) rootView
							.findViewById(R.id.dashboard_relativeLayout))
							.addView(adsContainerLayout, lp);

					RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp2.setMargins(AppUtils.dpToPx(40, context), textOffsetY, 0,
							0);

					try {
						GameState.splashView = TutorialDialogView
								.createTutorialView(
										getString(R.string.txt_jobszone_tut),
										context, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					((RelativeLayout) rootView
							.findViewById(R.id.dashboard_relativeLayout))
							.addView(GameState.splashView, lp2);

				}
				break;
			// Same as mode 1, except there is no scroll to the fight layout and no surrounding
			// try.
			case 3: // highlight fight
				((RelativeLayout) rootView.findViewById(R.id.JobsLayout))
						.setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.GFLayout))
						.setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.LiveChatLayout))
						.setVisibility(View.GONE);

				((RelativeLayout) rootView.findViewById(R.id.fightLayout))
						.setVisibility(View.VISIBLE);

				((RelativeLayout) rootView.findViewById(R.id.weaponsLayout))
						.setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.propertiesLayout))
						.setVisibility(View.GONE);

				((RelativeLayout) rootView.findViewById(R.id.socialLayout))
						.setVisibility(View.GONE);

				((RelativeLayout) rootView.findViewById(R.id.JobsLayout))
						.setOnClickListener(null);
				((RelativeLayout) rootView.findViewById(R.id.GFLayout))
						.setOnClickListener(null);
				((RelativeLayout) rootView.findViewById(R.id.LiveChatLayout))
						.setOnClickListener(null);

				((RelativeLayout) rootView.findViewById(R.id.fightLayout))
						.setOnClickListener(this);

				((RelativeLayout) rootView.findViewById(R.id.weaponsLayout))
						.setOnClickListener(null);
				((RelativeLayout) rootView.findViewById(R.id.propertiesLayout))
						.setOnClickListener(null);

				((RelativeLayout) rootView.findViewById(R.id.socialLayout))
						.setOnClickListener(null);

				{

					LayoutInflater inflater = (LayoutInflater) context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					LinearLayout adsContainerLayout = (LinearLayout) inflater
							.inflate(R.layout.top_down_pointer, null);
					GameState.adBannerView = adsContainerLayout;

					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.setMargins(AppUtils.dpToPx(40, context), offsetY, 0, 0);

					Animation pics = AnimationUtils.loadAnimation(context,
							R.anim.shake_up_down);
					pics.setDuration(10000);
					pics.setRepeatCount(Animation.INFINITE);

					adsContainerLayout.startAnimation(pics);
					((RelativeLayout) rootView
							.findViewById(R.id.dashboard_relativeLayout))
							.addView(adsContainerLayout, lp);

					RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp2.setMargins(AppUtils.dpToPx(40, context), textOffsetY, 0,
							0);

					try {
						GameState.splashView = TutorialDialogView
								.createTutorialView(
										getString(R.string.txt_warzone_tut),
										context, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					((RelativeLayout) rootView
							.findViewById(R.id.dashboard_relativeLayout))
							.addView(GameState.splashView, lp2);

				}
				break;
			// Same as mode 2, including the jobs tutorial text.
			case 4: // highlight jobs
				((RelativeLayout) rootView.findViewById(R.id.JobsLayout))
						.setVisibility(View.VISIBLE);
				((RelativeLayout) rootView.findViewById(R.id.GFLayout))
						.setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.LiveChatLayout))
						.setVisibility(View.GONE);

				((RelativeLayout) rootView.findViewById(R.id.fightLayout))
						.setVisibility(View.GONE);

				((RelativeLayout) rootView.findViewById(R.id.weaponsLayout))
						.setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.propertiesLayout))
						.setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.socialLayout))
						.setVisibility(View.GONE);

				((RelativeLayout) rootView.findViewById(R.id.JobsLayout))
						.setOnClickListener(this);
				((RelativeLayout) rootView.findViewById(R.id.GFLayout))
						.setOnClickListener(null);
				((RelativeLayout) rootView.findViewById(R.id.LiveChatLayout))
						.setOnClickListener(null);

				((RelativeLayout) rootView.findViewById(R.id.fightLayout))
						.setOnClickListener(null);

				((RelativeLayout) rootView.findViewById(R.id.weaponsLayout))
						.setOnClickListener(null);
				((RelativeLayout) rootView.findViewById(R.id.propertiesLayout))
						.setOnClickListener(null);
				((RelativeLayout) rootView.findViewById(R.id.socialLayout))
						.setOnClickListener(null);

				{
					LayoutInflater inflater = (LayoutInflater) context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					LinearLayout adsContainerLayout = (LinearLayout) inflater
							.inflate(R.layout.top_down_pointer, null);
					GameState.adBannerView = adsContainerLayout;

					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);

					lp.setMargins(AppUtils.dpToPx(40, context), offsetY, 0, 0);

					Animation pics = AnimationUtils.loadAnimation(context,
							R.anim.shake_up_down);
					pics.setDuration(10000);
					pics.setRepeatCount(Animation.INFINITE);

					adsContainerLayout.startAnimation(pics);
					((RelativeLayout) rootView
							.findViewById(R.id.dashboard_relativeLayout))
							.addView(adsContainerLayout, lp);

					RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp2.setMargins(AppUtils.dpToPx(40, context), textOffsetY, 0,
							0);

					try {
						GameState.splashView = TutorialDialogView
								.createTutorialView(
										getString(R.string.txt_jobszone_tut),
										context, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					((RelativeLayout) rootView
							.findViewById(R.id.dashboard_relativeLayout))
							.addView(GameState.splashView, lp2);

				}
				break;
			case 5: // highlight godfather
				((RelativeLayout) rootView.findViewById(R.id.JobsLayout))
						.setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.GFLayout))
						.setVisibility(View.VISIBLE);
				((RelativeLayout) rootView.findViewById(R.id.LiveChatLayout))
						.setVisibility(View.GONE);

				((RelativeLayout) rootView.findViewById(R.id.fightLayout))
						.setVisibility(View.GONE);

				((RelativeLayout) rootView.findViewById(R.id.weaponsLayout))
						.setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.propertiesLayout))
						.setVisibility(View.GONE);

				((RelativeLayout) rootView.findViewById(R.id.socialLayout))
						.setVisibility(View.GONE);

				((RelativeLayout) rootView.findViewById(R.id.JobsLayout))
						.setOnClickListener(null);
				((RelativeLayout) rootView.findViewById(R.id.GFLayout))
						.setOnClickListener(this);
				((RelativeLayout) rootView.findViewById(R.id.LiveChatLayout))
						.setOnClickListener(null);

				((RelativeLayout) rootView.findViewById(R.id.fightLayout))
						.setOnClickListener(null);

				((RelativeLayout) rootView.findViewById(R.id.weaponsLayout))
						.setOnClickListener(null);
				((RelativeLayout) rootView.findViewById(R.id.propertiesLayout))
						.setOnClickListener(null);

				((RelativeLayout) rootView.findViewById(R.id.socialLayout))
						.setOnClickListener(null);

				try {
					scrollToY(((RelativeLayout) rootView.findViewById(R.id.GFLayout)).getTop());
				} catch (Exception e) {

				}
				{

					LayoutInflater inflater = (LayoutInflater) context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					LinearLayout adsContainerLayout = (LinearLayout) inflater
							.inflate(R.layout.top_down_pointer, null);
					GameState.adBannerView = adsContainerLayout;

					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);

					lp.setMargins(AppUtils.dpToPx(40, context), offsetY, 0, 0);

					Animation pics = AnimationUtils.loadAnimation(context,
							R.anim.shake_up_down);
					pics.setDuration(10000);
					pics.setRepeatCount(Animation.INFINITE);

					adsContainerLayout.startAnimation(pics);
					((RelativeLayout) rootView
							.findViewById(R.id.dashboard_relativeLayout))
							.addView(adsContainerLayout, lp);

					RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp2.setMargins(AppUtils.dpToPx(40, context), textOffsetY, 0,
							0);

					try {
						GameState.splashView = TutorialDialogView
								.createTutorialView(
										getString(R.string.txt_godfather_desc_tut),
										context, true);
					} catch (Exception e) {

					}
					((RelativeLayout) rootView
							.findViewById(R.id.dashboard_relativeLayout))
							.addView(GameState.splashView, lp2);
				}
				break;
			// Mode 6 changes no layout. The dashboard stays as it was, and DashBoard.onInternalResult
			// is called with an empty Intent. If the activity is not a DashBoard, the cast throws
			// and the exception is ignored.
			case 6:

				try {
					Intent extras = new Intent();
					((DashBoard) this.getActivity()).onInternalResult(11, 0, extras);
				} catch (Exception e) {

				}
				break;

			// Restores the normal menu: all seven layouts become visible and clickable, and
			// bindListeners re-attaches the image and label listeners.
			default:
				((RelativeLayout) rootView.findViewById(R.id.JobsLayout))
						.setVisibility(View.VISIBLE);
				((RelativeLayout) rootView.findViewById(R.id.GFLayout))
						.setVisibility(View.VISIBLE);
				((RelativeLayout) rootView.findViewById(R.id.LiveChatLayout))
						.setVisibility(View.VISIBLE);

				((RelativeLayout) rootView.findViewById(R.id.fightLayout))
						.setVisibility(View.VISIBLE);

				((RelativeLayout) rootView.findViewById(R.id.weaponsLayout))
						.setVisibility(View.VISIBLE);
				((RelativeLayout) rootView.findViewById(R.id.propertiesLayout))
						.setVisibility(View.VISIBLE);

				((RelativeLayout) rootView.findViewById(R.id.socialLayout))
						.setVisibility(View.VISIBLE);

				((RelativeLayout) rootView.findViewById(R.id.JobsLayout))
						.setOnClickListener(this);
				((RelativeLayout) rootView.findViewById(R.id.GFLayout))
						.setOnClickListener(this);
				((RelativeLayout) rootView.findViewById(R.id.LiveChatLayout))
						.setOnClickListener(this);

				((RelativeLayout) rootView.findViewById(R.id.fightLayout))
						.setOnClickListener(this);

				((RelativeLayout) rootView.findViewById(R.id.weaponsLayout))
						.setOnClickListener(this);
				((RelativeLayout) rootView.findViewById(R.id.propertiesLayout))
						.setOnClickListener(this);

				((RelativeLayout) rootView.findViewById(R.id.socialLayout))
						.setOnClickListener(this);

				bindListeners(rootView);
				break;
			}
		}

	}

	/**
	 * Opens the chat connection if there is none, clears the unread count, and rebinds
	 * listMessages_2 to GameState.requestQueue. A failure partway is swallowed, so unreadCount may
	 * already be zero while the list is unchanged.
	 */
	public void refreshMessages() {
		try {
			if (GameState.xmppConnection == null) {
				((DashBoard) getActivity()).chatManager.connect();
			}
			((DashBoard) getActivity()).chatManager.unreadCount = 0;
			// This assigns the shared list itself, not a copy, so later changes to
			// GameState.requestQueue are seen through messages.
			messages = GameState.requestQueue;

			messageList = (ListView) rootView.findViewById(R.id.listMessages_2);

			messageList.setVisibility(View.VISIBLE);
			// Keeps the list scrolled to the newest entry whenever its data changes, regardless of
			// where the user has scrolled.
			messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

			// A new adapter is built on every call.
			messageAdapter = new ColoredTextAdapter(getActivity(),
					R.layout.listitem, messages);

			messageList.setAdapter(messageAdapter);
			messageList.invalidate();

			refreshOnUiThread();
		} catch (Exception e) {
		}
	}

	public void refreshOnUiThread() {

		try {
			// The adapter work is routed through runOnUiThread, so this may be called from a
			// background thread. When the fragment is detached, getActivity() is null, the
			// exception is ignored and nothing is refreshed.
			getActivity().runOnUiThread(new NotifyChatAdapterTask(this));
		} catch (Exception e) {

		}
	}

	@Override
	public void onClick(View v) {
		try {
			// The network check comes first. With no network, neither refreshTask nor any
			// navigation runs. context is filled in by onCreateView if the constructor did not
			// set it, so it is the hosting activity by the time a click arrives.
			if (!((DashBoard) context).isNetworkAvailable())
				((DashBoard) context).showNetworkProblemDialog();
			else {

				try {
					// This is posted on every accepted click, including clicks on the container
					// layouts, which match no case below and so only trigger refreshTask.
					handler.post(refreshTask);
				} catch (Exception e) {

				}
				switch (v.getId()) {
				case R.id.btn_livechatbtn:
				case R.id.txt_livechatbtn:
					((DashBoard) context).setScreenNoAndSync(10, 14);
					break;
				case R.id.btn_fightbtn:
				case R.id.txt_fightbtn:
					((DashBoard) context).setScreenNoAndSync(10, 35);
					break;
				case R.id.btn_socialbtn:
				case R.id.txt_socialbtn:
					try {
						AppUtils.sendDesignEvent("Social", 0f);

					} catch (Exception e) {

					}

					((DashBoard) context).setScreenNoAndSync(10, 24);
					break;
				case R.id.btn_weaponsbtn:
				case R.id.txt_weaponsbtn:
					try {
						AppUtils.sendDesignEvent("Weapons", 0f);

					} catch (Exception e) {

					}

					((DashBoard) context).setScreenNoAndSync(10, 22);

					break;
				case R.id.btn_godfather:
				case R.id.txt_godfather:
					try {
						AppUtils.sendDesignEvent("GF", 0f);

					} catch (Exception e) {

					}

					((DashBoard) context).setScreenNoAndSync(10, 11);
					// AppUtils.hideAnimationViews runs before modeIdle becomes 5. updateMenuLayout
					// and onTouch read the new value on their next call.
					if (GameState.isMusicOn) {
						AppUtils.hideAnimationViews();
						GameState.modeIdle = 5;
					}

					break;
				case R.id.btn_propertiesbtn:
				case R.id.txt_propertiesbtn:
					((DashBoard) context).setScreenNoAndSync(10, 36);
					break;
				case R.id.btn_jobs:
				case R.id.txt_jobs:
					((DashBoard) context).setScreenNoAndSync(10, 34);
					break;	

				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Any failure here is swallowed. If inflation fails on first creation, rootView is still
		// null and the fragment gets no view.
		try {

			AppUtils.logAndCollect(this);

			if (context == null)
				context = getActivity();

			rootView = inflater.inflate(
					LayoutProviderFactory.getInstance().getDashboardLayout(), container, false);

			// Listeners go on the inner image and label views here. The container layouts get
			// theirs only from updateMenuLayout.
			bindListeners(rootView);

			chatIndicator = (TextView) rootView.findViewById(R.id.txt_chatIndicator);
			boolean isSoundOn = ((DashBoard) getActivity()).chatManager.notifications;
			// The unread badge shows unreadCount only when it is positive. INVISIBLE rather than
			// GONE keeps the badge's space in the layout.
			if (((DashBoard) getActivity()).chatManager.unreadCount > 0) {
				((RelativeLayout) rootView.findViewById(R.id.rl_chatLayout))
						.setVisibility(View.VISIBLE);
				chatIndicator.setText(""
						+ ((DashBoard) getActivity()).chatManager.unreadCount);
			} else {
				((RelativeLayout) rootView.findViewById(R.id.rl_chatLayout))
						.setVisibility(View.INVISIBLE);
			}

			// When GameState.isMusicOn is set, the badge is hidden whatever the count.
			if (GameState.isMusicOn) {
				((RelativeLayout) rootView.findViewById(R.id.rl_chatLayout))
						.setVisibility(View.INVISIBLE);
			}

		} catch (Exception e) {

		}

		return rootView;
	}

}
