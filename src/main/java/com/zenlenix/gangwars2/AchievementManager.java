/*
 * Unlocks Google Play Games achievements when gang statistics reach thresholds, and asks the
 * server to grant rewards for them. Thresholds, Play Games ids and tier ids come from
 * achievementsByCategory, keyed by the five category type fields. The incremental checks
 * (checkCrossed, checkExperience, checkGangSize and the two exact job checks) unlock a single
 * entry, record its tier in the public pendingAchievement and notify the hosting screen without
 * saving. checkAll unlocks and saves every reached entry, and startSaveIfSet starts a save for any
 * tier id passed to it. A save shows a progress dialog and hands the server request to
 * AchievementSaveThread, which calls saveRewards and updates the current gang's points.
 */
package com.zenlenix.gangwars2;

import android.app.ProgressDialog;
import android.content.Context;

import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.AchievementInfo;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.utils.GameState;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.zenlenix.gangwars2.activities.ArenaController;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.activities.MyStats;

import java.util.HashMap;
import java.util.List;

public class AchievementManager {
	Context context;
	/**
	 * Tier id of the last achievement unlocked through refreshAfterUnlock, or -1 for none;
	 * saveRewards resets it to -1 once the server returns any non-empty reply, whatever its
	 * status.
	 */
	public int pendingAchievement = -1;
	GoogleApiClient apiClient;
	/**
	 * Achievement lists per category, keyed by the type values below and held by reference, not
	 * copied. Each check walks its list in stored order and reads getRequiredcount, getGoogleid
	 * and getId from the entries. A missing key yields null and the size() call then throws:
	 * checkAll, checkExperience and checkGangSize swallow that exception, while checkCrossed and
	 * the exact job checks pass it to the caller.
	 */
	HashMap<Integer, List<AchievementInfo>> achievementsByCategory;
	ProgressDialog progressDialog;
	/**
	 * Category keys into achievementsByCategory; they must match the keys the map was built with.
	 */
	int jobPerformedType = 1;
	int jobCompletedType = 2;
	int cashInHandType = 3;
	int experienceType = 4;
	int gangSizeType = 5;

	final int achievementTier01 = 10;
	final int achievementTier02 = 100;
	final int achievementTier03 = 1000;
	final int achievementTier04 = 10000;
	final int achievementTier05 = 50000;
	final int achievementTier06 = 100000;
	final int achievementTier07 = 1;
	final int achievementTier08 = 2;
	final int achievementTier09 = 5;
	final int achievementTier10 = 10;
	final int achievementTier11 = 20;
	final int achievementTier12 = 50;
	final int achievementTier13 = 0;
	final int achievementTier14 = 0;
	final int achievementTier15 = 0;
	final int achievementTier16 = 0;
	final int achievementTier17 = 0;
	final int achievementTier18 = 0;

	final String achievementCode01 = "CgkIk8WNzKcaEAIQBg";
	final String achievementCode02 = "CgkIk8WNzKcaEAIQBQ";
	final String achievementCode03 = "CgkIk8WNzKcaEAIQFA";
	final String achievementCode04 = "CgkIk8WNzKcaEAIQGQ";
	final String achievementCode05 = "CgkIk8WNzKcaEAIQHg";
	final String achievementCode06 = "CgkIk8WNzKcaEAIQIw";

	final int achievementTier19 = 10;
	final int achievementTier20 = 100;
	final int achievementTier21 = 1000;
	final int achievementTier22 = 10000;
	final int achievementTier23 = 50000;
	final int achievementTier24 = 100000;
	final int achievementTier25 = 0;
	final int achievementTier26 = 0;
	final int achievementTier27 = 0;
	final int achievementTier28 = 0;
	final int achievementTier29 = 0;
	final int achievementTier30 = 0;
	final int achievementTier31 = 5;
	final int achievementTier32 = 10;
	final int achievementTier33 = 50;
	final int achievementTier34 = 100;
	final int achievementTier35 = 550;
	final int achievementTier36 = 1000;
	final String achievementCode07 = "CgkIk8WNzKcaEAIQAQ";
	final String achievementCode08 = "CgkIk8WNzKcaEAIQEA";
	final String achievementCode09 = "CgkIk8WNzKcaEAIQFQ";
	final String achievementCode10 = "CgkIk8WNzKcaEAIQGg";
	final String achievementCode11 = "CgkIk8WNzKcaEAIQHw";
	final String achievementCode12 = "CgkIk8WNzKcaEAIQJA";

