/*
 * Runs one gang-group war screen: a header with both groups' names, loot, wins and kills, a
 * progress bar and a countdown, above four tabs that list events, fighters, wall messages and
 * chat. refreshWarView picks the header by war status and opens the fighter tab. Clicking a
 * fighter leads through attackGang to a fight request. performNeighbourhoodFight sends the
 * request, parses the reply and writes the new figures into GameState.currentGangNew, and
 * refreshAfterFight then redraws the header and opens a result dialog. Shared state ties these
 * steps together: fightResult and updatedWarInfo carry one fight's outcome, messageType tracks
 * which list a post goes to, and needToShowLevelUp holds a level-up until the result dialog is
 * answered. One ProgressDialog is reused across every loading step.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.FightResultInfo;
import com.melviren.roleplayinggame.bo.GangGroupWarsInfo;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.GangMessageInfo;
import com.melviren.roleplayinggame.bo.PowerUpPackInfo;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.ImageLoader;
import com.zenlenix.gangwars2.common.LevelRange;
import com.zenlenix.gangwars2.common.ResourceLabels;
import com.zenlenix.gangwars2.common.TimerController;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.FightersView;
import com.zenlenix.gangwars2.views.GangMessageAdapter;
import com.zenlenix.gangwars2.views.MessageAdapter;
import com.zenlenix.gangwars2.views.RefillDialog;
import com.zenlenix.gangwars2.views.TextProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One listener, this fragment, handles the four tab buttons, the post button and any clicked view
 * whose tag is a GangInfoNew, which it treats as an attack target.
 */
