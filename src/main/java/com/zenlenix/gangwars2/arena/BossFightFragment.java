/*
 * Lists the gang's bosses and runs fights against them, keeping local game state and the server in
 * step. onCreateView calls loadBossList, which starts a ReloadThread; loadBosses fetches the list
 * and fight totals into fields, and onBossesLoaded shows them through a BossListAdapter. A row
 * click picks the boss, onFightClicked checks weapons and stamina, fightOnce applies damage
 * locally, and afterFight starts a SaveThread, with fightBoss posting the result and onFightResult
 * showing the outcome or a reward dialog. handleActivityResult routes dialog results by request
 * code: 1810 buys a missing weapon, 1901 claims a reward, 1902 follows a refill choice. The
 * GameState objects, boss, fightCount, isRequesting and errorMessage are shared across these
 * steps.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.BossInfo;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.bo.SyncWeaponInfo;
import com.melviren.roleplayinggame.bo.TotalAttackDefenceInfo;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.GameLimits;
import com.zenlenix.gangwars2.common.ResourceLabels;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.BossListAdapter;
import com.zenlenix.gangwars2.views.BossViewHolder;
import com.zenlenix.gangwars2.views.ItemDialog;
import com.zenlenix.gangwars2.views.RefillDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BossFightFragment extends BaseFragment implements View.OnClickListener  {
	
	/**
	 * Inflated in onCreateView and returned from it; stays null if inflation throws.
	 */
	View view;
	/**
	 * Shared by both show methods and dismissProgress; it is reset to null on dismiss, so the next
	 * show builds a fresh dialog with the new message.
	 */
	private ProgressDialog progressDialog;
	private ListView bossList;
	private BossListAdapter adapter;
	/**
	 * Written by loadBosses and fightBoss from the server reply; onBossesLoaded reads it to decide
	 * whether the list loaded.
	 */
	ResponseStatus responseStatus;
	/**
	 * Filled by loadBosses; calculateBossDamage reads the total attack from it.
	 */
	public TotalAttackDefenceInfo attackDefenceInfo;
	/**
	 * Hits applied locally since the last successful fightBoss, which resets it to 0; afterFight
	 * counts up and onBack saves when it is above 0.
	 */
	public int fightCount;
	/**
	 * The boss being fought, set by onClick or by findActiveBossIndex when the server reports an
	 * active boss.
	 */
	private BossInfo boss = null;
	private GangInfoNew gangInfo;
	private WeaponInfo weapon = null;
	/**
	 * Empty means the last fightBoss succeeded; onFightResult shows any other value and clears it.
	 */
	private String errorMessage = "";
	/**
	 * True while fightBoss waits on the server; onClick ignores row clicks in that window.
	 */
	private boolean isRequesting;
	/**
	 * Set only by applyBossReward and cleared by onRewardClaimed after returnToDashboardLevelUp
	 * has copied it into the intent.
	 */
	private boolean levelUp = false;
	
	
	private boolean isPaused = false;
	private boolean isStopped = false;

	Context context;
	
	private int position;
	
	/**
	 * Handler() with no arguments binds to the Looper of the thread that constructs the fragment.
	 */
	final Handler handler = new Handler();
	final Handler delayHandler = new Handler();
	
	/**
	 * Time of the last accepted click, used by the debounce in onClick.
	 */
	private long lastClickTime = 0;
	
	public BossFightFragment(Context context, int position) {
		this.context = context;
		this.position = position;
	}
	
	/**
	 * With this constructor context stays null until onCreateView falls back to the activity.
	 */
	public BossFightFragment() { }
	
	
	
	final Runnable reloadRunnable = new ReloadRunnable(this);

	/**
	 * Removes this fragment, then asks DashBoard to switch to screen 21 from screen 27 and sync;
	 * any exception is swallowed.
	 */
	private void  refillProperties() {
		try {
			dismissThisFragment();
			((DashBoard)getActivity()).setScreenNoAndSync(27, 21);

		} catch (Exception e) {

		}
	}

	/**
	 * Returns only the weapons the gang holds fewer of than the boss requires, or null rather than
	 * an empty list when none are short, which onFightClicked tests for. Holding 2 of a weapon
	 * that needs 3 puts it in the result.
	 */
	private List<WeaponInfo> filterInsufficientWeapons(List<WeaponInfo> wps) {
		List<WeaponInfo> wpl = null;

		for (int i = 0; wps != null && i < wps.size(); i++) {
			if (wps.get(i).getUserWeaponCount() < wps.get(i).getCount()) {
				if (wpl == null) {
					wpl = new ArrayList<WeaponInfo>();
				}
				wpl.add(wps.get(i));
			}
		}

		return wpl;
	}

	/**
	 * Adds the boss's reward XP to the gang and grants at most one level. A level is gained only
	 * when the XP passes the level maximum strictly: at 900 of 1000 with 150 XP the sum 1050
	 * levels up, while 100 XP reaching exactly 1000 does not. A level-up adds AppUtils.maxRetries
	 * skill points and 1 respect point to both syncInfo and currentGangNew. Any exception is
	 * swallowed, keeping whatever updates ran before it.
	 */
	private void applyBossReward(BossInfo boss) {
		try {
			int xp = boss.getRewardXP();
			// Total experience after this reward, taken before the setters change it; the level-up
			// branch measures the carried-over experience from it.
			long xpt = (GameState.currentGangNew.getExperiencePoints() + xp);
			
			if (((GameState.currentGangNew.getLevelExperience() + xp)) > 
						GameState.currentGangNew.getLevelMaxExperience()) {
				levelUp = true;
			}
			
			if(levelUp)
			{
				GameState.syncInfo.setIsChanged(true);
				GameState.syncInfo.setSkillPoints(GameState.syncInfo.getSkillPoints() + AppUtils.maxRetries);
				GameState.currentGangNew.setSkillPoints(GameState.currentGangNew.getSkillPoints() + AppUtils.maxRetries);			

				GameState.syncInfo.setRespectPoints(GameState.syncInfo.getRespectPoints() + 1);
				GameState.currentGangNew.setRespectPoints(GameState.currentGangNew.getRespectPoints() + 1);			
			}
			GameState.currentGangNew.setExperiencePoints(GameState.currentGangNew.getExperiencePoints() + xp);
			GameState.currentGangNew.setLevelExperience(GameState.currentGangNew.getLevelExperience() + xp);
	
			if(levelUp)
			{
				// Both differences use the level before the increment on the next lines, so these
				// must run first. With experience for levels 5 and 6 at 1000 and 1500 and xpt at
				// 1200, nextMin is 500 and levelExperience is 200.
				int nextMin = (int)(GameUtils.getExperienceForLevel(GameState.currentGangNew.getLevel() + 1) - 
						GameUtils.getExperienceForLevel(GameState.currentGangNew.getLevel()));
				int levelExperience = (int)(xpt - 
						GameUtils.getExperienceForLevel(GameState.currentGangNew.getLevel()));
				GameState.currentGangNew.setLevel(GameState.currentGangNew.getLevel() + 1);
				GameState.currentGangNew.setLevelExperience(levelExperience);
				GameState.currentGangNew.setLevelMaxExperience(nextMin);
			}
		
		} catch (Exception ex) {}
	}

	
	final Runnable updateRunnable = new UpdateRunnable(this);
	
	final Runnable loadRunnable = new LoadRunnable(this);
	
	/**
	 * Checks the gang can afford count of the weapon, then buys it or opens a refill dialog.
	 * Weapons with a respect cost check respect only; the rest check cash, then whether income
	 * still covers upkeep with the new weapons. With income 500, upkeep 400 and weapon upkeep 60,
	 * buying 2 gives 500 - 520 < 0, so the income message is chosen. The message text picks which
	 * RefillDialog label, all with request code 1902.
	 */
	private void checkBuyWeapon(WeaponInfo weps, int count) {
		boolean canBuy = true;
		String msg = "";
		String msgIncome = "";

		if (weps.getRequiredRP() > 0) {
			if (GameState.currentGangNew.getRespectPoints() < weps.getRequiredRP() * count) {
				msg = getString(R.string.msg_insufficient_rp_weapons);
				msgIncome = "";
			}
		} else {
			if (GameState.currentGangNew.getCashInHand() < 
						weps.getBuyingAmount() * count) {
				msg = getString(R.string.msg_insufficient_cash_weapons_goto_godfather);
				msgIncome = "";
			} else if (((GameState.currentGangNew.getIncome()) - 
						     (GameState.currentGangNew.getUpkeep() + (weps.getUpkeepAmount() * count)) < 0)) {
				msgIncome = context.getString(R.string.msg_insufficient_income_goto_prop, 
						GameUtils.formatCurrency(weps.getUpkeepAmount() * count));
				msg = msgIncome;
			}
		}	

		// An empty message means every check passed.
		if (msg.equals("")) {
			canBuy = true;
		} else {
			canBuy = false;
		}

		if (!canBuy) {
			if (msg.equalsIgnoreCase(getString(R.string.msg_insufficient_rp_weapons))) {
				new RefillDialog(this, getActivity(), 1902, ResourceLabels.RESPECT_LABEL, 27).show();
				canBuy = false;
			} else if(msg.equalsIgnoreCase(getString(R.string.msg_insufficient_cash_weapons_goto_godfather))) {
				new RefillDialog(this, getActivity(), 1902, ResourceLabels.COINS_LABEL, 27).show();
				canBuy = false;
			} else if(msg.equalsIgnoreCase(msgIncome)) {
				new RefillDialog(this, getActivity(), 1902, ResourceLabels.INCOME_LABEL, 27).show();
				canBuy = false;
			} else {
				showAlertDialog(msg, false);
				canBuy = false;
			}
		}

		if (canBuy) {
			buyWeapon(weps, count);
		}
	}

	/**
	 * Records a weapon change in syncInfo's weapon-gained list, matched by id. Used counts go to
	 * the consume count; otherwise the count grows, and the purchased count too when isBought.
	 * Only the first matching entry is changed; with no match a new entry is built and passed to
	 * setWeaponGained.
	 */
	private void updateWeaponGained(WeaponInfo weps, int usedCount, boolean isUsed, boolean isBought) {
		boolean isFound = false;
		List<SyncWeaponInfo> array = GameState.syncInfo.getWeaponGained();

		for (int i = 0; i < array.size(); i++) {
			if (array.get(i).getId() == weps.getId()) {
				if (isUsed) {
					array.get(i).addToConsumeCount(usedCount);
				} else {
					array.get(i).addToCount(usedCount);
					if(isBought)
						array.get(i).addToPurchasedcoun(usedCount);
				}

				isFound = true;
				break;
			}
		}

		if (!isFound) {
			SyncWeaponInfo sinfo = new SyncWeaponInfo();
			sinfo.setId(weps.getId());
			if (isUsed) {
				sinfo.setConsumableCount(usedCount);
			} else {
				sinfo.addToCount(usedCount);
				if(isBought)
					sinfo.addToPurchasedcoun(usedCount);
			}

			GameState.syncInfo.setWeaponGained(sinfo);
		}
	}

	/**
	 * Full-screen translucent alert; with isCancel false the Cancel button is hidden, so OK is the
	 * only way out.
	 */
	private void showAlertDialog(String msg, boolean isCancel) {
		try {
			Dialog d = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			d.setContentView(R.layout.custom_alert_dialog);

			((TextView)d.findViewById(R.id.txtTitle)).setText(getString(R.string.dialog_title));
			((TextView)d.findViewById(R.id.txtMessage)).setText(msg + "");

			((Button)d.findViewById(R.id.btnOk)).setText(getString(R.string.txt_ok));
			((Button)d.findViewById(R.id.btnOk)).setOnClickListener(new CloseDialogListener(this, d));

			
			if (!isCancel) {
				((Button)d.findViewById(R.id.btnCancel)).setVisibility(View.GONE);
				((Button)d.findViewById(R.id.btnOk)).setText(getString(R.string.txt_ok));
			} else {
				((Button)d.findViewById(R.id.btnCancel)).setVisibility(View.VISIBLE);
				((Button)d.findViewById(R.id.btnCancel)).setText(getString(R.string.txt_cancel));
				((Button)d.findViewById(R.id.btnCancel)).setOnClickListener(new CancelDialogListenerB(this, d));
			}

			d.show();
			
		} catch (Exception e) {}
	}
	
	
	/**
	 * The progress dialog cannot be cancelled, so the user waits for the SaveThread; isManualStop
	 * is handed to that thread unchanged.
	 */
	private void startFightThread(boolean isManualStop) {
		this.showProgressNotCancelable(context.getString(R.string.msg_bosses_fight) + "...");
		
		Thread th = new SaveThread(this, isManualStop);
		th.start();
	}
	
	/**
	 * Damage is totalAttack × maxEnergy ÷ (totalAttack + boss defence), so attack 300 against
	 * defence 100 gives three quarters of GameLimits.maxEnergy. The result is then held between
	 * GameLimits.maxStamina and GameLimits.maxEnergy. Any exception leaves dmg at 0, which the
	 * lower bound raises to maxStamina.
	 */
	private int calculateBossDamage(BossInfo boss) {
		
		int dmg = 0;
		
		try {
			
			
			dmg = (int)((attackDefenceInfo.getTotalAttack() * GameLimits.maxEnergy)/
					(attackDefenceInfo.getTotalAttack() + boss.getDefence()));
		} catch (Exception e) {
							
		}
		
		if (dmg > GameLimits.maxEnergy) {
			dmg = GameLimits.maxEnergy;
		}
		
		if (dmg < GameLimits.maxStamina){
			dmg = GameLimits.maxStamina;		
		}
		
		return dmg;
	}

	/**
	 * Runs the trade on a TradeWeaponThread; purchaseWeapon holds the local bookkeeping for a
	 * purchase.
	 */
	private void buyWeapon(WeaponInfo weps, int count) {
		TradeWeaponThread th = new TradeWeaponThread(this, weps, count);
		th.start();
	}
	
	/**
	 * Applies a purchase to local state and marks syncInfo changed. Respect-priced weapons cost
	 * requiredRP × count respect; others cost buyingAmount × count cash, so 3 at 100 deduct 300,
	 * also subtracted from weaponCashDelta. Upkeep rises by upkeepAmount × count and the gang's
	 * income, energy, stamina and health are copied into syncInfo. The weapon is then recorded as
	 * bought and the job, boss and category weapon counts updated.
	 */
	final void purchaseWeapon(WeaponInfo weps, int count) {
		GameState.syncInfo.setIsChanged(true);

		double cashDeduct = 0;
		int rpDeduct = 0;

		if (weps.getRequiredRP() > 0) {
			rpDeduct = (weps.getRequiredRP() * count);
			GameState.syncInfo.setRespectPoints(GameState.syncInfo.getRespectPoints() - rpDeduct);

			GameState.currentGangNew.setRespectPoints(GameState.currentGangNew.getRespectPoints() - rpDeduct);
		} else {
			cashDeduct = (weps.getBuyingAmount() * count);
			GameState.syncInfo.setCashInHand(GameState.syncInfo.getCashInHand() - cashDeduct);
			
			GameState.syncInfo.setWeaponCashDelta(GameState.syncInfo.getWeaponCashDelta() - cashDeduct);

			GameState.currentGangNew.setCashInHand(GameState.currentGangNew.getCashInHand() - cashDeduct);
		}


		// Overwritten on the next line; the new upkeep is the current upkeep plus the added
		// weapons' upkeep.
		double up = GameState.currentGangNew.getUpkeep();
		up = (GameState.currentGangNew.getUpkeep() + (weps.getUpkeepAmount() * count));
		GameState.syncInfo.setUpkeep(up);
		GameState.syncInfo.setIncome(GameState.currentGangNew.getIncome());
		GameState.syncInfo.setCurrentEnergy(GameState.currentGangNew.getCurrentEnergy());
		GameState.syncInfo.setCurrentStamina(GameState.currentGangNew.getCurrentStamina());
		GameState.syncInfo.setCurrentHealth(GameState.currentGangNew.getCurrentHealth());
		GameState.currentGangNew.setUpkeep(up);

		updateWeaponGained(weps, count, false, true);

		GameUtils.updateJobWeaponCount(weps, count, true);
		GameUtils.updateBossWeapon(weps, count, true);
		GameUtils.addToCategoryWeapons(weps, count);
	}
	
	private void showError(String message) {
		showAlertDialog(message, false); 
	}

	/**
	 * Blocking request for the boss list; a GWException leaves result empty, so responseStatus and
	 * GameState.bosses keep their earlier values.
	 */
	final void loadBosses() {	
		String result = "";

		try {
			HashMap<String, String> req = new HashMap<String, String>();
			req.put("gangId", "" + GameState.currentGangNew.getId());
			req.put("PageName", GameState.serverUrl + "getBossesList.aspx");

			result = NewConnectionManager.sendRequest(req);
		} catch (GWException e) {
					
		}

		if (!result.equals("")) {
			UpdateResponse updateResp = new UpdateResponse();
			responseStatus = updateResp.getResponseStatus(result);

			if (responseStatus != null && responseStatus.status != null
					&& responseStatus.status.equalsIgnoreCase("bosses sent successfully")) {
				GameState.bosses = updateResp.getBossesList(result);
				
				attackDefenceInfo = updateResp.getTotalAttackDefenceInfo(result);

				// When a boss has status "1", findActiveBossIndex makes it the current boss and
				// the shared list is cut down to that boss alone.
				if (findActiveBossIndex() != -1) {
					updateBossInList();
				} 
			}
		}
	}

	final void onBossesLoaded() {
		dismissProgress();

		updateUserStats();

		if (responseStatus != null && responseStatus.status != null && responseStatus.status.equals("bosses sent successfully")
				&& GameState.bosses != null) {
			try {
				// The old adapter's timers are stopped before a new adapter replaces it.
				stopAdapterTimers();
				
				// only the first boss is listed when this flag is set
				if(com.zenlenix.gangwars2.common.GameState.isMusicOn){
					List<BossInfo> list= new ArrayList<BossInfo>();
					list.add(GameState.bosses.get(0));
					adapter = new BossListAdapter(context, R.layout.boss_row, list, this, this);
				}
				else{
					adapter = new BossListAdapter(context, R.layout.boss_row, GameState.bosses, this, this);
				}
				bossList.setAdapter(adapter);

			} catch (Resources.NotFoundException e) {

			} catch (Exception e) {

			}
		} else {
			showLoadBossesFailed();        
		}
	}

	/**
	 * Used when the reply is missing, has a different status, or gave no boss list.
	 */
	private void showLoadBossesFailed() {
		showAlertDialog(getString(R.string.msg_load_bosses_failed), false);
	}


	/**
	 * Refreshes the experience bar and DashBoard's cash and respect texts; a null formatted cash
	 * shows "0" and errors are only logged.
	 */
	private void updateUserStats() {
		try {
			AppUtils.updateExperienceBar();

			String cashInHand = GameUtils.formatCurrency(GameState.currentGangNew.getCashInHand());
			if (cashInHand == null){
				cashInHand = "0";
			}


			((DashBoard)getActivity()).cashText.setText(cashInHand);
			((DashBoard)getActivity()).respectText.setText(GameState.currentGangNew.getRespectPoints() + "");
		} catch (Exception e) {
			Log.e("UpdateUserStats", "Exception =" + e.getMessage());
		}
	}

	/**
	 * Checks run in order: missing weapons first, then zero stamina, so a gang lacking both is
	 * offered the weapon. Only the first missing weapon goes to ItemDialog; with no problem one
	 * hit is applied.
	 */
	private void onFightClicked() {
		String errMsg = "";
		List<WeaponInfo> weps = null;
	

		weps = filterInsufficientWeapons(boss.getRequiredWeaponsList());
		if (weps != null) {
			errMsg = getString(R.string.msg_insufficient_weapon);
		} else if (GameState.currentGangNew.getCurrentStamina() == 0) {
			errMsg = getString(R.string.msg_insufficient_stamina);
		}

		

		if (!errMsg.equals("")) {
			dismissProgress();

			if (errMsg.equals(getString(R.string.msg_insufficient_stamina))) {
				new RefillDialog(this, getActivity(), 1902,
						ResourceLabels.STAMINA_LABEL, 27).show();
			} 
			else if (weps != null) {
				// Kept so the 1810 result can confirm the bought item is this weapon.
				weapon = weps.get(0);
				showItemDialog();
			}else {
				try {
					Dialog d = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
					d.setContentView(R.layout.custom_alert_dialog);

					((TextView)d.findViewById(R.id.txtTitle)).setText(context.getString(R.string.dialog_title));
					((TextView)d.findViewById(R.id.txtMessage)).setText(errMsg);

					((Button)d.findViewById(R.id.btnOk)).setText(getString(R.string.txt_ok));
					((Button)d.findViewById(R.id.btnOk)).setOnClickListener(new DismissDialogListener(this, d));


					((Button)d.findViewById(R.id.btnCancel)).setVisibility(View.GONE);
					d.show();
				} catch (Exception e) {

				}
			}
		} else {
			fightOnce();
		}
	}


	/**
	 * Request code 1810 brings the chosen count back through handleActivityResult.
	 */
	private void showItemDialog() {
		try {
			new ItemDialog(this, context, null, weapon, 1810).show();

			dismissProgress();

		} catch (Exception ex) {

		}
	}
	
	/**
	 * Reward weapons are added in both branches; a level-up leaves for the dashboard, otherwise
	 * the boss list is reloaded.
	 */
	private void onRewardClaimed() {
		applyBossReward(boss);
		
		if (levelUp)  {
			GameUtils.addWeaponsToInventory(boss.getRewardWeaponsList());
			returnToDashboardLevelUp();
			// Cleared only now because returnToDashboardLevelUp reads it into the intent.
			levelUp = false;
		} else {
			GameUtils.addWeaponsToInventory(boss.getRewardWeaponsList());
		
			loadBossList();
		}
	}
	
	/**
	 * Puts the current levelUp flag in the intent and asks DashBoard for screen 3 from screen 27.
	 */
	private void returnToDashboardLevelUp() {
		dismissThisFragment();
		
		Intent intt = new Intent();
		intt.putExtra("levelUp", this.levelUp);
		
		((DashBoard)getActivity()).setScreenNoWithIntent(27, 3, intt);
	}

	/**
	 * Called after a refill so the stats bar and list show the new values.
	 */
	final void refreshAfterRefill() {
		updateUserStats();

		notifyAdapter();
	}

	/**
	 * Same pattern as refillProperties, with screen 20; errors are swallowed.
	 */
	private void refillRespect() {
		try {
			dismissThisFragment();
			((DashBoard)getActivity()).setScreenNoAndSync(27, 20);

		} catch (Exception ex) {}
	}
	
	/**
	 * Same pattern with screen 11.
	 */
	private void refillGodfather() {
		try {
			dismissThisFragment();
			((DashBoard)getActivity()).setScreenNoAndSync(27, 11);

		} catch (Exception ex) {

		}
	}
	
	/**
	 * Same pattern with screen 12.
	 */
	private void refillJob() {
		try {
			dismissThisFragment();
			((DashBoard)getActivity()).setScreenNoAndSync(27, 12);

		} catch (Exception ex) {

		}
	}
	
	/**
	 * FragmentTransaction.commit schedules the removal rather than running it at once, so later
	 * code in the caller still runs with the fragment attached.
	 */
	private void dismissThisFragment() {
		this.getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
	}

	

	
	/**
	 * Hits only a boss whose health is not 0, costing one stamina and lowering health by
	 * calculateBossDamage locally; health may go below 0. The server sees the hit only when the
	 * SaveThread runs.
	 */
	private void fightOnce() {
		
		if (boss.getCurrentHealth() != 0) {
			GameState.currentGangNew.setCurrentStamina(
					GameState.currentGangNew.getCurrentStamina() - 1);
			
			boss.setCurrentHealth(boss.getCurrentHealth() - calculateBossDamage(boss));
		}	
		afterFight();

	}
	
	/**
	 * Counts the hit and starts the save; the flag is true when the boss status is "0", the boss
	 * is dead, or this is the third unsaved hit.
	 */
	private void afterFight(){
		
		fightCount++;
		if ((boss.getStatus().equals("0") || shouldStopFight())) {
			startFightThread(true);
		} else {
			startFightThread(false);
		}
	}
	
	/**
	 * Checks fightCount == 3 exactly, relying on fightBoss resetting it to 0 after each successful
	 * save.
	 */
	private boolean shouldStopFight() {
		return (isBossDead() || (fightCount == 3));
	}
	
	/**
	 * Treats health of 0 or below GameLimits.STATUS_IDLE as dead, covering the negative health
	 * fightOnce can leave.
	 */
	private boolean isBossDead() {
		return ((boss.getCurrentHealth() == 0 || boss.getCurrentHealth() < GameLimits.STATUS_IDLE));
	}

	/**
	 * Posts the current stamina and boss health with status "2" for a dead boss and "1" otherwise.
	 * On a full reply the gang's stamina, health, energy and cash are taken from the server,
	 * fightCount is reset and the boss status set the same way. A missing reply, status or gang
	 * info sets errorMessage for onFightResult.
	 */
	final void fightBoss() {
		String result = "";
		errorMessage = "";
	
		isRequesting = true;
		responseStatus = null;

		try {
			HashMap<String, String> req = new HashMap<String, String>();
			req.put("gangId", "" + GameState.currentGangNew.getId());
			req.put("currentStamina", "" + GameState.currentGangNew.getCurrentStamina());
			req.put("bossId", "" + boss.getId());
			req.put("bossCurrentHealth", "" + boss.getCurrentHealth());
			req.put("status", isBossDead() ? "2" : "1");
			req.put("PageName", GameState.serverUrl + "doFightBosses.aspx");

			result = NewConnectionManager.sendRequest(req);
		} catch (GWException e) {
							
		}

		if (!result.equals("")) {
			UpdateResponse updateResp = new UpdateResponse();
			responseStatus = updateResp.getResponseStatus(result);

			gangInfo = updateResp.getGangInfo(result);
			
			if (responseStatus == null || responseStatus.status == null || gangInfo == null) {
				errorMessage = "Cannot fight with boss, please check your internet settings. ";
				// The early return skips the reset at the end, so isRequesting is cleared here.
				isRequesting = false;
				return;
			}
			
			GameState.currentGangNew.setCurrentStamina(gangInfo.getCurrentStamina());
			GameState.currentGangNew.setCurrentHealth(gangInfo.getCurrentHealth());
			GameState.currentGangNew.setCurrentEnergy(gangInfo.getCurrentEnergy());
			GameState.currentGangNew.setCashInHand(gangInfo.getCashInHand());
			

			fightCount = 0;
			
			boss.setStatus(isBossDead() ? "2" : "1");
			
			// Starts the boss's fight timer at its maximum only when none is running.
			if (boss.getFightRemainTime() == 0) {
				boss.setFightRemainTime(boss.getMaxfightTime());
			}        


			updateBossInList();
		} else {
			errorMessage = "Cannot fight with boss, please check your internet settings. ";
		}

		isRequesting = false;
	}

	/**
	 * removeAll with the list itself empties it, so the shared list ends with just the current
	 * boss. onBossesLoaded can build the adapter on this same list, so the row set shrinks once
	 * notified.
	 */
	private void updateBossInList() {
		if (GameState.bosses != null) {
			GameState.bosses.removeAll(GameState.bosses);
			GameState.bosses.add(boss);
			Log.i("removeBosses", "size = " + GameState.bosses.size());
		}
	}

	/**
	 * Returns the active boss's id, not its position, or -1 when no boss has status "1"; it also
	 * sets the boss field as a side effect.
	 */
	private int findActiveBossIndex() {
		for (int i = 0; i < GameState.bosses.size(); i++) {
			if (GameState.bosses.get(i).getStatus().equalsIgnoreCase("1")) {
				boss = GameState.bosses.get(i);
				return boss.getId();
			}
		}

		return -1;
	}

	/**
	 * A null errorMessage also counts as an error. Status "2" opens the reward dialog with request
	 * code 1901, whose result goes to onRewardClaimed.
	 */
	final void onFightResult() {
		dismissProgress();
		updateUserStats();

		if (errorMessage == null || !errorMessage.equals("")) {
			showError(errorMessage);
			errorMessage = "";
		} else {
			if (boss.getStatus().equals("1")) {
				notifyAdapter();
			} else if (boss.getStatus().equals("2")) {
				notifyAdapter(); 
				
				new BossRewardDialog(getActivity(), this, null, boss, 1901).show();
			}
		}
	}
	/**
	 * Errors, such as adapter still being null before the list loads, are swallowed.
	 */
	private void notifyAdapter() {
		try {
			adapter.notifyDataSetChanged();
		} catch (Exception ex) {}
	}

	private void stopAdapterTimers() {
		try {
			if (adapter != null) {
				adapter.stopTimer();
			}
		} catch (Exception ex) {

		}
	}
	
	
	
	/**
	 * Shows a cancelable progress dialog, then fetches the list on a ReloadThread.
	 */
	public void loadBossList(){
		showProgress(context.getString(R.string.msg_load_bosses) + "...");
		new ReloadThread(this).start();
	}
	
	/**
	 * Code 1810 needs data and RESULT_OK, and the returned itemId must match weapon before the buy
	 * goes ahead. Code 1901 claims the reward whatever the result. Code 1902 with RESULT_OK
	 * dispatches on the "action" extra; a stamina refill pack uses the "13" entry of
	 * GameState.powerUpPacks.
	 */
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1810 && data != null) {
			try {
				ItemDialog.isShowing = false;
				if (resultCode == Activity.RESULT_OK) {
					Bundle b = data.getExtras();

					int count = b.getInt("count");
					long itemId = b.getLong("itemId");

					if (weapon.getId() != itemId) {
						return;
					}
					checkBuyWeapon(weapon, count);
				}
			} catch(Exception ex) {

			}
		}

		if (requestCode == 1901) {
			onRewardClaimed();
		}

		if (requestCode == 1902 && resultCode == Activity.RESULT_OK) {
			try {
				Bundle b = data.getExtras();
				String skillType = b.getString("status");
				String key = b.getString("action");

				if (key.equalsIgnoreCase("btnRefillGodfather")) {
					refillGodfather();
				} else if (key.equalsIgnoreCase("btnRefillJob")) {
					refillJob();
				} else if (key.equalsIgnoreCase("btnRefillRP")) {
					refillRespect();
				} else if (key.equalsIgnoreCase("btnRefillProperties")) {
					refillProperties();
				} else if (skillType.equalsIgnoreCase(ResourceLabels.STAMINA_LABEL)
						&& key.equalsIgnoreCase("btnRefillPack")) {	
					GameUtils.useStaminaPack(GameState.powerUpPacks.get("13"));
				}
			} catch (Exception ee) {

			}
		}
		// The base class gets null instead of data for every request code.
		super.handleActivityResult(requestCode, resultCode, null);
	}
	
	
	
	/**
	 * An existing dialog is shown again with its old message; msg only applies when a new dialog
	 * is created.
	 */
	public void showProgress(String msg) {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(msg);
				progressDialog.setIndeterminate(true);

				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
			} else {
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
			}
		} catch (Exception e) {}
	}
	/**
	 * Unsaved hits are sent with the stop flag before leaving; with none the fragment is removed
	 * at once.
	 */
	public void onBack() {
		if (fightCount > 0) {
			startFightThread(true);
		} else {
			this.getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
		}	
	}
	/**
	 * Only a newly created dialog is made non-cancelable; an existing one from showProgress stays
	 * cancelable.
	 */
	public void showProgressNotCancelable(String msg) {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(msg);
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);

				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
			} else {
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
			}
		} catch (Exception e) {}
	}
	
	/**
	 * Nulling the field makes the next show create a new dialog.
	 */
	public void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) { }
	}
	/**
	 * Rows must carry a BossViewHolder tag; any other tag throws, which is caught and logged. The
	 * local boss shadows the field until it is copied over.
	 */
	@Override
	public void onClick(View clickedView) {

		// ignore clicks that come within 600 ms of the previous one
		 if (System.currentTimeMillis() < (lastClickTime + 600))
		{
	    	return;
	    }
		 
		 lastClickTime = System.currentTimeMillis();
		
		try {
			{
				if (!isRequesting) {
					BossInfo boss = ((BossViewHolder) clickedView.getTag()).boss;
				
					if (boss != null) {
						try {
							AppUtils.sendDesignEvent("Jobs: Boss: " + boss.getName(), 0);
						} catch (Exception e) {

						}
						
						
						this.boss = boss;
						
						onFightClicked(); 
					}
				}
			}
		} catch (Exception ex) {
			Log.d("Loc1", "ClickEvent");
		}
	}
	
	/**
	 * GameState.bosses is cleared so stale bosses are not shown before the reload; both Exception
	 * and Error are caught, so null may be returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		try {
			
			AppUtils.logAndCollect(this);
			
			if (context == null) {
				context = getActivity();
			}
			view = inflater.inflate(LayoutProviderFactory.getInstance().getBossFragmentLayout(),container,false);
			bossList =(ListView) view.findViewById(R.id.BossList);
			GameState.bosses=null;
			loadBossList();
			
			
			
		} catch (Exception e) { 
			
		} catch (Error e) { 
			
		}
		return view;
	}
	
	/**
	 * Stops the adapter's timers so they do not run after the list view is gone.
	 */
	@Override
	public void onDestroyView(){
		Log.i("onDestroyView","onDestroyView = ");
		stopAdapterTimers();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		isPaused = true;
		super.onPause();
	}

	@Override
	public void onResume() {
		isPaused = false;
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	/**
	 * The stopped flag is set after super.onStop() returns.
	 */
	@Override
	public void onStop() {
		super.onStop();	
		isStopped = true;
	}
}
