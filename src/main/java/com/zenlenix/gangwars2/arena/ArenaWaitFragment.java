/*
 * Runs the countdown screen shown before an arena battle. onCreateView inflates the layout, fills
 * the participant and power-up lists from arenaController.players and the weapons table, and posts
 * tickRunnable on handler after 500 ms. tick lowers countdown by one on each call. At fixed values
 * it sends an action message, lets the host add bots, or fills free slots with bot players and
 * redraws the list. When countdown reaches zero the fragment either removes itself or calls
 * finishBattle, which reports to the controller. arenaController.players and hasMultiplePlayers
 * are shared with the controller, and onResume after onStop repeats the finish steps while
 * leaveRequested is set.
 */
package com.zenlenix.gangwars2.arena;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.dao.ArenaPlayerInfo;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.activities.ArenaController;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.ImageLoader;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.TutorialDialogView;

import java.util.ArrayList;
import java.util.Hashtable;

public class ArenaWaitFragment extends BaseFragment implements
		View.OnClickListener {
	
	View rootView;
	boolean isRefreshing = false;
	/**
	 * -1 means no countdown has been started. startCountdown or setCountdown assign it, and tick
	 * decrements it only while it is positive.
	 */
	int countdown = -1;
	LinearLayout participantList;
	LinearLayout powerUpList;
	private ProgressDialog progressDialog;
	ArenaController arenaController;
	Handler handler = new Handler();
	/**
	 * Set by finishBattle and read by onResume, which clears it and repeats the result handling if
	 * the fragment was stopped in between.
	 */
	public boolean leaveRequested = false;
	public boolean wasStopped = false;
	/**
	 * The default is 8 seconds. onCreateView lowers it to 5 when common.GameState.isMusicOn, to match the
	 * tutorial text shown there.
	 */
	public int countdownStart = 8;
	Hashtable<Long, WeaponInfo> weapons;
	/**
	 * Posted on handler by onCreateView. tick removes it from handler just before finishBattle in
	 * the multiplayer case.
	 */
	Runnable tickRunnable = new UpdateTicker(this);
	public final Handler uiHandler = new Handler();
	private ImageLoader imageLoader;
	public ArenaWaitFragment() {
		super();
	}
	
	/**
	 * controller must be non-null because its application context builds the ImageLoader. The
	 * no-argument constructor leaves arenaController, weapons and imageLoader null.
	 */
	public ArenaWaitFragment(ArenaController controller,Hashtable<Long, WeaponInfo> weapons)
	{
		super();
		this.arenaController = controller;
		this.weapons=weapons;
		imageLoader = new ImageLoader(controller.getApplicationContext());		
	}

	/**
	 * Fills a powerup_list_item row with the weapon's name, attack, defense and count, and hides
	 * its buy button. Image loading has its own try, so a failed image still leaves the text
	 * filled. If inflation fails, null is returned and showWeapons' per-item catch skips that
	 * weapon.
	 */
	private View createWeaponView(WeaponInfo weapon) {
		RelativeLayout wpView = null;
		try {

			LayoutInflater inflater = (LayoutInflater) arenaController
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			wpView = (RelativeLayout) inflater.inflate(
					R.layout.powerup_list_item, null);

			((TextView) wpView.findViewById(R.id.txt_offertype))
					.setText(weapon.getName() + "");

			try {
				((ImageView) wpView.findViewById(R.id.img_offerurl))
						.setVisibility(View.VISIBLE);
				imageLoader.display(weapon.getImageUrl(),
						(ImageView) wpView.findViewById(R.id.img_offerurl));

			} catch (Exception e) {
			}
			((TextView) wpView.findViewById(R.id.txt_attack)).setText(weapon
					.getAttack() + "");
			((TextView) wpView.findViewById(R.id.txt_defense)).setText(weapon
					.getDefense() + "");
			((TextView) wpView.findViewById(R.id.txt_rp)).setText("Count: "
					+ weapon.getCount());
			((Button) wpView.findViewById(R.id.btn_buy_recommendedoffer))
					.setVisibility(View.GONE);
		} catch (Exception e) {
		}

		return wpView;
	}

	/**
	 * Nothing here is caught, so a failure propagates to showPlayers, whose catch ends the loop
	 * and keeps the rows already added.
	 */
	private View createPlayerView(ArenaPlayerInfo player) {

		LayoutInflater inflater = (LayoutInflater) arenaController
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout playerView = (RelativeLayout) inflater.inflate(
				R.layout.player_list_item, null);
		((TextView) playerView.findViewById(R.id.txt_name)).setText(player
				.getName());
		// Only the local player's row gets a gender icon. Gender 1 uses the empty icon when
		// common.GameState.isMusicOn is set. Other players and other gender values keep the layout's
		// default image.
		if (player.getId().equalsIgnoreCase(arenaController.myParticipantId)) {
			if (GameState.currentGangNew.getGender() == 1) {

				if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
					((ImageView) playerView.findViewById(R.id.img_userdp))
							.setBackgroundResource(R.drawable.user_icon_empty);
				} else {
					((ImageView) playerView.findViewById(R.id.img_userdp))
							.setBackgroundResource(R.drawable.user_icon);
				}
			} else if (GameState.currentGangNew.getGender() == 2) {
				((ImageView) playerView.findViewById(R.id.img_userdp))
						.setBackgroundResource(R.drawable.user_icon_girl);
			}
		}
		((TextView) playerView.findViewById(R.id.txt_respect))
				.setText(player.getRespect() + "");
		((TextView) playerView.findViewById(R.id.txt_difficulty))
				.setText(player.getDefficulty() + "");
		return playerView;
	}

	/**
	 * onViewReady has an empty body, so in effect this only updates the health text.
	 */
	private void refreshViews(View rootView) {

		onViewReady(rootView);
		updateHealthView(rootView);
	}

	private void onViewReady(View rootView) {

	}

	private void refreshTimer() {

	}

	private void updateHealthView(View rootView) {
		try {

			// A nonzero maxFriendsToShow replaces the health value. With health 75 and
			// maxFriendsToShow 0 the text is "75"; with maxFriendsToShow 3 it is "3". This reads
			// the rootView field, which onCreateView assigns before calling here.
			if (com.zenlenix.gangwars2.common.GameState.maxFriendsToShow == 0) {

				((TextView) (this.rootView.findViewById(R.id.txt_arenaheath_count)))
						.setText(GameState.currentGangNew.getCurrentHealth()
								+ "");
			} else {
				((TextView) (this.rootView.findViewById(R.id.txt_arenaheath_count)))
						.setText(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow
								+ "");
			}
		} catch (Exception e) {
		}

		try {
			refreshTimer();
		} catch (Exception e) {
		}

	}

	/**
	 * Restarts countdown from countdownStart, so 8, or 5 in the isMusicOn tutorial case. It then
	 * posts a CountdownRunnable on a new Handler one second later, passing that handler along.
	 */
	void startCountdown() {
		try {

		
			countdown = countdownStart;
			final Handler h = new Handler();
	
			h.postDelayed(new CountdownRunnable(this,h), 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public void setCountdown(int count) {
		try {
			countdown = count;
		} catch (Exception e) {
		}
		
	}

	/**
	 * The dialog is created lazily on the first call and then reused. While it is showing, a new
	 * message is ignored; the text changes only when the dialog is shown again.
	 */
	public void showWaitDialog(String waitMessage) {
		try {

			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage(waitMessage);
				progressDialog.setIndeterminate(true);
				if (!progressDialog.isShowing())
					progressDialog.show();
			} else {
				if (!progressDialog.isShowing()) {
					progressDialog.setMessage(waitMessage);
					progressDialog.show();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * One player or fewer shows the waiting dialog, and more than one dismisses it. The list is
	 * cleared and rebuilt from scratch on every call, in the order of players.
	 */
	public void showPlayers(ArrayList<ArenaPlayerInfo> players) {
		try {
			if (players.size() > 1)
				dismissWaitDialog();
			else
				showWaitDialog("Waiting for players...");
			if (participantList != null && players != null) {

				participantList.removeAllViews();
				for (int p = 0; p < players.size(); p++) {

					View playerView = createPlayerView(players.get(p));
					participantList.addView(playerView);
				}
			}
		} catch (Exception e) {
		}
	}

	public void showPlayersAndWeapons(ArrayList<ArenaPlayerInfo> players,
			Hashtable<Long, WeaponInfo> weapons) {
		try {
			showPlayers(players);
			// With isMusicOn set, onCreateView hides the horizontal list and shows the tutorial
			// panel, so weapons are not drawn.
			if (!com.zenlenix.gangwars2.common.GameState.isMusicOn) {

				showWeapons(weapons);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Rows follow Hashtable key iteration order, not any sort order. A failing weapon is skipped
	 * on its own. An OutOfMemoryError stops the loop and leaves the rows already added.
	 */
	public void showWeapons(Hashtable<Long, WeaponInfo> weapons) {

		try {
			if (weapons != null) {
				powerUpList.removeAllViews();
				for (Long wpID : weapons.keySet()) {
					try {

						View weaponView = createWeaponView(weapons.get(wpID));
						powerUpList.addView(weaponView);
					} catch (Exception exception) {
					}
				}
			}
		} catch (OutOfMemoryError error) {
		}
	}

	/**
	 * Starting from 8, successive calls give 7, 6, 5 (action message sent), 4 (the host adds bots
	 * if exactly three players are present), 3, 2, 1 (free slots filled with bots), 0. The time
	 * text is zero-padded, so 7 shows "0:07" and 12 shows "0:12".
	 */
	void tick() {

		try {

			// The decrement stops at zero, so later calls stay at 0 and keep reaching the finish
			// branch below.
			if (countdown > 0) {
				countdown--;
			}
			if (countdown == 5) {
				try {

					arenaController.sendActionMessage(countdown);
				} catch (Exception e) {
				}

			}

			// Only the participant whose id equals myParticipantId and who is the host calls
			// addBots.
			if (countdown == 4 && arenaController.players.size() == 3) {
				for (ArenaPlayerInfo player : arenaController.players) {
					if (player.getId().equals(arenaController.myParticipantId)
							&& player.isHost()) {
						arenaController.addBots();
					}
				}
			}

			// Shortly before the start, fill the free slots with bot players
			if (countdown == 1) {
				try {

					// Indexes 0 to 2 require at least three bot players. With fewer, the catch
					// stops at the first missing one, keeps the bots already added and redraws.
					if (arenaController.players.size() <= 2) {
						if (arenaController.canAddPlayer((ArenaPlayerInfo) arenaController.userPower
								.getBotPlayers().get(0))) {
							arenaController.players
									.add((ArenaPlayerInfo) arenaController.userPower
											.getBotPlayers().get(0));
						}
						if (arenaController.canAddPlayer((ArenaPlayerInfo) arenaController.userPower
								.getBotPlayers().get(1))) {
							arenaController.players
									.add((ArenaPlayerInfo) arenaController.userPower
											.getBotPlayers().get(1));
						}
						if (arenaController.canAddPlayer((ArenaPlayerInfo) arenaController.userPower
								.getBotPlayers().get(2))) {
							arenaController.players
									.add((ArenaPlayerInfo) arenaController.userPower
											.getBotPlayers().get(2));
						}

						showPlayers(arenaController.players);

					}

				} catch (Exception e) {
					showPlayers(arenaController.players);
				}

			}

			((TextView) rootView.findViewById(R.id.txt_timecounter))
					.setText("0:" + (countdown < 10 ? "0" : "")
							+ String.valueOf(countdown));
			// Without multiple players the fragment is only removed. With them, the flag is
			// cleared and tickRunnable is taken off handler before finishBattle runs.
			if (countdown <= 0) {
				if (!arenaController.hasMultiplePlayers) {
					getActivity()
							.getSupportFragmentManager()
							.beginTransaction()
							.remove(this).commit();
				} else {

					arenaController.hasMultiplePlayers = false;
					handler.removeCallbacks(tickRunnable);
					finishBattle();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reports code 1000 and -1 with no data to the controller, then removes this fragment.
	 * getActivity must be non-null here, since nothing is caught.
	 */
	public void finishBattle() {
		arenaController.handleScreenResult(1000, -1, null);
		arenaController.hasMultiplePlayers = false;
		leaveRequested = true;
		getActivity().getSupportFragmentManager().beginTransaction()
		.remove(this).commit();
	}

	/**
	 * A failure such as a detached fragment, where getActivity returns null, is swallowed.
	 */
	public void closeFragment() {
		try {
			getActivity().getSupportFragmentManager().beginTransaction()
					.remove(this).commit();

		} catch (Exception e) {
		}

	}

	/**
	 * The dialog object is kept, so a later showWaitDialog shows the same instance again.
	 */
	public void dismissWaitDialog() {
		try {
			if (progressDialog != null)
				progressDialog.dismiss();
		} catch (Exception e) {
		}

	}

	/**
	 * rootView must be assigned before refreshViews, because updateHealthView reads the field. The
	 * list fields must be found before showPlayersAndWeapons uses them. Any Exception or Error
	 * returns whatever rootView holds by then, which may be null.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		AppUtils.logAndCollect(this);
		try {
			

			rootView = inflater.inflate(LayoutProviderFactory.getInstance()
					.getArenaEntryLayout(), container, false);
			refreshViews(rootView);
			participantList = ((LinearLayout) rootView
					.findViewById(R.id.arena_participnt_list));
			powerUpList = ((LinearLayout) rootView
					.findViewById(R.id.available_pus));
			try {
				// isMusicOn chooses between the tutorial panel with its 5-second text and the
				// horizontal list with the power-ups.
				if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
					countdownStart = 5;
					
						((LinearLayout) rootView.findViewById(R.id.rl_horizental_listbg))
								.setVisibility(View.GONE);
						((RelativeLayout) rootView.findViewById(R.id.rl_tutorial))
								.setVisibility(View.VISIBLE);
						((RelativeLayout) rootView.findViewById(R.id.rl_tutorial))
								.addView(TutorialDialogView
										.createTutorialView(
												"Welcome to arena . After 5 sec You will be in battle field. ",
												arenaController, true));
						
					
					
				} else {
					((LinearLayout) rootView.findViewById(R.id.rl_horizental_listbg))
							.setVisibility(View.VISIBLE);
					((RelativeLayout) rootView.findViewById(R.id.rl_tutorial))
							.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
			
			showPlayersAndWeapons(arenaController.players, weapons);
		
			handler.postDelayed(tickRunnable, 500);
		} catch (Exception e) {
			
		}
		catch (Error e) {
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Acts only on the first resume after onStop. If finishBattle set leaveRequested, the same
	 * controller result and removal are applied again and the flag is cleared.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (wasStopped) {
			wasStopped = false;
			try {
				if (leaveRequested) {
					leaveRequested = false;
					arenaController.handleScreenResult(1000, -1, null);
					arenaController.hasMultiplePlayers = false;
					getActivity().getSupportFragmentManager()
					.beginTransaction()
					.remove(ArenaWaitFragment.this).commit();
					
				}
			}

			catch (Exception e) {
			}

		}
	}

	/**
	 * Marks the stop so that the next onResume checks leaveRequested.
	 */
	@Override
	public void onStop() {
		super.onStop();
		wasStopped = true;
	}
}
