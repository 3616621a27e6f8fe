/*
 * Lists opposing gangs and runs fights against them, keeping GameState.currentGangNew in step with
 * the server. Loading goes from loadFighters to FighterLoadThread and fetchFighters, then
 * ViewRefreshTask posts refreshViews through mainHandler. A tapped gang goes to startFight, which
 * opens a refill or alert dialog when health or stamina is short, or hands off to runFightAsync.
 * sendFightRequest posts doFights.aspx and applies the reply through updatePlayerStats,
 * updateConsumables and applyFightResult. updateDashboardHealth shows the result dialog, whose
 * result returns through handleActivityResult to allow a rematch or a level-up screen.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.FightResultInfo;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.PowerUpPackInfo;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.ResourceLabels;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.FightGangAdapter;
import com.zenlenix.gangwars2.views.RefillDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists opponents, runs fights off the UI thread and folds the server's results into the shared
 * GameState.currentGangNew.
 */
public class FightFragment extends BaseFragment implements View.OnClickListener {

	View rootView;

	/**
	 * One dialog shared by showProgress and dismissProgress, created lazily on first use.
	 */
	private ProgressDialog progressDialog;
	private List<GangInfoNew> fighters;
	/**
	 * Last successful fight result; sendFightRequest clears it first, so null means the last
	 * request failed or returned nothing, and updateDashboardHealth then shows no result dialog.
	 */
	private FightResultInfo lastResult;
	/**
	 * Bound to the looper of the thread that constructs the fragment; FighterLoadThread posts
	 * refreshTask through it so the list rebuild runs there rather than on the worker.
	 */
	final Handler mainHandler = new Handler();

	/**
	 * Gang last tapped; resumeAfterDialog reuses it when the result dialog asks for a rematch.
	 */
	GangInfoNew selectedGang;
	String targetname = "";
	/**
	 * Gender of the selected gang, handed to FightResultDialog.
	 */
	int gender = 1;

	/**
	 * Target ids recorded by applyFightResult when the server marks the target hospitalized or
	 * dead.
	 */
	private List<Long> hospitalizedIds = new ArrayList<Long>();
	private List<Long> deadIds = new ArrayList<Long>();

	/**
	 * Set when a fight result moves the gang to a new level; resumeAfterDialog then opens the
	 * level-up screen instead of any rematch and clears it.
	 */
	boolean levelUpPending = false;
	/**
	 * Set to "death", "kill" or "" in applyFightResult. showFightResultDialog reads it to choose the
	 * message.
	 */
	String lastFightOutcome = "";

	final Runnable refreshTask = new ViewRefreshTask(this);

	Runnable dashboardTask = new DashboardRefreshTask(this);

	/**
	 * Used by showToast so a toast can be requested from a worker thread and still run on the
	 * thread that created the fragment.
	 */
	Handler handler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			
			AppUtils.logAndCollect(this);
			
			rootView = inflater.inflate((LayoutProviderFactory.getInstance()
					.getFightFragmentLayout()), container, false);

				((TextView) rootView.findViewById(R.id.txt_nofighter))
						.setVisibility(View.GONE);