	final double achievementRatio01 = 500;
	final double achievementRatio02 = 100000;
	final double achievementRatio03 = 1000000;
	final double achievementRatio04 = 1000000000;
	final double achievementRatio05 = 1000000000000l;
	final double achievementRatio06 = 1000000000000000l;

	final int achievementTier37 = 2;
	final int achievementTier38 = 15;
	final int achievementTier39 = 20;
	final int achievementTier40 = 50;
	final int achievementTier41 = 100;
	final int achievementTier42 = 150;
	final int achievementTier43 = 0;
	final int achievementTier44 = 0;
	final int achievementTier45 = 0;
	final int achievementTier46 = 0;
	final int achievementTier47 = 0;
	final int achievementTier48 = 0;
	final String achievementCode13 = "CgkIk8WNzKcaEAIQAg";
	final String achievementCode14 = "CgkIk8WNzKcaEAIQEQ";
	final String achievementCode15 = "CgkIk8WNzKcaEAIQFg";
	final String achievementCode16 = "CgkIk8WNzKcaEAIQGw";
	final String achievementCode17 = "CgkIk8WNzKcaEAIQIA";
	final String achievementCode18 = "CgkIk8WNzKcaEAIQJQ";

	final int achievementTier49 = 1000;
	final int achievementTier50 = 7500;
	final int achievementTier51 = 15000;
	final int achievementTier52 = 30000;
	final int achievementTier53 = 60000;
	final int achievementTier54 = 120000;
	final int achievementTier55 = 250000;
	final int achievementTier56 = 500000;
	final int achievementTier57 = 1000000;
	final int achievementTier58 = 2500000;
	final int achievementTier59 = 5000000;
	final int achievementTier60 = 10000000;
	final int achievementTier61 = 25000000;
	final int achievementTier62 = 50000000;
	final int achievementTier63 = 100000000;
	final int achievementTier64 = 250000000;
	final int achievementTier65 = 500000000;
	final int achievementTier66 = 1000000000;

	final int achievementTier67 = 1;
	final int achievementTier68 = 1;
	final int achievementTier69 = 2;
	final int achievementTier70 = 3;
	final int achievementTier71 = 4;
	final int achievementTier72 = 5;
	final int achievementTier73 = 10;
	final int achievementTier74 = 15;
	final int achievementTier75 = 20;
	final int achievementTier76 = 30;
	final int achievementTier77 = 40;
	final int achievementTier78 = 50;
	final int achievementTier79 = 100;
	final int achievementTier80 = 150;
	final int achievementTier81 = 200;
	final int achievementTier82 = 300;
	final int achievementTier83 = 400;
	final int achievementTier84 = 500;
	final String achievementCode19 = "CgkIk8WNzKcaEAIQBA";
	final String achievementCode20 = "CgkIk8WNzKcaEAIQEw";
	final String achievementCode21 = "CgkIk8WNzKcaEAIQGA";
	final String achievementCode22 = "CgkIk8WNzKcaEAIQHQ";
	final String achievementCode23 = "CgkIk8WNzKcaEAIQIg";
	final String achievementCode24 = "CgkIk8WNzKcaEAIQJg";
	final String achievementCode25 = "CgkIk8WNzKcaEAIQJw";
	final String achievementCode26 = "CgkIk8WNzKcaEAIQKA";
	final String achievementCode27 = "CgkIk8WNzKcaEAIQKQ";
	final String achievementCode28 = "CgkIk8WNzKcaEAIQKg";
	final String achievementCode29 = "CgkIk8WNzKcaEAIQKw";
	final String achievementCode30 = "CgkIk8WNzKcaEAIQLA";
	final String achievementCode31 = "CgkIk8WNzKcaEAIQLQ";
	final String achievementCode32 = "CgkIk8WNzKcaEAIQLg";
	final String achievementCode33 = "CgkIk8WNzKcaEAIQLw";
	final String achievementCode34 = "CgkIk8WNzKcaEAIQMA";
	