public class WarFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Gang ids that applyFightResult adds when a fight result reports the target hospitalized
	 * (getIsHospitalized() == 1).
	 */
	private List<Long> hospitalizedTargets = new ArrayList<Long>();
	/**
	 * Set by performNeighbourhoodFight: the parsed result on success and null on any failure.
	 * refreshAfterFight draws results only when it is non-null, and handleActivityResult reads its
	 * points after the result dialog closes.
	 */
	private FightResultInfo fightResult;
	/**
	 * The one progress dialog. hideProgressDialog sets it to null, so the next show call builds a
	 * fresh dialog with its own message; while it is non-null, later show calls reuse it and keep
	 * the old message.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Each header method cancels this timer before it starts a new countdown, so only one
	 * countdown at a time writes to the time text view.
	 */
	private TimerController countdownTimer;
	/**
	 * A reference taken from GameState.gangWarsInfo in the two-argument constructor. The war id,
	 * the status and the message lists are all read from it; it stays null when the no-argument
	 * constructor is used.
	 */
	private GangGroupWarsInfo gangWarInfo;
	Context context;
	/**
	 * The screen number handed back to DashBoard when finishWar leaves the war screen.
	 */
	private int sourceTab;
	private ImageLoader warCache;
	/**
	 * Gang ids that applyFightResult adds when the target died and was not hospitalized.
	 */
	private List<Long> killedTargets = new ArrayList<Long>();
	/**
	 * Set from the attacked gang's name in attackGang and inserted into the hospitalized message
	 * of showFightResultDialog.
	 */
	private String opppontName = "";
	final Handler uiHandler = new Handler();
	final Handler warHandler = new Handler();
	/**
	 * Set only by tab clicks in onClick. Until the first click it is 0, so reloadWarTab then calls
	 * showTab with a value that matches no branch, and that call only resets messageType to -1.
	 */
	private int selectedTab;
	/**
	 * Set by applyFightResult when the server reports a level different from the local one. It is
	 * consumed and cleared when the result dialog with request code 1901 comes back.
	 */
	boolean needToShowLevelUp = false;
	/**
	 * Holds "death", "kill" or "" after a fight of type 3. showFightResultDialog lets "death"
	 * replace any hospitalized or killed message.
	 */
	private String fightOutcome = "";
	private long fightingTarget = 0;
	private String pendingText = "";
	private boolean paused;
	private boolean stopped;
	/**
	 * War figures parsed from a successful fight response; refreshAfterFight passes them to
	 * showWarProgress.
	 */
	GangGroupWarsInfo updatedWarInfo;
	/**
	 * Status of the last war-result request, set by loadWarResult; it can be null if parsing gives
	 * none.
	 */
	ResponseStatus responseStatus;

	/**
	 * showTab sets this to -1 for the event and fighter tabs, 0 for the wall and 1 for the chat,
	 * and it is sent as the post "type". sendGangMessage puts a posted message at the front of the
	 * wall list when the value is 0 and at the front of the chat list otherwise.
	 */
	private int messageType = -1;
	/**
	 * Tab selectors shared by onClick, showTab and resizeList: ET picks the event list, FT the
	 * fighter view, WT the wall messages and CT the chat messages.
	 */
	private int ET = 1;
	private int FT = 2;
	private int WT = 3;
	private int CT = 4;

	final Runnable refreshTask = new WarRefreshRunnable(this);
	Runnable statusTask = new WarHeaderRunnable(this);
	Handler mainHandler = new Handler();
	final Runnable resultTask = new WarPlayerRunnable(this);


	/** Layout View */
	View rootView;

	/**
	 * Builds the image loader from the application context rather than ctx, and snapshots the
	 * current war info from GameState.
	 */
	public WarFragment(Context ctx, int sourceTab) {
		this.context = ctx;
		this.sourceTab = sourceTab;
		warCache = new ImageLoader(context.getApplicationContext());
		this.gangWarInfo = GameState.gangWarsInfo;
		countdownTimer = new TimerController();

	};

	/**
	 * This constructor leaves context, warCache and countdownTimer unset; onCreateView takes the
	 * activity as context. stopTimer checks countdownTimer for null for this reason.
	 */
	public WarFragment() {

	}

	Runnable loadTask = new WarStatusRunnable(this);


	/**
	 * Posts a message to the gang group and, on success, shows it at once without a reload. The
	 * network call is made directly on the calling thread. A GWException leaves response as "", so
	 * nothing is shown; any parsing failure is swallowed as well. Either status outcome toasts the
	 * second info entry of the reply.
	 */
	final void sendGangMessage(double groupId, String postMessage, int messageType) {
		String hidString = "";
		String response = "";
		String pageName = "";
		try {
			HashMap<String, String> requestparam = new HashMap<String, String>();
			// Every value is turned into a string by prefixing "". The double groupId therefore
			// goes out in Java's double form, so 12 is sent as "12.0".
			requestparam.put("gangId", "" + GameState.currentGangNew.getId());
			requestparam.put("gangGroupId", "" + groupId);
			requestparam.put("message", "" + postMessage);
			requestparam.put("type", "" + messageType);

			pageName = GameState.serverUrl + "SendMessageGanggroup.aspx";

			requestparam.put("PageName", pageName);

			response = NewConnectionManager.sendRequest(requestparam);
		} catch (GWException e) {

		}

		if (!(response.equals(""))) {
			try {
				UpdateResponse update = new UpdateResponse();
				ResponseStatus status = null;

				status = update.getResponseStatus(response);
				if (status.getStatus().equalsIgnoreCase("success")) {
					// The new local message is added first and the existing ones are copied after
					// it in order, which keeps the list newest-first. The time text is fixed at "0
					// sec ago".
					if (messageType == 0) {
						GangMessageInfo msg = new GangMessageInfo();
						msg.setSenderName(GameState.currentGangNew.getName());
						msg.setMessage(postMessage);
						msg.setTime("0 sec ago");

						msg.setSenderGender(GameState.currentGangNew.getGender());

						List<GangMessageInfo> msgList = new ArrayList<GangMessageInfo>();
						msgList.add(msg);

						for (int i = 0; i < gangWarInfo.getMessagesList().size(); i++) {
							msgList.add((GangMessageInfo) gangWarInfo.getMessagesList().get(i));
						}
						// The list is replaced with a new one instead of being changed in place,
						// so the getter's own list object is never modified.
						gangWarInfo.setMessagesList(null);
						gangWarInfo.setMessagesList(msgList);
					} else {
						GangMessageInfo msg = new GangMessageInfo();
						msg.setSenderName(GameState.currentGangNew.getName());
						msg.setMessage(postMessage);
						msg.setTime("0 sec ago");

						msg.setSenderGender(GameState.currentGangNew.getGender());

						List<GangMessageInfo> msgList = new ArrayList<GangMessageInfo>();
						msgList.add(msg);

						for (int i = 0; i < gangWarInfo.getChatMessagesList().size(); i++) {
							msgList.add((GangMessageInfo) gangWarInfo.getChatMessagesList().get(i));
						}
						gangWarInfo.setChatMessagesList(null);
						gangWarInfo.setChatMessagesList(msgList);
					}

					// Index 1 of the info list carries the text shown to the user in both the
					// success and the failure branch.
					hidString = status.getInfo().get(1);
					showToast(hidString, getActivity());
				} else {

					hidString = status.getInfo().get(1);
					showToast(hidString, getActivity());
				}

			} catch (Exception e1) {
			}

		}
	}

	/**
	 * Shows or hides the post-message box. Only the wall and chat tabs make it visible.
	 */
	private void setPostVisibility(int flag) {
		rootView.findViewById(R.id.RLPostMessage).setVisibility(flag);
	}

	/**
	 * The maximum is fixed at 100, so point is read as a percentage: 45 fills the bar to 45
	 * percent. The bar's own text is cleared because a separate view shows the percent.
	 */
	private void updateProgressBar(int point, TextProgressBar bar) {
		bar.setMax(100);
		bar.setText("");
		bar.setProgress(point);
	}

	/**
	 * A full-screen alert built from custom_alert_dialog. With itemType 6 it shows only an OK
	 * button; every other type gets Yes and No, and No dismisses it. The Yes/OK listener receives
	 * the item type and the pack.
	 */
	private void showRefillDialog(int itemType, String message, PowerUpPackInfo sPack) {
		Dialog dialog;
		try {
			dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setContentView(R.layout.custom_alert_dialog);
			((TextView) dialog.findViewById(R.id.txtTitle)).setText(getString(R.string.dialog_title) + "");
			((TextView) dialog.findViewById(R.id.txtMessage)).setText(message + "");
			((Button) dialog.findViewById(R.id.btnOk)).setText(getString(R.string.txt_yes));
			((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new PowerUpPackClickListener(this, dialog, itemType, sPack));

			if (itemType == 6) {
				((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.GONE);
				((Button) dialog.findViewById(R.id.btnOk)).setText(getString(R.string.txt_ok));
			} else {
				((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.VISIBLE);
				((Button) dialog.findViewById(R.id.btnCancel)).setText(getString(R.string.txt_no));
				((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new DismissOnClickListenerB(this, dialog));
			}
			dialog.show();

		} catch (Exception e) {
		}

	}


	/* Runs the fight request on a background thread */
	private void fightInBackground(long gangId, int fight) {
		// The fight runs on a new thread so that the blocking request does not hold the UI thread;
		// a failure to start it is swallowed.
		try {
			Thread timerThread = new WarTimedThread(this, gangId, fight);
			timerThread.start();
		} catch (Exception e) {
		}
	}

	/**
	 * Merges one fight result into GameState.currentGangNew. Fight type 3 also adds experience and
	 * updates kill and death counts. Types 2, 3 and 4 update the level data and record the
	 * target's fate. Example: at the same level with 90 of 100 level XP and 20 gained, 110 is
	 * clamped to 100. If the server level differs, the server's level XP, max XP and skill points
	 * replace the local ones, and a level-up is flagged.
	 */
	private void applyFightResult(long gangId, int fight, FightResultInfo result) {
		if (fight == 3) {
			GameState.currentGangNew.setExperiencePoints(GameState.currentGangNew.getExperiencePoints() + result.getExperienceGained());
			int myLevelDeatch = result.getDeathCount();
			int myLevelkill = result.getKillCount();
			fightOutcome = "";
			// Death is checked before kill, so a fight that raises both counters is recorded as
			// "death". The counts are compared before the new values overwrite the old ones two
			// lines below.
			if (myLevelDeatch > GameState.currentGangNew.getDeathCount())
				fightOutcome = "death";
			else {
				if (myLevelkill > GameState.currentGangNew.getKillCount())
					fightOutcome = "kill";
			}
			GameState.currentGangNew.setDeathCount(myLevelDeatch);
			GameState.currentGangNew.setKillCount(myLevelkill);
		}

		if (fight == 2 || fight == 3 || fight == 4) {
			int level = result.getGangLevel();
			if (GameState.currentGangNew.getLevel() == level) {
				int xp = GameState.currentGangNew.getLevelExperience() + result.getExperienceGained();
				if (xp > GameState.currentGangNew.getLevelMaxExperience()) {
					xp = GameState.currentGangNew.getLevelMaxExperience();
				}
				GameState.currentGangNew.setLevelExperience(xp);
			} else {
				int xp = result.getLevelExp();
				int maxxp = result.getLevelMaxExp();
				int lxp = result.getSkillPoints();
				GameState.currentGangNew.setLevel(level);
				GameState.currentGangNew.setLevelExperience(xp);
				GameState.currentGangNew.setLevelMaxExperience(maxxp);
				GameState.currentGangNew.setSkillPoints(lxp);
				needToShowLevelUp = true;
				// Marks the sync info as changed after a level change.
				GameState.syncInfo.setIsChanged(true);
			}
			int hospital = result.getIsHospitalized();
			// A hospitalized target is listed only as hospitalized, even if the result also
			// reports it dead.
			if (hospital == 1) {
				this.hospitalizedTargets.add((long) gangId);
			} else {
				int dead = result.getIsDead();
				if (dead == 1) {
					this.killedTargets.add((long) gangId);
				}
			}
		}
		GameUtils.clampVitals();
	}

	/**
	 * All four tab backgrounds are reset before v is highlighted, so exactly one tab looks
	 * selected when the lookups succeed.
	 */
	private void highlightTab(View v) {

		try {

			((RelativeLayout) rootView.findViewById(R.id.btn_event)).setBackgroundResource(R.drawable.gang_btnbg);

			((RelativeLayout) rootView.findViewById(R.id.btn_fight)).setBackgroundResource(R.drawable.gang_btnbg);
			((RelativeLayout) rootView.findViewById(R.id.btn_chat)).setBackgroundResource(R.drawable.gang_btnbg);
			((RelativeLayout) rootView.findViewById(R.id.btn_wall)).setBackgroundResource(R.drawable.gang_btnbg);
			v.setBackgroundResource(R.drawable.gang_btnbg_selected);

		} catch (Exception e) {

		}
	}

	/**
	 * Switches the body between the shared ListView, the fighter container and the "no item" text,
	 * and highlights the matching tab. Any exception, for example a null gangWarInfo, is swallowed
	 * and leaves the views as they were.
	 */
	private void showTab(View view, int tab) {
		try {

			// Reset first so that the event and fighter tabs leave messageType at -1; the wall and
			// chat branches set it again.
			messageType = -1;

			if (tab == ET) {
				setPostVisibility(View.GONE);
				List<GangMessageInfo> list = (List<GangMessageInfo>) gangWarInfo.getEventList();
				// The list height is fixed from the item count before the adapter is set; a null
				// list leaves the height unchanged.
				resizeList(list, tab);
				RelativeLayout tabEvent = (RelativeLayout) rootView.findViewById(R.id.btn_event);

				highlightTab(tabEvent);
				// An empty or null list shows the "no item" text instead of the list.
				if (list != null && list.size() > 0) {
					((ListView) rootView.findViewById(R.id.ll_list)).setVisibility(View.VISIBLE);
					((TextView) rootView.findViewById(R.id.txt_noitem)).setVisibility(View.GONE);
					((LinearLayout) rootView.findViewById(R.id.ll_fight)).setVisibility(View.GONE);
					((ListView) rootView.findViewById(R.id.ll_list)).setAdapter(new MessageAdapter(getActivity(), R.layout.event_row, list, this));

				} else {
					((ListView) rootView.findViewById(R.id.ll_list)).setVisibility(View.GONE);
					((LinearLayout) rootView.findViewById(R.id.ll_fight)).setVisibility(View.GONE);
					((TextView) rootView.findViewById(R.id.txt_noitem)).setVisibility(View.VISIBLE);
				}
			} else if (tab == FT) {
				setPostVisibility(View.GONE);
				LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.ll_fight);
				// Old children are removed so that opening the fighter tab again holds a single
				// FightersView built from the current war info.
				ll.removeAllViews();
				ll.setVisibility(View.VISIBLE);
				((ListView) rootView.findViewById(R.id.ll_list)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.txt_noitem)).setVisibility(View.GONE);
				FightersView vnv = new FightersView(context, this, gangWarInfo);
				((LinearLayout) rootView.findViewById(R.id.ll_fight)).addView(vnv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

				RelativeLayout tabFight = (RelativeLayout) rootView.findViewById(R.id.btn_fight);
				highlightTab(tabFight);
			} else if (tab == WT) {
				messageType = 0;
				setPostVisibility(View.VISIBLE);

				List<GangMessageInfo> list = (List<GangMessageInfo>) gangWarInfo.getMessagesList();
				resizeList(list, tab);
				RelativeLayout tabWall = (RelativeLayout) rootView.findViewById(R.id.btn_wall);

				highlightTab(tabWall);

				if (list != null && list.size() > 0) {
					((ListView) rootView.findViewById(R.id.ll_list)).setVisibility(View.VISIBLE);
					((TextView) rootView.findViewById(R.id.txt_noitem)).setVisibility(View.GONE);
					((LinearLayout) rootView.findViewById(R.id.ll_fight)).setVisibility(View.GONE);
					((ListView) rootView.findViewById(R.id.ll_list)).setAdapter(new GangMessageAdapter(getActivity(), R.layout.message_row, list, this));
				} else {
					((ListView) rootView.findViewById(R.id.ll_list)).setVisibility(View.GONE);
					((LinearLayout) rootView.findViewById(R.id.ll_fight)).setVisibility(View.GONE);
					((TextView) rootView.findViewById(R.id.txt_noitem)).setVisibility(View.VISIBLE);
				}

			} else if (tab == CT) {
				messageType = 1;
				setPostVisibility(View.VISIBLE);
				List<GangMessageInfo> list = (List<GangMessageInfo>) gangWarInfo.getChatMessagesList();
				resizeList(list, tab);
				RelativeLayout tabChat = (RelativeLayout) rootView.findViewById(R.id.btn_chat);
				highlightTab(tabChat);

				if (list != null && list.size() > 0) {
					((ListView) rootView.findViewById(R.id.ll_list)).setVisibility(View.VISIBLE);
					((TextView) rootView.findViewById(R.id.txt_noitem)).setVisibility(View.GONE);
					((LinearLayout) rootView.findViewById(R.id.ll_fight)).setVisibility(View.GONE);
					((ListView) rootView.findViewById(R.id.ll_list)).setAdapter(new GangMessageAdapter(getActivity(), R.layout.message_row, list, this));
				} else {
					((ListView) rootView.findViewById(R.id.ll_list)).setVisibility(View.GONE);
					((LinearLayout) rootView.findViewById(R.id.ll_fight)).setVisibility(View.GONE);
					((TextView) rootView.findViewById(R.id.txt_noitem)).setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Packs the fight numbers into string entries for FightResultDialog2 under request code 1901,
	 * which handleActivityResult answers. The extra message is the hospitalized text (with the
	 * opponent's name) or the killed text, but the user's own death overrides both.
	 */
	private void showFightResultDialog(FightResultInfo result) {

		try {

			HashMap<String, String> resultmap = new HashMap<String, String>();
			int userhealth = result.getDamageToUser();
			int powerPoints = result.getPoints();
			int targethealth = result.getDamageToTarget();
			int xp = result.getExperienceGained();
			int isHospitalized = result.getIsHospitalized();
			int isDead = result.getIsDead();
			String message = "";

			if (isHospitalized == 1) {
				message = getString(R.string.msg_fight_and_hospitalized, opppontName);
			} else if (isDead == 1)
				message = getString(R.string.msg_fight_and_killed);

			if (fightOutcome.equals("death"))
				message = getString(R.string.msg_user_died);

			String powerboost = result.isAttackboost() + "";

			resultmap.put("points", powerPoints + "");

			resultmap.put("myHealth", userhealth + "");
			resultmap.put("enemyHealth", targethealth + "");
			resultmap.put("experience", xp + "");
			resultmap.put("extraInfo", message);
			resultmap.put("powerboostattck", powerboost + "");
			// gender comes from the last target clicked in onClick and is 1 until then.
			resultmap.put("oppGender", gender + "");
			long cash = 0;
			// If reading the cash throws NumberFormatException, the cash entry becomes "0" and the
			// dialog is still built.
			try {
				cash = result.getCashGained();
				resultmap.put("cash", cash + "");
			} catch (NumberFormatException e) {
				resultmap.put("cash", "0");
			}
			resultmap.put("result", result.getResult());

			FightResultDialog2 resultDialog = new FightResultDialog2(getActivity(), this, null, resultmap, 1901);
			resultDialog.show();

		} catch (Exception e) {

		}
	}

	/**
	 * Header for a war with status 1: names plus wins and kills, the waiting label in place of
	 * both loot values, no percent and no progress bar, and a countdown to the war's start.
	 */
	private void showWarWaiting(GangGroupWarsInfo wInfo) {
		try {
			TextView txtMyGangName = (TextView) rootView.findViewById(R.id.txtMyGangName);
			txtMyGangName.setText(wInfo.getMyGangGroup().getName());
			TextView txtLooted = (TextView) rootView.findViewById(R.id.txtFirstLootedLable);
			txtLooted.setText(getString(R.string.txt_war_waiting));

			TextView txtVal = (TextView) rootView.findViewById(R.id.txtFirstLootedValue);
			txtVal.setVisibility(View.INVISIBLE);

			TextView txtWins = (TextView) rootView.findViewById(R.id.txtFirstWinsKills);
			txtWins.setText("Wins" + wInfo.getWinCountMyGang() + ", Kills " + wInfo.getKillCountMyGang());

			TextView txtOppName = (TextView) rootView.findViewById(R.id.txtOppGangName);
			txtOppName.setText(wInfo.getOpponentGangGroup().getName());

			TextView txtLootd20 = (TextView) rootView.findViewById(R.id.txtOppLootedLable);
			txtLootd20.setText(getString(R.string.txt_war_waiting));
			TextView txtLootdValue = (TextView) rootView.findViewById(R.id.txtOppLootedValue);
			txtLootdValue.setVisibility(View.INVISIBLE);

			TextView txtOppWins = (TextView) rootView.findViewById(R.id.txtOppWinsKills);
			txtOppWins.setText("Wins" + wInfo.getWinCountOppnents() + ", Kills " + wInfo.getKillCountOppnents());

			TextView txtvsLable = (TextView) rootView.findViewById(R.id.textVSLable);
			txtvsLable.setText(getString(R.string.txt_war_timer));

			TextView txtTime = (TextView) rootView.findViewById(R.id.txtPointsValue);
			txtTime.setVisibility(View.GONE);

			TextProgressBar progress = (TextProgressBar) rootView.findViewById(R.id.imgProgress);
			progress.setVisibility(View.GONE);

			TextView txtTimeLable = (TextView) rootView.findViewById(R.id.txtTimeLable);
			txtTimeLable.setText(getString(R.string.lbl_war_timer_waiting));

			TextView txtSTime = (TextView) rootView.findViewById(R.id.txtTimeValue);
			// The old countdown is cancelled before the new one starts, so two timers never write
			// to txtSTime at once.
			countdownTimer.cancelTimer();
			countdownTimer.startWarStartCountdown(this, txtSTime, wInfo);

		} catch (Exception e) {

		}
	}

	/**
	 * Checks whether the player can fight before any request is sent. Zero stamina is checked
	 * first and wins over any health warning. A non-empty warning hides the progress dialog and
	 * offers a refill; an empty one starts the fight on a background thread.
	 */
	private void attackGang(GangInfoNew fgangInfo, int fight) {
		showProgressDialog("Fighting...");

		opppontName = fgangInfo.getName();

		String healthMessage = "";
		try {
			if (GameState.currentGangNew.getCurrentStamina() == 0)
				healthMessage = getString(R.string.msg_insufficient_stamina);
			else
				healthMessage = AppUtils.getHealthWarning(getActivity());
		} catch (Exception e) {

		}

		try {

			if (!healthMessage.equals("")) {
				hideProgressDialog();
				// Health or death problems open a health RefillDialog and stamina problems a
				// stamina one. Both use request code 1902, which handleActivityResult answers.
				if (healthMessage.equals(getString(R.string.msg_insufficient_health)) || healthMessage.equals(getString(R.string.msg_user_dead))) {
					RefillDialog refillDialog = new RefillDialog(this, getActivity(), 1902, ResourceLabels.HEALTH_LABEL, 32);
					refillDialog.show();

				} else if (healthMessage.equals(getString(R.string.msg_insufficient_stamina))) {
					RefillDialog refillDialog = new RefillDialog(this, getActivity(), 1902, ResourceLabels.STAMINA_LABEL, 32);
					refillDialog.show();

				} else if (healthMessage.equals("hospitalized")) {
					// Being hospitalized, or a dead fighter, gets the single-button dialog (type
					// 6) with an empty message.
					showRefillDialog(6, "", null);
				} else if (healthMessage.equals("fighterdead")) {
					showRefillDialog(6, "", null);
				}

			} else {
				fightInBackground(fgangInfo.getId(), fight);
			}

		} catch (Exception e) {

		}

	}

	/**
	 * A plain message dialog whose OK button dismisses it. With retry false only OK shows; with
	 * retry true a Cancel button with its own dismiss listener is added.
	 */
	private void showInfoDialog(String message, boolean retry) {

		Dialog dialog;
		try {
			dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setContentView(R.layout.custom_alert_dialog);

			((TextView) dialog.findViewById(R.id.txtTitle)).setText(getString(R.string.dialog_title) + "");

			((TextView) dialog.findViewById(R.id.txtMessage)).setText(message + "");

			((Button) dialog.findViewById(R.id.btnOk)).setText(getString(R.string.txt_ok));
			((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new DismissOnClickListener(this, dialog));
			if (!retry) {
				((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.GONE);
				((Button) dialog.findViewById(R.id.btnOk)).setText(getString(R.string.txt_ok));
			} else {
				((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.VISIBLE);
				((Button) dialog.findViewById(R.id.btnCancel)).setText(getString(R.string.txt_cancel));
				((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new DismissOnClickListenerAlt(this, dialog));
			}
			dialog.show();

		} catch (Exception e) {

		}

	}

	/**
	 * Sets the ListView height to one fixed row height times the item count, so the list can sit
	 * inside scrolling content. Example: 5 chat messages at 180 dp each give dpToPx(180) × 5
	 * pixels. showTab calls it only for the event, wall and chat tabs.
	 */
	private void resizeList(List list, int tab) {
		if (list != null) {

			int heightOfList = 0;
			int s = list.size();

			if (tab == ET)
				heightOfList = AppUtils.dpToPx(80, context) * s;
			else if (tab == FT)
				heightOfList = AppUtils.dpToPx(360, context) * s;
			else if (tab == WT)
				heightOfList = AppUtils.dpToPx(180, context) * s;
			else if (tab == CT)
				heightOfList = AppUtils.dpToPx(180, context) * s;

			((ListView) rootView.findViewById(R.id.ll_list)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightOfList));
			Log.e("setHeightOfVisitNeighborhood", "heightOfList = " + heightOfList);

		}
	}

	/* War Load */
	private void loadWarPage(boolean askForMoreInfo) {

		// context.getString needs a non-null context; onCreateView sets context from the activity
		// when the no-argument constructor was used.
		showProgressDialog(context.getString(R.string.msg_load_war) + "...");
		Thread t = new WarPostThread(this);
		t.start();
	}

	private void postMessageAsync(double groupId, String message, int messageType) {
		// The dialog text is "Sending..." only if no progress dialog is already showing, since an
		// existing one keeps its message.
		showProgressDialog("Sending...");
		WarApplyStatsThread t2 = new WarApplyStatsThread(this, groupId, message, messageType);
		t2.start();

	}

	/**
	 * Blocking fight request against warId. On success it clears the sent health delta, parses the
	 * fight result and new war figures, copies gang stats and consumable counts, and applies the
	 * result as fight type 3. On failure fightResult becomes null, the reply's health is kept if
	 * present, and the reply text is toasted. The progress dialog is hidden on every path.
	 */
	final void performNeighbourhoodFight(long targetId, int fight) {

		String response = "";
		try {
			HashMap<String, String> requestparam = new HashMap<String, String>();
			requestparam.put("gangId", "" + GameState.currentGangNew.getId());
			requestparam.put("targetId", "" + targetId);
			// The pending health delta and current stamina travel with the request; the delta is
			// reset to 0 only after a success, so a failed attempt sends it again next time.
			requestparam.put("healthDelta", "" + GameState.syncInfo.getHealthDelta());
			requestparam.put("currentStamina", "" + GameState.currentGangNew.getCurrentStamina());
			requestparam.put("WarId", "" + gangWarInfo.getWarId());

			String pageName = GameState.serverUrl + "dofightForNeighbourhood.aspx";
			requestparam.put("PageName", pageName);

			response = NewConnectionManager.sendRequest(requestparam);

			if (response != null && !response.equals("")) {
				try {
					UpdateResponse update = new UpdateResponse();
					ResponseStatus uRes = null;

					uRes = update.getResponseStatus(response);
					if (uRes.getStatus().equalsIgnoreCase("success")) {
						GameState.syncInfo.setHealthDelta(0);
						fightResult = update.getFightResultInfo(response);

						updatedWarInfo = update.getGangGroupWarsInfo(response);

						updateStats(fightResult.getGangInfo());

						// Consumable counts are applied before applyFightResult, which clamps the
						// vitals last.
						applyConsumableUsage(fightResult);

						applyFightResult(targetId, 3, fightResult);
					} else {
						fightResult = null;
						try {
							GangInfoNew g = update.getGangInfo(response);
							if (g != null) {
								GameState.currentGangNew.setCurrentHealth(g.getCurrentHealth());

							}
						} catch (Exception e) {

						}
						String hidString = uRes.getInfo().get(1);
						showToast(hidString, getActivity());
					}

				} catch (Exception e) {

				}
			} else {
				fightResult = null;
			}
			hideProgressDialog();

		} catch (Exception e) {
			fightResult = null;
			hideProgressDialog();
		}
	}

	/**
	 * Copies consumable counts from a fight result into the player's weapon list, then passes that
	 * list back under the two consumable category keys. A category whose list is null in the
	 * result stays cached and feeds no counts. Weapons missing from the result keep their counts.
	 * Nothing happens when the category map is null.
	 */
	private void applyConsumableUsage(FightResultInfo result) {
		try {
			if (GameState.weaponsByCategory != null) {
				List<WeaponInfo> myWeaponsList = new ArrayList<WeaponInfo>();
				List<WeaponInfo> newList = new ArrayList<WeaponInfo>();

				if (result.getConsumableAttackers() != null) {
					GameState.weaponsByCategory.remove("consumableAttackers");
					newList.addAll(result.getConsumableAttackers());

				}
				if (result.getConsumableDefencers() != null) {
					GameState.weaponsByCategory.remove("consumableDefencers");
					newList.addAll(result.getConsumableDefencers());

				}
				myWeaponsList = GameState.currentGangNew.getWeaponsList();

				for (int i = 0; i < myWeaponsList.size(); i++) {
					for (int j = 0; j < newList.size(); j++) {
						// Ids are compared with ==, and the first matching entry wins because of
						// the break.
						if (myWeaponsList.get(i).getId() == newList.get(j).getId()) {
							myWeaponsList.get(i).setCount(newList.get(j).getCount());
							break;
						}
					}

				}

				GameUtils.storeWeaponsByType(myWeaponsList, "consumableAttackers", 10);
				GameUtils.storeWeaponsByType(myWeaponsList, "consumableDefencers", 11);
				useConsumableAttackers();
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Header for a war with status 2: names, looted coins for both sides, wins and kills, the
	 * percent text and progress bar from getMyProgressbarPoints, and a countdown to the war's end.
	 */
	private void showWarStarted(GangGroupWarsInfo wInfo) {
		try {
			TextView txtMyGangName = (TextView) rootView.findViewById(R.id.txtMyGangName);
			txtMyGangName.setText(wInfo.getMyGangGroup().getName());

			TextView txtLooted = (TextView) rootView.findViewById(R.id.txtFirstLootedLable);
			txtLooted.setText(getString(R.string.txt_war_looted));

			TextView valLooted = (TextView) rootView.findViewById(R.id.txtFirstLootedValue);
			valLooted.setText(wInfo.getCoinGainedMyGang() + "");
			valLooted.setVisibility(View.VISIBLE);

			TextView txtWins = (TextView) rootView.findViewById(R.id.txtFirstWinsKills);
			txtWins.setText("Wins" + wInfo.getWinCountMyGang() + ", Kills " + wInfo.getKillCountMyGang());

			TextView txtOppName = (TextView) rootView.findViewById(R.id.txtOppGangName);
			txtOppName.setText(wInfo.getOpponentGangGroup().getName());

			TextView txtLootd20 = (TextView) rootView.findViewById(R.id.txtOppLootedLable);
			txtLootd20.setText(getString(R.string.txt_war_looted));
			TextView txtLootdValue = (TextView) rootView.findViewById(R.id.txtOppLootedValue);
			txtLootdValue.setText(wInfo.getCoinGainedOppnents() + "");
			txtLootdValue.setVisibility(View.VISIBLE);

			TextView txtOppWins = (TextView) rootView.findViewById(R.id.txtOppWinsKills);
			txtOppWins.setText("Wins" + wInfo.getWinCountOppnents() + ", Kills " + wInfo.getKillCountOppnents());

			TextView txtvsLable = (TextView) rootView.findViewById(R.id.textVSLable);
			txtvsLable.setText(getString(R.string.lbl_war_vs));

			TextView txtTime = (TextView) rootView.findViewById(R.id.txtPointsValue);

			txtTime.setVisibility(View.VISIBLE);
			txtTime.setText(wInfo.getMyProgressbarPoints() + "%");

			TextProgressBar progress = (TextProgressBar) rootView.findViewById(R.id.imgProgress);
			progress.setVisibility(View.VISIBLE);
			updateProgressBar(wInfo.getMyProgressbarPoints(), progress);

			TextView txtTimeLable = (TextView) rootView.findViewById(R.id.txtTimeLable);
			txtTimeLable.setText(getString(R.string.lbl_war_timer_start));

			TextView txtSTime = (TextView) rootView.findViewById(R.id.txtTimeValue);
			countdownTimer.cancelTimer();
			countdownTimer.startWarCompleteCountdown(this, txtSTime, wInfo);

		} catch (Exception e) {

		}

	}

	/**
	 * Redraws only the figures that change during a fight (loot, wins, kills, percent and bar) and
	 * restarts the end countdown. The names and labels stay as showWarStarted set them. A null
	 * wInfo throws inside the try and leaves the header untouched.
	 */
	private void showWarProgress(GangGroupWarsInfo wInfo) {

		try {

			TextView valLooted = (TextView) rootView.findViewById(R.id.txtFirstLootedValue);
			valLooted.setText(wInfo.getCoinGainedMyGang() + "");
			valLooted.setVisibility(View.VISIBLE);

			TextView txtWins = (TextView) rootView.findViewById(R.id.txtFirstWinsKills);
			txtWins.setText("Wins" + wInfo.getWinCountMyGang() + ", Kills " + wInfo.getKillCountMyGang());

			TextView txtLootdValue = (TextView) rootView.findViewById(R.id.txtOppLootedValue);
			txtLootdValue.setText(wInfo.getCoinGainedOppnents() + "");
			txtLootdValue.setVisibility(View.VISIBLE);

			TextView txtOppWins = (TextView) rootView.findViewById(R.id.txtOppWinsKills);
			txtOppWins.setText("Wins" + wInfo.getWinCountOppnents() + ", Kills " + wInfo.getKillCountOppnents());

			TextView txtTime = (TextView) rootView.findViewById(R.id.txtPointsValue);

			txtTime.setVisibility(View.VISIBLE);
			txtTime.setText(wInfo.getMyProgressbarPoints() + "%");

			TextProgressBar progress = (TextProgressBar) rootView.findViewById(R.id.imgProgress);
			progress.setVisibility(View.VISIBLE);

			updateProgressBar(wInfo.getMyProgressbarPoints(), progress);

			TextView txtSTime = (TextView) rootView.findViewById(R.id.txtTimeValue);

			countdownTimer.cancelTimer();
			countdownTimer.startWarCompleteCountdown(this, txtSTime, wInfo);

		} catch (Exception e) {
		}

	}

	/**
	 * Clears the selection listener, sets a transparent cache colour hint and asks the list to
	 * take focus.
	 */
	private void setupListView() {
		((ListView) rootView.findViewById(R.id.ll_list)).setOnItemSelectedListener(null);
		((ListView) rootView.findViewById(R.id.ll_list)).setCacheColorHint(0);
		((ListView) rootView.findViewById(R.id.ll_list)).requestFocus(0);
	}

	/**
	 * Hides the progress dialog, then draws by status: 1 gives the waiting header and 2 the
	 * started header, both followed by the fighter tab. Any other status leaves the screen as it
	 * is. A null war info shows the load-failed dialog.
	 */
	final void refreshWarView() {
		hideProgressDialog();

		if (gangWarInfo != null) {
			if (gangWarInfo.getStatus() == 1) {
				showWarWaiting(gangWarInfo);
				showTab(rootView, FT);
			} else if (gangWarInfo.getStatus() == 2) {
				showWarStarted(gangWarInfo);
				showTab(rootView, FT);

			}
		} else
			showLoadFailed();
	}

	private void showLoadFailed() {
		showInfoDialog(getString(R.string.msg_load_war_failed), false);
	}

	/**
	 * Every tab button and the post button share this fragment's onClick.
	 */
	private void bindTabListeners() {
		try {
			((RelativeLayout) rootView.findViewById(R.id.btn_event)).setOnClickListener(this);
			((RelativeLayout) rootView.findViewById(R.id.btn_fight)).setOnClickListener(this);
			((RelativeLayout) rootView.findViewById(R.id.btn_wall)).setOnClickListener(this);
			((RelativeLayout) rootView.findViewById(R.id.btn_chat)).setOnClickListener(this);
			((Button) rootView.findViewById(R.id.btnPostComment)).setOnClickListener(this);
		} catch (Exception ex) {
		}
	}

	/**
	 * Updates the dashboard health text even after a failed fight. Only when fightResult is
	 * non-null does it redraw the war header from updatedWarInfo, open the result dialog and
	 * refresh the experience bar, cash and respect. A null formatted cash value is shown as "0".
	 */
	final void refreshAfterFight() {
		try {
			((DashBoard) getActivity()).currentHealthText.setText(GameState.currentGangNew.getCurrentHealth() + "");
		} catch (Exception e) {

		}

		try {
			if (fightResult != null) {
				showWarProgress(updatedWarInfo);
				showFightResultDialog(fightResult);
				AppUtils.updateExperienceBar();
				String cash = GameUtils.formatCurrency(GameState.currentGangNew.getCashInHand());
				if (cash == null) {
					cash = "0";
				}
				((DashBoard) getActivity()).cashText.setText(cash);
				((DashBoard) getActivity()).respectText.setText(GameState.currentGangNew.getRespectPoints() + "");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Removes this fragment first, then asks DashBoard for the next screen with a levelUp extra
	 * set to true.
	 */
	private void showLevelUp() {
		dismissFragment();
		Intent intenet = new Intent();
		intenet.putExtra("levelUp", true);
		((DashBoard) getActivity()).setScreenNoWithIntent(32, 3, intenet);
	}

	/**
	 * Each of the four refill openers removes this fragment, then asks DashBoard to switch
	 * screens, swallowing any failure.
	 */
	final void openRefillGodfather() {
		try {
			dismissFragment();
			((DashBoard) getActivity()).setScreenNoAndSync(32, 11);
		} catch (Exception e) {
		}

	}

	private void openRefillHospital() {
		try {
			dismissFragment();
			((DashBoard) getActivity()).setScreenNoAndSync(32, 26);
		} catch (Exception e) {
		}

	}

	private void openRefillJob() {

		try {
			dismissFragment();
			((DashBoard) getActivity()).setScreenNoAndSync(32, 12);
		} catch (Exception e) {
		}
	}

	private void openRefillBusiness() {
		try {
			dismissFragment();
			Intent intenet = new Intent();
			((DashBoard) getActivity()).setScreenNoWithIntent(32, 36, intenet);
		} catch (Exception e) {
		}

	}

	/**
	 * Stores the current count of each consumable attacker weapon.
	 **/

	private void useConsumableAttackers() {

		try {
			// Reads the consumable attackers that applyConsumableUsage just stored; a missing
			// category does nothing.
			List<WeaponInfo> job_weapons = GameState.weaponsByCategory.get("consumableAttackers");
			if (job_weapons != null) {
				for (int i = 0; i < job_weapons.size(); i++) {
					GameUtils.setJobWeaponCount(job_weapons.get(i), job_weapons.get(i).getCount());
				}
			}

		} catch (Exception e) {
			return;
		}

	}

	/* War result request */
	final void loadWarResult() {

		// Blocking request for the war result. On a "Success" status the war history is stored in
		// GameState.gangWarsHistory and the reply's energy, health, stamina and experience replace
		// the local values. A GWException leaves response as "", which skips all parsing.
		String response = "";
		try {

			HashMap<String, String> requestparam = new HashMap<String, String>();

			requestparam.put("gangId", "" + GameState.currentGangNew.getId());
			requestparam.put("warId", "" + gangWarInfo.getWarId());
			requestparam.put("viewState", "1");

			String pageName = GameState.serverUrl + "getNeighborhoodWarResult.aspx";

			requestparam.put("PageName", pageName);
			response = NewConnectionManager.sendRequest(requestparam);
		} catch (GWException e) {
		}

		if (!response.equals("")) {

			UpdateResponse update = new UpdateResponse();

			responseStatus = update.getResponseStatus(response);
			// Both the parsed status and its status text must be non-null before they are
			// compared; a non-success status changes nothing.
			if ((responseStatus != null) && (responseStatus.status != null)) {

				if (responseStatus.status.equalsIgnoreCase("Success")) {

					GameState.gangWarsHistory = update.getGangGroupWarsHistoryInfo(response);

					GangInfoNew g = update.getGangInfo(response);
					if (g != null) {
						GameState.currentGangNew.setCurrentEnergy(g.getCurrentEnergy());
						GameState.currentGangNew.setCurrentHealth(g.getCurrentHealth());
						GameState.currentGangNew.setCurrentStamina(g.getCurrentStamina());
						GameState.currentGangNew.setExperiencePoints(g.getExperiencePoints());
					}

				} else {

				}

			}
		}
	}

	/**
	 * Hides the progress dialog and removes this fragment before any navigation. With a stored
	 * history it marks the session inactive and opens the history screen from sourceTab; otherwise
	 * it toasts that the result could not load and returns to sourceTab.
	 */
	final void finishWar() {
		hideProgressDialog();
		dismissFragment();

		if (GameState.gangWarsHistory != null) {
			try {
				// This isSessionActive flag belongs to the GameState class of the common package,
				// not the one imported at the top.
				com.zenlenix.gangwars2.common.GameState.isSessionActive = false;
				((DashBoard) getActivity()).setScreenNoAndSync(sourceTab, 33);
			} catch (Exception e) {

			}

		} else {
			String message = "War finish but could not load. Please try again.";
			showToast(message, getActivity());

			Intent intenet = new Intent();
			((DashBoard) getActivity()).setScreenAndSync(sourceTab);
		}

	}

	/**
	 * Hides the progress dialog and redraws the tab last chosen in onClick.
	 */
	final void reloadWarTab() {

		hideProgressDialog();
		showTab(rootView, selectedTab);
	}

	/**
	 * The removal is committed, which schedules it, so getActivity() still returns the activity
	 * for the navigation calls that follow.
	 */
	private void dismissFragment() {
		getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
	}

	/**
	 * Cancels any running countdown; a failure while cancelling is swallowed.
	 */
	final void stopTimer() {
		try {
			if (countdownTimer != null)
				countdownTimer.cancelTimer();
		} catch (Exception ex) {

		}
	}

	/**
	 * Sets the status to 2, the value refreshWarView draws with showWarStarted, and starts a
	 * reload.
	 */
	public void markWarEnded() {
		gangWarInfo.setStatus(2);
		loadWarPage(false);

	}

	/**
	 * Code 1901 comes from the fight result dialog and 1902 from the refill dialogs. With 1901 a
	 * pending level-up wins and is cleared; otherwise, if the last fight's points fall within the
	 * inclusive range LevelRange.maxLevel to LevelRange.minLevel, a redraw is posted. A null
	 * fightResult throws there and is swallowed.
	 */
	@Override
	public void handleActivityResult(int requestCode, int responseCode, Intent data) {

		if (requestCode == 1901) {
			if (needToShowLevelUp) {
				showLevelUp();
				needToShowLevelUp = false;
			} else {

				try {
					if (LevelRange.maxLevel <= fightResult.getPoints() && fightResult.getPoints() <= LevelRange.minLevel)
					{
						Handler handler = new Handler();
						handler.post(new WarRedrawRunnable(this));
					}
				} catch (Exception e) {

				}

			}
		}
		if (requestCode == 1902) {

			if (responseCode == Activity.RESULT_OK) {

				try {
					// The action extra is checked first; only the refill-pack action also looks at
					// the status extra to pick the health pack (key "14") or the stamina pack (key
					// "13"). Missing extras throw and are swallowed, so nothing happens.
					Bundle bundle = data.getExtras();
					String flag = bundle.getString("status");
					String source = bundle.getString("action");
					if (source.equalsIgnoreCase("btnRefillGodfather"))
						openRefillGodfather();
					else if (source.equalsIgnoreCase("btnRefillHospital"))
						openRefillHospital();
					else if (source.equalsIgnoreCase("btnRefillJob"))
						openRefillJob();
					else if (source.equalsIgnoreCase("btnRefillBusiness"))
						openRefillBusiness();
					else if (flag.equalsIgnoreCase(ResourceLabels.HEALTH_LABEL) && source.equalsIgnoreCase("btnRefillPack")) {

						GameUtils.useHealthPack(GameState.powerUpPacks.get("14"));
					} else if (flag.equalsIgnoreCase(ResourceLabels.STAMINA_LABEL) && source.equalsIgnoreCase("btnRefillPack")) {

						GameUtils.useStaminaPack(GameState.powerUpPacks.get("13"));
					}

				} catch (Exception e) {
				}

			}
		}
	}

	/**
	 * Copies respect, health, energy, stamina, cash and gang size from the server's gang record
	 * into the current gang; a null record is only logged.
	 */
	public void updateStats(GangInfoNew gang) {
		try {
			if (gang == null)
				Log.i("WarFragment", "updateStats gang= null");
			else {
				GameState.currentGangNew.setRespectPoints(gang.getRespectPoints());
				GameState.currentGangNew.setCurrentHealth(gang.getCurrentHealth());
				GameState.currentGangNew.setCurrentEnergy(gang.getCurrentEnergy());
				GameState.currentGangNew.setCurrentStamina(gang.getCurrentStamina());
				GameState.currentGangNew.setCashInHand(gang.getCashInHand());
				GameState.currentGangNew.setGangSize(gang.getGangSize());
			}

		} catch (Exception ex) {
		}

	}

	/**
	 * The message is set only when a new dialog is created. If one already exists it is shown
	 * again with its old text, so calling this with "Fighting..." while "Loading..." is up still
	 * shows "Loading...".
	 */
	public void showProgressDialog(String message) {
		try {

			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(message);
				progressDialog.setIndeterminate(true);
				if (!progressDialog.isShowing())
					progressDialog.show();
			} else {
				if (!progressDialog.isShowing())
					progressDialog.show();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * The toast is posted to mainHandler, created with the fragment, so background threads can
	 * call this; the given context is passed to the runnable.
	 */
	public void showToast(String msg, Context context) {
		try {
			mainHandler.post(new WarToastRunnable(this, context, msg));

		} catch (Exception ex) {
		}
	}

	/**
	 * Shows a dialog the user cannot cancel, then starts the loading thread.
	 */
	public void loadWarData() {
		showBlockingProgress("Loading...");
		Thread t = new WarOpenThread(this);
		t.start();

	}

	/**
	 * Same as showProgressDialog, but a newly created dialog is not cancelable; a dialog that
	 * already exists keeps its own settings and message.
	 */
	public void showBlockingProgress(String message) {
		try {

			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(message);
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
				if (!progressDialog.isShowing())
					progressDialog.show();
			} else {
				if (!progressDialog.isShowing())
					progressDialog.show();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Setting the field to null makes the next show call build a new dialog with its own message.
	 */
	public void hideProgressDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Tab clicks record selectedTab and redraw, and the post button sends the typed text with the
	 * current messageType. Every click then reaches the tag check: a GangInfoNew tag starts an
	 * attack of type 3. A null tag does nothing, and a tag of another type throws and is only
	 * logged.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_event) {
			// ET = 1;FT = 2;WT = 3;CT = 4;
			selectedTab = ET;
			showTab(rootView, ET);
		} else if (v.getId() == R.id.btn_fight) {
			selectedTab = FT;
			showTab(rootView, FT);
		} else if (v.getId() == R.id.btn_wall) {
			selectedTab = WT;
			showTab(rootView, WT);
		} else if (v.getId() == R.id.btn_chat) {
			selectedTab = CT;
			showTab(rootView, CT);
		} else if (v.getId() == R.id.btnPostComment) {

			String postMessage = ((EditText) rootView.findViewById(R.id.editTextWallMessage)).getText().toString();
			// An empty entry is refused with a toast and no request is sent.
			if (postMessage == null || postMessage.equals("")) {
				String message = "Please enter message to post";
				showToast(message, getActivity());
			} else {
				postMessageAsync(GameState.currentGangNew.getGangGroupId(), postMessage, messageType);
			}
		}

		try {
			GangInfoNew fgangInfo = (GangInfoNew) v.getTag();
			if (fgangInfo != null) {
				// The target's gender is kept for the "oppGender" entry of the result dialog.
				gender = fgangInfo.getGender();
				attackGang(fgangInfo, 3);
			}
		} catch (Exception ex) {
			Log.d("WarFragment", "ClickEvent");

		}
	}

	/**
	 * Default opponent gender sent to the result dialog until a target is clicked.
	 */
	int gender = 1;

	/**
	 * The layout comes from LayoutProviderFactory. context falls back to the activity before any
	 * dialog needs it. The list and listeners are set up before the load starts, and the war page
	 * is loaded whether or not war info is already present. Any failure is swallowed and rootView,
	 * possibly null, is returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			AppUtils.logAndCollect(this);
			rootView = inflater.inflate(LayoutProviderFactory.getInstance().getWarFragmentLayout(), container, false);
			if (context == null) {
				context = getActivity();
			}

			setupListView();
			bindTabListeners();

			if (gangWarInfo == null)
				loadWarPage(true);
			else {
				loadWarPage(false);
			}
		} catch (Exception ex) {
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		Log.i("onDestroyView", "onDestroyView = ");
		// Cancels the countdown started on this layout's time view before the view is torn down.
		stopTimer();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Dismisses a progress dialog that may still be showing so it does not outlive the
		// fragment.
		hideProgressDialog();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		paused = true;
		super.onPause();
	}

	@Override
	public void onResume() {
		paused = false;
		super.onResume();

	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
		stopped = true;
	}

}
