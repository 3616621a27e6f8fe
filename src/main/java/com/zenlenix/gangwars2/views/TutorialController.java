/*
 * Drives a six-step arena tutorial that runs only while GameState.isMusicOn is true, with the step
 * number kept in currentStep. The input callbacks onStepClicked and onStepEvent check the current
 * step, move currentStep forward, clear the overlay and start a short-lived thread. After a sleep,
 * that thread posts a runnable to one of the Handlers, and the runnable ends with showStep, which
 * draws the dialog, the arrow and the single clickable target for the new step. The order is an
 * opponent click, a stamina event (cost 13), a health event (cost 14), a system event, a second
 * opponent click, and finally a timed call to host.endArena.
 */
package com.zenlenix.gangwars2.views;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.arena.ArenaFragment;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.GameState;

/**
 * Holds a back-reference to the arena fragment; every runnable and thread in this package reads
 * host and the handler fields directly, so those fields must stay package-visible.
 */
public class TutorialController {
	ArenaFragment host;
	/**
	 * Step ids run from 1 to 6 in the order the tutorial visits them; showStep has no branch for
	 * any other value, so it draws nothing then.
	 */
	public int stepOpponent = 1;
	public int stepStamina = 2;
	public int stepHealth = 3;
	public int stepPowerPoints = 4;
	public int stepOpponentAgain = 5;
	public int stepFinish = 6;

	/**
	 * Starts at the opponent step; each accepted callback moves it forward by exactly one from one
	 * fixed state.
	 */
	public int currentStep = stepOpponent;

	/**
	 * Handlers built with no looper argument bind to the looper of the thread that constructs the
	 * controller, and that is where the posted runnables run.
	 */
	Handler scheduleHandler = new Handler();
	final Runnable scheduleRunnable = new ScheduleNextRunnable(this);

	Handler advanceHandler = new Handler();
	final Runnable advanceRunnable = new AdvanceStepRunnable(this);
	Handler rewardHandler = new Handler();
	final Runnable rewardRunnable = new ShowRewardRunnable(this);

	/**
	 * These two are posted on advanceHandler rather than on a handler of their own.
	 */
	final Runnable staminaRunnable = new DeductStaminaRunnable(this);
	final Runnable scoreRunnable = new AwardScoreRunnable(this);

	/**
	 * Replaced by a fresh object on each step, so rules added for one step's placement do not
	 * carry over to the next.
	 */
	RelativeLayout.LayoutParams layoutParams;

	Animation zoomAnimation;

	public TutorialController(ArenaFragment host, View rootView) {
		this.host = host;

		// Loaded from R.anim.zoom_enter and forced to a 500 ms duration.
		zoomAnimation = AnimationUtils.loadAnimation(this.host.getActivity(), R.anim.zoom_enter);
		zoomAnimation.setDuration(500);

		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// RelativeLayout.TRUE is -1, the same value that showStep passes to addRule.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		// Only when the tutorial is active do the stamina and health arrows get the tut_arrow
		// background; the opponent and power-point arrows are not touched here.
		if (GameState.isMusicOn) {
			ImageView img = (ImageView) this.host.rootView.findViewById(R.id.stamina_arrow);
			img.setBackgroundResource(R.drawable.tut_arrow);
			img = (ImageView) this.host.rootView.findViewById(R.id.img_health_arrow);
			img.setBackgroundResource(R.drawable.tut_arrow);
		}
	}

	/**
	 * Empties both overlay containers; a missing view or a wrong cast throws and is swallowed, and
	 * a failure on the first container leaves the second one untouched.
	 */
	private void clearTutorialViews() {
		try {

			((RelativeLayout) host.rootView.findViewById(R.id.ll_arena_tutorial_top)).removeAllViews();
			((RelativeLayout) host.rootView.findViewById(R.id.ll_arena_tutorial_bottom)).removeAllViews();
		} catch (Exception ex) {
		}
	}

	/**
	 * Clears the bounce animation before hiding each arrow; an exception part way through leaves
	 * the remaining arrows as they were.
	 */
	private void hideArrows() {
		try{
		((ImageView) host.rootView.findViewById(R.id.img_opponentArrow)).setAnimation(null);
		((ImageView) host.rootView.findViewById(R.id.img_opponentArrow)).setVisibility(View.GONE);

		((ImageView) host.rootView.findViewById(R.id.stamina_arrow)).setAnimation(null);
		((ImageView) host.rootView.findViewById(R.id.stamina_arrow)).setVisibility(View.GONE);

		((ImageView) host.rootView.findViewById(R.id.img_health_arrow)).setAnimation(null);
		((ImageView) host.rootView.findViewById(R.id.img_health_arrow)).setVisibility(View.GONE);

		((ImageView) host.rootView.findViewById(R.id.img_pp_arrow)).setAnimation(null);
		((ImageView) host.rootView.findViewById(R.id.img_pp_arrow)).setVisibility(View.GONE);
		}catch(Exception ex){
			
		}
	}