	final int achievementTier85 = 2;
	final int achievementTier86 = 5;
	final int achievementTier87 = 10;
	final int achievementTier88 = 15;
	final int achievementTier89 = 20;
	final int achievementTier90 = 25;
	final int achievementTier91 = 50;
	final int achievementTier92 = 75;
	final int achievementTier93 = 100;
	final int achievementTier94 = 150;
	final int achievementTier95 = 200;
	final int achievementTier96 = 250;
	final int achievementTier97 = 500;
	final int achievementTier98 = 750;
	final int achievementTier99 = 1000;
	final int achievementTier100 = 1500;
	final int achievementTier101 = 2000;
	final int achievementTier102 = 2500;
	final String achievementCode35 = "CgkIk8WNzKcaEAIQMQ";
	final String achievementCode36 = "CgkIk8WNzKcaEAIQMg";
	
	final int achievementTier103 = 5;
	final int achievementTier104 = 50;
	final int achievementTier105 = 100;
	final int achievementTier106 = 500;
	final int achievementTier107 = 5000;
	final int achievementTier108 = 0;
	final int achievementTier109 = 0;
	final int achievementTier110 = 0;
	final int achievementTier111 = 0;
	final int achievementTier112 = 0;
	final String achievementCode37 = "CgkIk8WNzKcaEAIQAw";
	final String achievementCode38 = "CgkIk8WNzKcaEAIQEg";
	final String achievementCode39 = "CgkIk8WNzKcaEAIQFw";
	final String achievementCode40 = "CgkIk8WNzKcaEAIQHA";
	final String achievementCode41 = "CgkIk8WNzKcaEAIQIQ";
	final int achievementTier113 = 1;
	final int achievementTier114 = 5;
	final int achievementTier115 = 10;
	final int achievementTier116 = 30;
	final int achievementTier117 = 50;

	public AchievementManager(Context context, GoogleApiClient apiClient, HashMap<Integer, List<AchievementInfo>> data) {
		this.context = context;
		this.apiClient = apiClient;
		this.achievementsByCategory = data;
	}