				// In single-fighter mode the refresh button gets no listener, so tapping it does
				// nothing here.
				if (!com.zenlenix.gangwars2.common.GameState.singleFighterMode) {
					((Button) rootView.findViewById(R.id.btn_refresh))
							.setOnClickListener(this);
				}
				// A fetch starts only when no list is held yet, including after a failed fetch;
				// otherwise the kept list is redisplayed without a server call.
				if (this.fighters == null) {
					loadFighters();
				} else {
					refreshFighterList();
				}
			
		} catch (Exception e) {
		}
		return rootView;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_refresh:
			loadFighters();
			break;
		}

		// The tag lookup also runs for the refresh button: a view with no tag starts nothing, and
		// a tag of another type throws ClassCastException, which is caught.
		try {
			selectedGang = (GangInfoNew) view.getTag();
			if (selectedGang != null) {
				gender = selectedGang.getGender();
				startFight(selectedGang, 3);
			}
		} catch (Exception e) {
		}

	}

	private void runFightAsync(long fighterId, int action) {

		try {

			new PostUpdateThread(this, fighterId, action).start();

		} catch (Exception ex) {

		}

	}

	/**
	 * Handles the result of the fight result dialog. A pending level up wins over everything;
	 * otherwise result code 100 starts another fight against the same selected gang with action 3.
	 * Example: a fight that raised the level and returned 100 opens the level-up screen and does
	 * not rematch.
	 */
	private void resumeAfterDialog(int resultCode) {
		if (levelUpPending) {
			showLevelUp();
			levelUpPending = false;
		} else if (resultCode == 100) {
			if (selectedGang != null) {
				gender = selectedGang.getGender();
				startFight(selectedGang, 3);
			}
		}
	}

	/**
	 * Folds a fight result into GameState.currentGangNew. Action 3 adds the gained experience and
	 * replaces death and kill counts with the server's; actions 2, 3 and 4 update level progress
	 * and record the target's fate; every action ends with GameUtils.clampVitals.
	 */
	private void applyFightResult(long fighterId, int action,
			FightResultInfo fResult) {

		if (action == 3) {
			GameState.currentGangNew.setExperiencePoints(GameState.currentGangNew
					.getExperiencePoints() + fResult.getExperienceGained());
			int tmpDeathCount = fResult.getDeathCount(); 
			int tmpKillCount = fResult.getKillCount();
			lastFightOutcome = "";
			// The comparisons must run before the setters below overwrite the old counts; a rise
			// in deaths is checked first, so a fight that raises both counts is reported as
			// "death".
			if(tmpDeathCount > GameState.currentGangNew
					.getDeathCount()){
				lastFightOutcome = "death";
			}else if(tmpKillCount > GameState.currentGangNew
					.getKillCount()){
				lastFightOutcome = "kill";
			}
			GameState.currentGangNew
					.setDeathCount(tmpDeathCount);

			GameState.currentGangNew
					.setKillCount(tmpKillCount);

		}

		if (action == 2 || action == 3 || action == 4) {

			int newLevel = fResult.getGangLevel();

			// Same level: level experience grows by the gain but is capped at the level maximum,
			// e.g. 80 + 30 with a maximum of 100 stores 100, not 110.
			if (GameState.currentGangNew.getLevel() == newLevel) {
				int exp = GameState.currentGangNew.getLevelExperience()
						+ fResult.getExperienceGained();
				if (exp > GameState.currentGangNew.getLevelMaxExperience()) {
					exp = GameState.currentGangNew.getLevelMaxExperience();
				}
				GameState.currentGangNew.setLevelExperience(exp);

			} else {
				// Level changed: the server's level, level experience, level maximum and skill
				// points replace the local ones, and syncInfo is flagged as changed.
				int levelExperience = fResult.getLevelExp();
				int levelMaxExperience = fResult.getLevelMaxExp();
				int skillPoints = fResult.getSkillPoints();

				GameState.currentGangNew
						.setLevel(newLevel);

				GameState.currentGangNew
						.setLevelExperience(levelExperience);

				GameState.currentGangNew
						.setLevelMaxExperience(levelMaxExperience);
				GameState.currentGangNew.setSkillPoints(skillPoints);
				levelUpPending = true;
				GameState.syncInfo
						.setIsChanged(true);
			}

			
				// Hospitalized is checked before dead, so a result flagging both records the id
				// only in hospitalizedIds.
				if (fResult.getIsHospitalized() == 1) {
					hospitalizedIds.add(fighterId);
				} else if (fResult.getIsDead() == 1) {
					deadIds.add(fighterId);
				}
		

		}

		GameUtils.clampVitals();

	}

	/**
	 * Copies consumable counts from a fight result into the gang's weapon list and rebuilds both
	 * consumable categories. Each weapon takes the count of the first returned consumable with the
	 * same id; weapons with no match keep their count. Nothing runs when weaponsByCategory is
	 * null.
	 */
	private void updateConsumables(FightResultInfo fResult) {
		try {
			if (GameState.weaponsByCategory != null) {
				List<WeaponInfo> consumableAttackers = new ArrayList<WeaponInfo>();
				List<WeaponInfo> updatedConsumables = new ArrayList<WeaponInfo>();

				// A category's old entry is removed only when the result carries a list for it,
				// but both categories are rebuilt below in every case.
				if (fResult.getConsumableAttackers() != null) {
					GameState.weaponsByCategory
							.remove("consumableAttackers");
					updatedConsumables.addAll(fResult.getConsumableAttackers());
				}
				if (fResult.getConsumableDefencers() != null) {
					GameState.weaponsByCategory
							.remove("consumableDefencers");
					updatedConsumables.addAll(fResult.getConsumableDefencers());
				}

				List<WeaponInfo> totalWeapons = GameState.currentGangNew.getWeaponsList();

				for (int i = 0; i < totalWeapons.size(); i++) {
					for (int j = 0; j < updatedConsumables.size(); j++) {
						if (totalWeapons.get(i).getId() == updatedConsumables
								.get(j).getId()) {
							totalWeapons.get(i).setCount(
									updatedConsumables.get(j).getCount());
							break;
						}
					}
				}

				GameUtils.storeWeaponsByType(totalWeapons,
						"consumableAttackers",
						10);
				GameUtils.storeWeaponsByType(totalWeapons,
						"consumableDefencers",
						11);
				// Runs after the rebuild so it reads the fresh attacker counts.
				useConsumableWeapons();
			}
		} catch (Exception ex) {

		}

	}

	/**
	 * Checks stamina and health before fighting; zero stamina takes priority over any health
	 * warning, and an empty warning lets the fight go ahead through runFightAsync. The progress
	 * dialog is shown first and dismissed whenever a warning stops the fight.
	 */
	private void startFight(GangInfoNew item, int fightAction) {
		showProgress("Fighting...");
		targetname = item.getName();
		String data = "";
		try {
			if (GameState.currentGangNew.getCurrentStamina() == 0) {
				data = getString(R.string.msg_insufficient_stamina);
			} else {
				data = AppUtils.getHealthWarning(getActivity());
			}
		} catch (Exception ex) {
		}

		try {
			// Warnings are matched by exact string: health or death messages open the health
			// RefillDialog and the stamina message the stamina one, both under request code 1902
			// for handleActivityResult; "hospitalized" or "fighterdead" open an OK-only alert with
			// an empty message; any other warning shows nothing.
			if (!data.equals("")) {
				dismissProgress();
				if (data.equals(getString(R.string.msg_insufficient_health))
						|| data.equals(getString(R.string.msg_user_dead))) {
					new RefillDialog(
							this,
							getActivity(),
							1902,
							ResourceLabels.HEALTH_LABEL,
							23).show();
				} else if (data.equals(getString(R.string.msg_insufficient_stamina))) {

					new RefillDialog(
							this,
							getActivity(),
							1902,
							ResourceLabels.STAMINA_LABEL,
							23).show();

				} else if (data.equals("hospitalized")) {
					showPowerUpDialog(
							6, "",
							null);
				} else if (data.equals("fighterdead")) {
					showPowerUpDialog(
							6, "",
							null);
				}
			} else {
				runFightAsync(item.getId(), fightAction);
			}

		} catch (Exception ex) {
		}

	}



	 /**
	  * Uses one health pack to restore full health, only when health is below maximum and the pack
	  * count is non-zero. The healed amount is added to syncInfo's health delta, which
	  * sendFightRequest sends; e.g. max 100, current 60 and an existing delta of 5 store 45.
	  */
	 void refillHealth(PowerUpPackInfo hPackInfo) {
		if (GameState.currentGangNew.getCurrentHealth() < GameState.currentGangNew
				.getMaxHealth()) {
			if ((hPackInfo != null) && (hPackInfo.getPackCount() != 0)) {
				int healthDeltaFactor = GameState.currentGangNew
						.getMaxHealth()
						- GameState.currentGangNew
								.getCurrentHealth();
				int delta = healthDeltaFactor + GameState.syncInfo
						.getHealthDelta();
				GameState.syncInfo.setHealthDelta(delta);
				GameState.currentGangNew
						.setCurrentHealth(GameState.currentGangNew
								.getMaxHealth());
				hPackInfo.setPackCount(hPackInfo.getPackCount() - 1);
				GameState.syncInfo
						.setIsChanged(true);
				GameState.syncInfo
						.setUsedPowerUpPacks(GameState.powerUpPacks);
			}
		}
	}

	/**
	 * Updates the dashboard's health and stamina header, then shows either the fighter list or the
	 * no-fighter text. Separate try blocks keep a failing header update from stopping the list
	 * rebuild.
	 */
	private void refreshFighterList() {

		try {
			// Update header
			((DashBoard) getActivity()).currentHealthText.setText(""
					+ GameState.currentGangNew.getCurrentHealth());
			((DashBoard) getActivity()).currentStaminaText.setText(""
					+ GameState.currentGangNew.getCurrentStamina());
		} catch (Exception ex) {

		}

		try {
			// Update fighter List
			if (fighters != null && fighters.size() > 0) {
				((ListView) rootView.findViewById(R.id.ll_figters))
						.setVisibility(View.VISIBLE);

				((TextView) rootView.findViewById(R.id.txt_nofighter))
						.setVisibility(View.GONE);
				((ListView) rootView.findViewById(R.id.ll_figters))
						.setOnItemSelectedListener(null);

				((ListView) rootView.findViewById(R.id.ll_figters))
						.setCacheColorHint(0x0);
				((ListView) rootView.findViewById(R.id.ll_figters))
						.requestFocus(0);

				// Single-fighter mode hands the adapter a list holding only the first fighter.
				if (com.zenlenix.gangwars2.common.GameState.singleFighterMode) {

					List<GangInfoNew> tempList = new ArrayList<GangInfoNew>();
					if (fighters.size() > 0)
						tempList.add(fighters.get(0));

					((ListView) rootView.findViewById(R.id.ll_figters))
							.setAdapter(new FightGangAdapter(getActivity(),
									R.layout.inapp_list_item, tempList, this));
				} else {

					((ListView) rootView.findViewById(R.id.ll_figters))
							.setAdapter(new FightGangAdapter(getActivity(),
									R.layout.inapp_list_item, fighters, this));
				}

			} else {
				((ListView) rootView.findViewById(R.id.ll_figters))
						.setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.txt_nofighter))
						.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Posts a fight against fighterId to doFights.aspx with the pending health delta and current
	 * stamina, then applies the reply. The action argument is not sent, and the result is applied
	 * as action 3. The progress dialog is dismissed after any reply, successful or not, but not
	 * when sending throws.
	 */
	final void sendFightRequest(long fighterId, int action) {

		lastResult = null;
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("gangId", GameState.currentGangNew.getId() + "");
			params.put("targetId", fighterId + "");
			params.put("healthDelta", GameState.syncInfo.getHealthDelta() + "");
			params.put("currentStamina", GameState.currentGangNew.getCurrentStamina() + "");
			params.put("PageName", GameState.serverUrl + "doFights.aspx");
			String data = NewConnectionManager.sendRequest(params);
			if (data != null && !data.equals("")) {
				try {
					UpdateResponse parser = new UpdateResponse();

					ResponseStatus aStatus = parser.getResponseStatus(data);
					if (aStatus.getStatus().equalsIgnoreCase(
							"success")) {
						// The server has now received the accumulated health delta, so it is
						// reset; otherwise the next request would send it again.
						GameState.syncInfo
								.setHealthDelta(0);
						lastResult = parser.getFightResultInfo(data);
						// updatePlayerStats copies vitals and cash, updateConsumables the weapon
						// counts, and applyFightResult experience, level and kill and death
						// counts.
						updatePlayerStats(lastResult.getGangInfo());
						updateConsumables(lastResult);

						applyFightResult(fighterId, 3, lastResult);

					} else {
						lastResult = null;
						try {
							// A non-success reply may still carry the gang; its health and stamina
							// overwrite the local values so the next pre-fight check sees the
							// server's numbers, and the second info entry is toasted.
							GangInfoNew gInfo = parser.getGangInfo(data);
							
							if (gInfo != null) {
								GameState.currentGangNew
										.setCurrentHealth(gInfo
												.getCurrentHealth());
								GameState.currentGangNew
										.setCurrentStamina(gInfo
												.getCurrentStamina());
							}
						} catch (Exception ex) {

						}
						// ShowMessage
						showToast(aStatus.getInfo().get(1),
								getActivity());
					}

				} catch (Exception e) {

				}

			} else {
				lastResult = null;
			}
			dismissProgress();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Builds the string map FightResultDialog displays: damage to each side, experience, cash,
	 * result, attack-boost flag and an extra message. The extra message is the target's
	 * hospitalized or killed text, replaced by the player-died text when lastFightOutcome is
	 * "death". Request code 1901 routes the dialog's result to resumeAfterDialog.
	 */
	private void showFightResultDialog(FightResultInfo fightResult) {
		try {

			HashMap<String, String> resultmap = new HashMap<String, String>();

			int myHealth = fightResult.getDamageToUser();
			int enemyHealth = fightResult.getDamageToTarget();
			int experience = fightResult.getExperienceGained();
			String enemyKilledMessage = "";
			if (fightResult.getIsHospitalized() == 1) {
				enemyKilledMessage = getString(
						R.string.msg_fight_and_hospitalized, targetname);

			} else if (fightResult.getIsDead() == 1) {
				enemyKilledMessage = getString(R.string.msg_fight_and_killed);

			}
			if(lastFightOutcome.equals("death")){
				enemyKilledMessage = getString(R.string.msg_user_died);
			}

			String isPowerBoost = fightResult.isAttackboost() + "";

			resultmap.put("myHealth", myHealth + "");
			resultmap.put("enemyHealth", enemyHealth + "");
			resultmap.put("experience", experience + "");
			resultmap.put("extraInfo", enemyKilledMessage + "");
			resultmap.put("powerboostattck", isPowerBoost + "");

			try {
				long c = fightResult.getCashGained();

				resultmap.put("cash", c + "");

			} catch (NumberFormatException nfe) {
				resultmap.put("cash", "0");
			}
			resultmap.put("result", fightResult.getResult());

			new FightResultDialog(getActivity(), this,
					null, resultmap,
					1901, gender)
					.show();

		} catch (Exception ex) {

		}

	}

	/**
	 * Same rules as refillHealth but for stamina, with no delta recorded in syncInfo.
	 */
	final void refillStamina(PowerUpPackInfo sPack) {
		if (GameState.currentGangNew.getCurrentStamina() < GameState.currentGangNew
				.getMaxStamina()) {
			if ((sPack != null) && (sPack.getPackCount() != 0)) {
				GameState.currentGangNew
						.setCurrentStamina(GameState.currentGangNew
								.getMaxStamina());
				sPack.setPackCount(sPack.getPackCount() - 1);
				GameState.syncInfo
						.setIsChanged(true);
				GameState.syncInfo
						.setUsedPowerUpPacks(GameState.powerUpPacks);

			}
		}
	}

	/**
	 * Shows the progress dialog on the calling thread, then starts FighterLoadThread, which
	 * fetches and posts the list refresh.
	 */
	private void loadFighters() {
		try {
			showProgress("Loading...");

			new FighterLoadThread(this).start();
		} catch (Exception ex) {

		}
	}

	/**
	 * Requests getFights.aspx for the current gang. A GWException leaves data empty, so parsing is
	 * skipped and only the progress dialog is dismissed. Health from the reply is applied even on
	 * a non-success status; the list is replaced only on success, otherwise the second info entry
	 * is toasted and the previous list stays.
	 */
	final void fetchFighters() {
		String data = "";
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("gangId", GameState.currentGangNew.getId() + "");
			params.put("PageName", GameState.serverUrl + "getFights.aspx");

			data = NewConnectionManager.sendRequest(params);
		} catch (GWException ge) {

		}

		if (!data.equals("")) {
			try {
				UpdateResponse parser = new UpdateResponse();

				ResponseStatus aStatus = parser.getResponseStatus(data);
				try {
					GangInfoNew myGang = parser.getGangInfo(data);
					
					if (myGang != null) {
						GameState.currentGangNew
								.setCurrentHealth(myGang.getCurrentHealth());
					
					}
				} catch (Exception ex) {

				}

				if (aStatus.getStatus().equalsIgnoreCase(
						"success")) {
				

					fighters = parser.getFightersList(data);
				

				} else {
					showToast(
							aStatus.getInfo().get(1),
							getActivity());
				}

			} catch (Exception e) {

			}

		}

		dismissProgress();

	}

	final void refreshViews() {

		refreshFighterList();

	}

	/**
	 * Removes this fragment, then asks DashBoard to switch screen with an empty intent; the four
	 * open...Refill methods differ only in the second screen argument.
	 */
	final void openGodfatherRefill() {
		try{
		closeFragment();
		Intent intent = new Intent();
		((DashBoard) getActivity()).setScreenNoWithIntent(
				23, 11, intent);
		}catch(Exception ex){
			
		}
	}

	private void openHospitalRefill() {
		try{
		closeFragment();
		Intent intent = new Intent();
		((DashBoard) getActivity()).setScreenNoWithIntent(
				23, 26, intent);
		}catch(Exception ex){
			
		}
	}

	private void openJobRefill() {
		try{
		closeFragment();
		Intent intent = new Intent();
		((DashBoard) getActivity()).setScreenNoWithIntent(
				23, 12, intent);
		}catch(Exception ex){
			
		}
	}

	private void openBusinessRefill() {
		try{
		closeFragment();
		Intent intent = new Intent();
		((DashBoard) getActivity()).setScreenNoWithIntent(
				23, 36, intent);
		}catch(Exception ex){
			
		}
	}

	/**
	 * commit() schedules the removal rather than running it at once, so callers can still reach
	 * the activity right afterwards.
	 */
	private void closeFragment() {

		getActivity().getSupportFragmentManager().beginTransaction()
				.remove(this).commit();

	}

	/**
	 * Routes results from this fragment's dialogs: 1901 from the fight result dialog, 1902 from
	 * the refill dialogs. For 1902 with RESULT_OK, the "action" extra picks a refill screen, or
	 * for "btnRefillPack" the "status" extra picks the health pack keyed "14" or the stamina pack
	 * keyed "13". The superclass is always called, with null data.
	 */
	@Override
	public void handleActivityResult(int requestCode, int resultCode,
			Intent data) {

		if (requestCode == 1901) {
			resumeAfterDialog(resultCode);
		}
		if (requestCode == 1902
				&& resultCode == Activity.RESULT_OK) {
			try {

				Bundle extras = data.getExtras();

				String responseStr = extras.getString("status");
				String actionStr = extras.getString("action");

				// Screen actions are checked before pack refills, so the status extra only matters
				// when the action is btnRefillPack.
				if (actionStr.equalsIgnoreCase("btnRefillGodfather")) {
					openGodfatherRefill();
				} else if (actionStr
						.equalsIgnoreCase("btnRefillHospital")) {
					openHospitalRefill();
				} else if (actionStr
						.equalsIgnoreCase("btnRefillJob")) {
					openJobRefill();
				} else if (actionStr
						.equalsIgnoreCase("btnRefillBusiness")) {
					openBusinessRefill();
				} else if (responseStr
						.equalsIgnoreCase(ResourceLabels.HEALTH_LABEL)
						&& actionStr
								.equalsIgnoreCase("btnRefillPack")) {
					GameUtils.useHealthPack(GameState.powerUpPacks
							.get("14"));
				} else if (responseStr
						.equalsIgnoreCase(ResourceLabels.STAMINA_LABEL)
						&& actionStr
								.equalsIgnoreCase("btnRefillPack")) {
					GameUtils.useStaminaPack(GameState.powerUpPacks
							.get("13"));
				}
			} catch (Exception ex) {

			}

		}
		super.handleActivityResult(requestCode, resultCode, null);

	}

	/**
	 * Shows a full-screen alert whose OK button hands the action and pack to AlertButtonListener.
	 * Action 6 hides cancel and relabels OK, and since AlertButtonListener has no branch for 6, OK
	 * then only dismisses; other actions show a No button handled by DismissDialogListener3.
	 */
	private void showPowerUpDialog(int action, String message, PowerUpPackInfo pInfo) {
		try {

			final Dialog dialogAlert = new Dialog(getActivity(),
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialogAlert.setContentView(R.layout.custom_alert_dialog);
			((TextView) dialogAlert.findViewById(R.id.txtTitle)).setText(getString(R.string.dialog_title));
			((TextView) dialogAlert.findViewById(R.id.txtMessage)).setText(message);

			((Button) dialogAlert.findViewById(R.id.btnOk)).setText(getString(R.string.txt_yes));

			((Button) dialogAlert.findViewById(R.id.btnOk))
					.setOnClickListener(new AlertButtonListener(this,
							dialogAlert, action, pInfo));

			if (action == 6) {

				((Button) dialogAlert.findViewById(R.id.btnCancel))
						.setVisibility(View.GONE);
				((Button) dialogAlert.findViewById(R.id.btnOk)).setText(getString(R.string.txt_ok));
			} else {
				((Button) dialogAlert.findViewById(R.id.btnCancel))
						.setVisibility(View.VISIBLE);
				((Button) dialogAlert.findViewById(R.id.btnCancel)).setText(getString(R.string.txt_no));
				((Button) dialogAlert.findViewById(R.id.btnCancel))
						.setOnClickListener(new DismissDialogListener3(this,
								dialogAlert));
			}

			dialogAlert.show();

		} catch (Exception ex) {

		}
	}

	/**
	 * Passes each consumable attacker's count to GameUtils.setJobWeaponCount; a missing category
	 * does nothing.
	 */
	private void useConsumableWeapons() {

		try {

			List<WeaponInfo> cTempList = GameState.weaponsByCategory
					.get("consumableAttackers");
			if (cTempList != null) {
				for (int i = 0; i < cTempList.size(); i++) {

					GameUtils.setJobWeaponCount(cTempList.get(i), cTempList
							.get(i).getCount());
				}
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Always refreshes the health text; only when lastResult holds a successful fight does it show
	 * the result dialog and refresh the experience bar, cash and respect. A null formatted cash
	 * value is shown as "0".
	 */
	void updateDashboardHealth() {

		try {
			((DashBoard) getActivity()).currentHealthText.setText(""
					+ GameState.currentGangNew.getCurrentHealth());

		} catch (Exception ex) {

		}

		try {
			if (lastResult != null) {
				showFightResultDialog(lastResult);

				AppUtils.updateExperienceBar();
				String temp = GameUtils
						.formatCurrency(GameState.currentGangNew.getCashInHand());
				if (temp == null)
					temp = "0";
				((DashBoard) getActivity()).cashText.setText(temp);
				((DashBoard) getActivity()).respectText.setText(""
						+ GameState.currentGangNew.getRespectPoints());
			}
		} catch (Exception ex) {

		}

	}

	/**
	 * Closes this fragment and switches DashBoard to the level-up screen, marked by a true levelUp
	 * extra.
	 */
	private void showLevelUp() {
		closeFragment();
		Intent intent = new Intent();
		intent.putExtra("levelUp", true);
		((DashBoard) getActivity()).setScreenNoWithIntent(
				23, 3, intent);

	}

	/**
	 * Does nothing before showProgress has created the dialog.
	 */
	public void dismissProgress() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * Copies respect, health, energy, stamina, cash, gang size and suicide attackers from the
	 * server's gang; an exception partway, e.g. a null gang, leaves the fields already copied in
	 * place.
	 */
	public void updatePlayerStats(GangInfoNew gang) {
		try {
			GameState.currentGangNew.setRespectPoints(gang
					.getRespectPoints());
			GameState.currentGangNew
					.setCurrentHealth(gang.getCurrentHealth());
			GameState.currentGangNew
					.setCurrentEnergy(gang.getCurrentEnergy());
			GameState.currentGangNew
					.setCurrentStamina(gang
							.getCurrentStamina());
			GameState.currentGangNew
					.setCashInHand(gang.getCashInHand());

			GameState.currentGangNew.setGangSize(gang.getGangSize());

			GameState.currentGangNew.setSuicideAttackers(gang
					.getSuicideAttackers());
		} catch (Exception ex) {

		}
	}

	/**
	 * A new message replaces the old one only when the dialog is not already showing; e.g. calling
	 * with "Fighting..." while "Loading..." is visible leaves "Loading..." on screen.
	 */
	public void showProgress(String message) {

		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage(message);
				progressDialog.setIndeterminate(true);

				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
			} else {
				if (!progressDialog.isShowing()) {
					progressDialog.setMessage(message);
					progressDialog.show();
				}
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Posts to handler so the toast runs on the fragment's creating thread; fetchFighters calls
	 * this from FighterLoadThread.
	 */
	public void showToast(final String message, final Context activity) {
		try {
			handler.post(new ToastRunnable(this, activity, message));

		} catch (Exception e) {

		}
	}

}