	/**
	 * Draws the overlay for currentStep: each branch builds new layout params, replaces the
	 * dialog, disables every target, re-enables the one the step expects and moves the bouncing
	 * arrow to it. It is reached through the handlers after a delay, and any exception is
	 * swallowed.
	 */
	public void showStep() {
		try {
			if (GameState.isMusicOn) {

				if (currentStep == stepOpponent) {
					layoutParams = null;
					layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					// The dialog is centred in the top overlay, and opponent_2 is the only target
					// left clickable.
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
					clearTutorialViews();
					((RelativeLayout) host.rootView.findViewById(R.id.ll_arena_tutorial_top)).addView(
							TutorialDialogView.createTutorialView(host.getString(R.string.txt_arena_tut_step1), host.getActivity(), true),
							layoutParams);

					// Disabling everything first and then enabling one target is what leaves
					// exactly one target live.
					disableClickables();
					((RelativeLayout) host.rootView.findViewById(R.id.opponent_2)).setClickable(true);

					// hideArrows runs before the step's own arrow is shown, so the previous
					// arrow's animation is cleared first.
					hideArrows();
					((ImageView) host.rootView.findViewById(R.id.img_opponentArrow)).setVisibility(View.VISIBLE);
					((ImageView) host.rootView.findViewById(R.id.img_opponentArrow)).setAnimation(host.bounceAnimation);

				} else if (currentStep == stepStamina) {
					layoutParams = null;
					layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					// Placed bottom-left with a 10 px left margin.
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
					layoutParams.leftMargin = 10;

					clearTutorialViews();
					((RelativeLayout) host.rootView.findViewById(R.id.ll_arena_tutorial_top)).addView(
							TutorialDialogView.createTutorialView(host.getString(R.string.txt_arena_tut_step2), host.getActivity(), true),
							layoutParams);

					disableClickables();
					((ImageView) host.rootView.findViewById(R.id.btn_arenastemina)).setClickable(true);

					hideArrows();
					((ImageView) host.rootView.findViewById(R.id.stamina_arrow)).setVisibility(View.VISIBLE);
					((ImageView) host.rootView.findViewById(R.id.stamina_arrow)).setAnimation(host.bounceAnimation);
				} else if (currentStep == stepHealth) {
					layoutParams = null;
					layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
					layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
					// The bottom margin defaults to 40 px; when GameState.isBound is true it
					// becomes 120 dp converted through AppUtils.dpToPx.
					layoutParams.bottomMargin = 40;
					if (GameState.isBound)
						layoutParams.bottomMargin = AppUtils.dpToPx(120, host.arenaController);
					clearTutorialViews();

					((RelativeLayout) host.rootView.findViewById(R.id.ll_arena_tutorial_top)).addView(
							TutorialDialogView.createTutorialView(host.getString(R.string.txt_arena_tut_step3), host.getActivity(), true),
							layoutParams);

					disableClickables();
					((ImageView) host.rootView.findViewById(R.id.btn_arenahealth)).setClickable(true);

					hideArrows();
					((ImageView) host.rootView.findViewById(R.id.img_health_arrow)).setAnimation(host.bounceAnimation);
					((ImageView) host.rootView.findViewById(R.id.img_health_arrow)).setVisibility(View.VISIBLE);
				} else if (currentStep == stepPowerPoints) {
					// Unlike the other steps, this dialog goes into the bottom overlay container
					// and no target is re-enabled, so the step can only be left through
					// onStepEvent with isSystem true.
					layoutParams = null;
					layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
					// The top margin is 100 dp only when GameState.isBound is true; otherwise it
					// stays at the default of 0.
					if (GameState.isBound)
						layoutParams.topMargin = AppUtils.dpToPx(100, host.arenaController);
					clearTutorialViews();
					((RelativeLayout) host.rootView.findViewById(R.id.ll_arena_tutorial_bottom)).addView(
							TutorialDialogView.createTutorialView(host.getString(R.string.txt_arena_tut_step4), host.getActivity(), true),
							layoutParams);

					disableClickables();

					hideArrows();
					((ImageView) host.rootView.findViewById(R.id.img_pp_arrow)).setAnimation(host.bounceAnimation);
					((ImageView) host.rootView.findViewById(R.id.img_pp_arrow)).setVisibility(View.VISIBLE);

				} else if (currentStep == stepOpponentAgain) {
					// Same layout as the first step; opponent_2 is re-enabled for the second
					// click.
					layoutParams = null;
					layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
					clearTutorialViews();

					((RelativeLayout) host.rootView.findViewById(R.id.ll_arena_tutorial_top)).addView(
							TutorialDialogView.createTutorialView(host.getString(R.string.txt_arena_tut_step5), host.getActivity(), true),
							layoutParams);

					disableClickables();
					((RelativeLayout) host.rootView.findViewById(R.id.opponent_2)).setClickable(true);

					hideArrows();
					((ImageView) host.rootView.findViewById(R.id.img_opponentArrow)).setVisibility(View.VISIBLE);
					((ImageView) host.rootView.findViewById(R.id.img_opponentArrow)).setAnimation(host.bounceAnimation);

				} else if (currentStep == stepFinish) {
					// Uses the txt_arena_tut_step7 text and leaves nothing clickable; the
					// DelayedScheduleThread ends the arena about 600 ms later.
					layoutParams = null;
					layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
					clearTutorialViews();
					((RelativeLayout) host.rootView.findViewById(R.id.ll_arena_tutorial_top)).addView(
							TutorialDialogView.createTutorialView(host.getString(R.string.txt_arena_tut_step7), host.getActivity(), true),
							layoutParams);

					disableClickables();

					hideArrows();
					try {
						Thread t = new DelayedScheduleThread(this);
						t.start();
					} catch (Exception ex) {

					}
				}

			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Handles a tap on a target, ignoring cost and reward. Only steps 1 and 5 react: step 1 moves
	 * to stamina and posts the stamina runnable after 900 ms, and step 5 moves to finish and posts
	 * the score runnable after 600 ms. Taps at any other step do nothing.
	 */
	public void onStepClicked(int cost, int reward) {
		try {
			if (GameState.isMusicOn) {

				if (currentStep == stepOpponent) {
					((RelativeLayout) host.rootView.findViewById(R.id.opponent_2)).setClickable(false);

					// currentStep is set before the thread starts, so a second tap during the 900
					// ms wait matches neither branch.
					currentStep = stepStamina;
					clearTutorialViews();
					hideArrows();
					Thread t = new DelayedStaminaThread(this);
					t.start();
				} else if (currentStep == stepOpponentAgain) {
					currentStep = stepFinish;
					clearTutorialViews();
					hideArrows();
					Thread t = new DelayedScoreThread(this);
					t.start();

				}

			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Handles events other than taps. A system event counts only at the power-point step;
	 * otherwise cost 13 counts only at the stamina step and cost 14 only at the health step. Each
	 * accepted event advances one step and schedules a redraw, and mismatched pairs, such as cost
	 * 14 at the stamina step, are ignored.
	 */
	public void onStepEvent(int cost, boolean isSystem) {
		try {
			if (GameState.isMusicOn) {

				if (isSystem) {
					if (currentStep == stepPowerPoints) {
						clearTutorialViews();
						hideArrows();
						currentStep = stepOpponentAgain;

						scheduleAdvance();

					}

				} else {
					if (cost == 13) {
						if (currentStep == stepStamina) {

							currentStep = stepHealth;
							hideArrows();
							clearTutorialViews();

							try {

								// This transition waits longer: the reward runnable fires at 500
								// ms, and the health step is drawn 800 ms after that.
								Thread t = new DelayedRewardThread(this);
								t.start();

							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					} else if (cost == 14) {
						if (currentStep == stepHealth) {
							hideArrows();
							clearTutorialViews();
							currentStep = stepPowerPoints;

							scheduleAdvance();

						}

					}

				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Redraws the current step about 600 ms later through DelayedAdvanceThread.
	 */
	void scheduleAdvance() {
		try {
			Thread t = new DelayedAdvanceThread(this);
			t.start();
		} catch (Exception e) {
		}
	}

	/**
	 * Turns off the three opponent slots and the stamina and health buttons; callers then
	 * re-enable the one target the step needs. It does nothing when the tutorial is off.
	 */
	void disableClickables() {
		try {
			if (GameState.isMusicOn) {

				((RelativeLayout) host.rootView.findViewById(R.id.opponent_1)).setClickable(false);
				((RelativeLayout) host.rootView.findViewById(R.id.opponent_2)).setClickable(false);
				((RelativeLayout) host.rootView.findViewById(R.id.opponent_3)).setClickable(false);
				((ImageView) host.rootView.findViewById(R.id.btn_arenastemina)).setClickable(false);
				((ImageView) host.rootView.findViewById(R.id.btn_arenahealth)).setClickable(false);
			}
		} catch (Exception ex) {
		}
	}
}