	/**
	 * Fire-and-forget unlock through the Play Games client; any exception is printed and
	 * swallowed, so callers cannot tell whether the unlock happened.
	 */
	private void unlockAchievement(String achievementId) {
		try {
			Games.Achievements.unlock(apiClient, achievementId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Records the tier as pending, unlocks it and marks the shared sync info as changed, then
	 * tells the hosting screen with result code 1710. The context is cast to each screen type in
	 * turn. The cast that doesn't match throws ClassCastException, which is swallowed, so only a
	 * matching screen is called. A null context casts without error, hence the null checks.
	 */
	private void refreshAfterUnlock(String achievementId, int mytierId) {
		try {
			pendingAchievement = mytierId;
			unlockAchievement(achievementId);
			GameState.syncInfo.setIsChanged(true);
		} catch (Exception ex) {
			// If recording or unlocking throws, no screen is notified.
			return;
		}

		try {
			DashBoard dashBoard = (DashBoard) context;
			if (dashBoard != null)
				dashBoard.onInternalResult(1710, 0, null);
		} catch (Exception ex) {
		}

		try {
			ArenaController arenaController = (ArenaController) context;
			if (arenaController != null)
				arenaController.handleScreenResult(1710, 0, null);
		} catch (Exception ex) {
		}
	}

	/**
	 * Unlike refreshAfterUnlock, this leaves pendingAchievement and the screens alone and goes
	 * straight to the reward save.
	 */
	private void unlockAndSave(String achievementId, int mytierId) {
		try {
			unlockAchievement(achievementId);
			startSaveIfSet(mytierId);
		} catch (Exception ex) {

		}
	}

	/**
	 * -1 is the no-tier sentinel, the same value pendingAchievement holds when nothing is pending,
	 * so passing that field while nothing is pending starts no save.
	 */
	public void startSaveIfSet(int mytierId) {
		if (mytierId != -1)
			startSave(mytierId);
	}

	/**
	 * Shows the dialog on the calling thread before the worker starts, so it is up while the
	 * request runs; saveRewards hides it when done.
	 */
	private void startSave(int mytierId) {
		try {
			showProgress("Saving...");
			new AchievementSaveThread(this, mytierId).start();
		} catch (Exception ex) {
		}
	}

	final void saveRewards(int mytierId) {
		// Stays empty when building or sending the request throws, and the check below treats that
		// as no reply.
		String dashData = "";
		try {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("gangId", String.valueOf(GameState.currentGangNew.getId()));
			parameters.put("AchievementId", String.valueOf(mytierId));
			parameters.put("PageName", GameState.serverUrl + "updateAchievementRewards.aspx");

			dashData = NewConnectionManager.sendRequest(parameters);
		} catch (Exception ex) {

		}

		if (!dashData.equals("")) {

			try {
				// Cleared as soon as any reply arrives, before its status is read, so a failed or
				// unparsable reply also clears the pending tier.
				pendingAchievement = -1;
				UpdateResponse response = new UpdateResponse();
				// Only a success status copies the server's respect and skill points onto the
				// current gang; any other status changes nothing more, and parse errors are
				// swallowed.
				if (response.getResponseStatus(dashData).getStatus().equalsIgnoreCase("success")) {
					GangInfoNew updateResponse = null;
					updateResponse = response.getGangInfo(dashData);
					GameState.currentGangNew.setRespectPoints(updateResponse.getRespectPoints());
					GameState.currentGangNew.setSkillPoints(updateResponse.getSkillPoints());
				}
			} catch (Exception ex) {

			}

			// Both branches hide the dialog, so it closes whether or not the server answered.
			hideProgress();
		} else {
			hideProgress();
		}
	}

	/**
	 * Unlocks at most one cash-in-hand achievement crossed by adding toAdd to reach currentvalue.
	 * The old value is currentvalue minus toAdd, truncated to int. The first entry in list order
	 * whose requirement is above the old value is checked; if the new value reaches it, that entry
	 * unlocks and the loop stops, otherwise later entries are tried. Example: currentvalue 1200
	 * and toAdd 300 give an old value of 900, and an entry requiring 1000 meets 900 < 1000 and
	 * 1200 >= 1000, so it unlocks. Going from 0 to 200 past entries of 10 and 100 unlocks only the
	 * one listed first.
	 */
	public void checkCrossed(double currentvalue, double toAdd) {
		int result = (int) (currentvalue - toAdd);
		boolean isCrossed = false;
		List<AchievementInfo> achievementsByType = achievementsByCategory.get(cashInHandType);
		for (int x = 0; x < achievementsByType.size(); x++) {
			if (result < achievementsByType.get(x).getRequiredcount()) {
				if (currentvalue >= achievementsByType.get(x).getRequiredcount()) {
					isCrossed = true;
				}
				// Once isCrossed is set, the unlock and break follow at once, so the flag never
				// carries over to another entry.
				if (isCrossed) {
					refreshAfterUnlock(achievementsByType.get(x).getGoogleid(), achievementsByType.get(x).getId());
					break;
				}
			} 
		}
	}
	
	/**
	 * Unlocks and saves every entry whose requirement currentValue meets, so each call starts a
	 * dialog and a save thread for each reached entry: a value of 150 against entries of 10, 100
	 * and 1000 unlocks and saves the first two.
	 */
	private void unlockReached(List<AchievementInfo> achievementsByType, double currentValue)
	{
		for (int x = 0; x < achievementsByType.size(); x++) {
			if (currentValue >= achievementsByType.get(x).getRequiredcount()) {
				unlockAndSave(achievementsByType.get(x).getGoogleid(),
						achievementsByType.get(x).getId());
			}
		}
	}

	/**
	 * Runs unlockReached over the five categories with the current gang's totals, with experience
	 * truncated to int. One try covers all five, so an exception in one category skips the
	 * categories after it in this order.
	 */
	public void checkAll() {
		try {
			unlockReached(achievementsByCategory.get(jobPerformedType), GameState.currentGangNew.getJobPerformedCount());
			unlockReached(achievementsByCategory.get(jobCompletedType), GameState.currentGangNew.getJobCompletedCount());
			unlockReached(achievementsByCategory.get(cashInHandType), GameState.currentGangNew.getCashInHand());
			unlockReached(achievementsByCategory.get(gangSizeType), GameState.currentGangNew.getGangSize());
			unlockReached(achievementsByCategory.get(experienceType), (int) GameState.currentGangNew.getExperiencePoints());
		} catch (Exception ex) {

		}
	}

	/**
	 * Same crossing rule as checkCrossed, on integer experience, with exceptions swallowed.
	 * Example: currentvalue 105 and toAdd 10 give an old value of 95, so an entry requiring 100
	 * unlocks.
	 */
	public void checkExperience(int currentvalue, int toAdd) {
		try {

			int result = currentvalue - toAdd;
			boolean isCrossed = false;
			List<AchievementInfo> achievementsByType = achievementsByCategory.get(experienceType);
			for (int x = 0; x < achievementsByType.size(); x++) {
				if (result < achievementsByType.get(x).getRequiredcount()) {
					if (currentvalue >= achievementsByType.get(x).getRequiredcount()) {
						isCrossed = true;
					}
					if (isCrossed) {
						refreshAfterUnlock(achievementsByType.get(x).getGoogleid(), achievementsByType.get(x).getId());
						break;
					}
				} 
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Same crossing rule for gang size: growing from 9 to 12 with toAdd 3 crosses an entry
	 * requiring 10.
	 */
	public void checkGangSize(int currentvalue, int toAdd) {
		try {

			int result = currentvalue - toAdd;
			boolean isCrossed = false;
			List<AchievementInfo> achievementsByType = achievementsByCategory.get(gangSizeType);
			for (int x = 0; x < achievementsByType.size(); x++) {
				if (result < achievementsByType.get(x).getRequiredcount()) {
					if (currentvalue >= achievementsByType.get(x).getRequiredcount()) {
						isCrossed = true;
					}
					if (isCrossed) {
						refreshAfterUnlock(achievementsByType.get(x).getGoogleid(), achievementsByType.get(x).getId());
						break;
					}
				} 
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Unlocks the first job-performed entry whose requirement equals the passed count exactly; a
	 * count that steps over a threshold without landing on it unlocks nothing. Exceptions,
	 * including one from a missing category, reach the caller.
	 */
	public void checkJobPerformedExact(int toAdd) {
		List<AchievementInfo> achievementsByType = achievementsByCategory.get(jobPerformedType);
		for (int x = 0; x < achievementsByType.size(); x++) {
			if (toAdd == achievementsByType.get(x).getRequiredcount()) {
				refreshAfterUnlock(achievementsByType.get(x).getGoogleid(), achievementsByType.get(x).getId());
				break;
			}
		}
	}
	
	/**
	 * Exact-match rule as above for completed jobs: a count of 100 unlocks an entry requiring 100,
	 * while a count of 101 unlocks none.
	 */
	public void checkJobCompletedExact(int toAdd) {
		List<AchievementInfo> achievementsByType = achievementsByCategory.get(jobCompletedType);
		for (int x = 0; x < achievementsByType.size(); x++) {
			if (toAdd == achievementsByType.get(x).getRequiredcount()) {
				refreshAfterUnlock(achievementsByType.get(x).getGoogleid(), achievementsByType.get(x).getId());
				break;
			}
		}
	}

	public void showProgress(String message) {
		try {
			// The dialog is built once and reused; its message is set only on creation, so later
			// calls keep the first message.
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
	 * Dismissal keeps the instance, which the next showProgress shows again.
	 */
	public void hideProgress() {
		try {
			if (progressDialog != null)
				progressDialog.dismiss();
		} catch (Exception ex) {

		}
	}

	/**
	 * Opens the Play Games achievements screen from whichever of DashBoard or MyStats the context
	 * is, passing code as the request code; the other cast throws and is swallowed.
	 */
	public void showAchievements(int code) {
		try {
			DashBoard dashBoard = (DashBoard) context;
			if (dashBoard != null)
				dashBoard.startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient), code);
		} catch (Exception ex) {

		}
		try {
			MyStats myStats = (MyStats) context;
			if (myStats != null)
				myStats.startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient), code);
		} catch (Exception ex) {

		}
	}
}
