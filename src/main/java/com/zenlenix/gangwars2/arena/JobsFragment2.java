/*
 * Runs a jobs screen. It shows job categories from GameState in an expandable list and fetches
 * them from the server on a background thread when none are cached. When a job row is clicked, it
 * checks weapons, gang size and energy before running the job on another thread, then writes each
 * reward both to GameState.currentGangNew and to GameState.syncInfo. The fields jobInProgress,
 * jobDone, levelUp and gainedWeapon carry one job's state through the dialogs that follow it.
 * Dialog answers come back through handleActivityResult by request code, and can buy a weapon,
 * spend an energy pack or switch to another DashBoard screen. After a job, achievements are
 * checked, and a level-up or a fully mastered category removes the fragment and hands control back
 * to DashBoard.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.JobCategory;
import com.melviren.roleplayinggame.bo.JobInfo;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.bo.SyncIndivisualJobPerformed;
import com.melviren.roleplayinggame.bo.SyncJobsPerformed;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.dao.UserData;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.playhaven.android.c_2;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.DialogCancelListener;
import com.zenlenix.gangwars2.common.ResourceLabels;
import com.zenlenix.gangwars2.views.ItemDialog;
import com.zenlenix.gangwars2.views.ItemGainedDialog;
import com.zenlenix.gangwars2.views.JobListAdapter;
import com.zenlenix.gangwars2.views.RefillDialog;
import com.zenlenix.gangwars2.views.TutorialDialogView;
import com.zenlenix.gangwars2.views.TutorialJobDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class JobsFragment2 extends BaseFragment implements View.OnClickListener, ExpandableListView.OnGroupCollapseListener {
	
	/**
	 * Inflated layout; populateJobList looks up the tutorial container and the arrow image in it.
	 */
	View rootView;
	/**
	 * Shared by loading and job runs: loadJobsAsync replaces it, validateAndStartJob reuses it if
	 * one exists, and onJobsLoaded, onJobFinished and the dialog helpers dismiss it.
	 */
	private ProgressDialog progressDialog;
	private ExpandableListView jobList;
	private JobListAdapter adapter;
	final Handler handler = new Handler();
	/**
	 * Set from the clicked view's tag before the lookup in GameState, so it keeps the tag object,
	 * not the matched entry; handleAfterJob passes it to the achievement checks.
	 */
	JobInfo selectedJob;
	/**
	 * First missing weapon of the last attempted job, kept until the ItemDialog answer arrives
	 * under request code 1810.
	 */
	private WeaponInfo pendingWeapon = null;
	/**
	 * Set by runJob and checked in startJobFromView, so a click made while a job runs does
	 * nothing; onJobFinished and an OK under 1820 clear it.
	 */
	private boolean jobInProgress = false;
	/**
	 * Set by applyJobRewards when XP passes the level maximum; handleAfterJob reads it and clears
	 * it after returnWithLevelUp has copied it into the intent.
	 */
	private boolean levelUp = false;
	/**
	 * Set at the end of applyJobRewards; onJobFinished considers the drop dialog only while it is
	 * set, then clears it.
	 */
	private boolean jobDone = false;
	/**
	 * Rolled in completeJob, where null means no drop; when it is non-null, onJobFinished shows
	 * the drop dialog instead of calling handleAfterJob.
	 */
	private WeaponInfo gainedWeapon;
	private long lastClickTime=0;
	/**
	 * Once fetchJobs has run, onJobsLoaded judges responseStatus instead of starting another load.
	 */
	boolean jobsLoaded=false;
	ResponseStatus responseStatus;
	
	final Handler refreshHandler = new Handler();
	
	final Runnable applyChangesTask=new ApplyChangesRunnable(this);
	
	private ExpandableListView.OnChildClickListener childClickListener=new NoOpChildClickListener(this);

	private ExpandableListView.OnGroupClickListener groupClickListener=new JobCategoryGroupClickListener(this);

	final Runnable reloadTask=new  RefreshJobsRunnable(this);
	
	/**
	 * Posted from handleActivityResult after the drop dialog closes with OK.
	 */
	final Runnable resumeTask=new ReloadListRunnable(this);
	
	final Runnable afterJobTask= new UpdateStatusRunnable(this);
	
	Handler postHandler=new Handler();
	/**
	 * Used for dialogs, resources and the DashBoard casts; only the two-argument constructor
	 * assigns it.
	 */
	Context context;
	 public JobsFragment2(Context context,int test){
		  this.context = context; 
		 }
	  public JobsFragment2(){}


	/**
	 * Any exception while attaching TouchBlockListener to the list is ignored.
	 */
	private void attachTouchListener() {
		try{
			jobList.setOnTouchListener(new TouchBlockListener(this));
		}catch (Exception e) {
		}
	}
	
	@Override
	public void onClick(View view) {
		// Ignores clicks within 600 ms of the previous one.
		 if(System.currentTimeMillis() >= lastClickTime + 600)
		 {
			// The time is stored whenever the gap has passed, even if startJobFromView then does
			// nothing. Example: clicks at t, t+500 and t+700 ms start work at t and t+700 only.
			lastClickTime = System.currentTimeMillis();
			startJobFromView(view);
		 }
	}
	
	/**
	 * The tag is matched by id against GameState.jobCategories, so later mastery and count updates
	 * go to the entry held in game state. If no id matches, the tag object itself is used. Any
	 * exception, including a missing tag, drops the click.
	 */
	private void startJobFromView(View view) {
		try {
			if (!jobInProgress) {
				
				JobInfo selected = (JobInfo) view.getTag();
				
				AppUtils.sendDesignEvent("Jobs: Street: Category, " + selected.getCategoryId() + ": JOB, " + selected.getName(), 0);
				
				selectedJob=selected;
				if (selected != null) {
					boolean found = false;
					for (int j = 0; j < GameState.jobCategories
							.size() && !found; j++) {
						JobCategory cat = GameState.jobCategories
								.get(j);
						for (int i = 0; i < cat.getJobsList().size()
								&& !found; i++) {
							if (cat.getJobsList().get(i).getId() == selected.getId()) {
								selected = cat.getJobsList().get(i);
								found = true;
							}
						}
					}
					if(selected!=null){
						validateAndStartJob(selected);
					}
                }
				
			}
		} catch (Exception e) {
		}
	}

	
	/**
	 * Stretches the shake animation to 10 s per cycle and repeats it without end; the buy and drop
	 * dialogs stop it with clearAnimation.
	 */
	private void startShakeAnimation(ImageView image) {
		Animation  rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.shake_up_down);
		rotateAnimation.setDuration(10000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		image.setVisibility(View.VISIBLE);
		image.startAnimation(rotateAnimation);
		
		}
	
	/**
	 * Checks run in the order weapons, gang size, energy, and the first failure wins, so a job
	 * short on both weapons and energy reports weapons. The progress dialog goes up first and is
	 * dismissed on any failure; on success it stays up until onJobFinished.
	 */
	private void validateAndStartJob(JobInfo selected) {

		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(getString(
					R.string.msg_performing_job) + "...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
		}

		if (!progressDialog.isShowing()) {
			progressDialog.setMessage(getString(
					R.string.msg_performing_job) + "...");
			progressDialog.show();
		}

		// An empty message means every check passed.
		String errorMsg = "";
		List<WeaponInfo> missingWeapons = findMissingWeapons(selected);

		if (missingWeapons != null) {
			errorMsg = getString(R.string.msg_insufficient_weapon);
		} else if (GameState.currentGangNew.getGangSize() < 
				selected.getGangstersRequired()) {
			errorMsg = getString(R.string.msg_insufficient_gangmembers);
		} else if (GameState.currentGangNew
				.getCurrentEnergy() < selected.getEnergyRequired()) {
			errorMsg = getString(R.string.msg_insufficient_energy);
		}

		// The branch is picked by comparing the message text with the string resources, so each
		// branch relies on those resources being different texts.
		if (!errorMsg.equals("")) {

			try {
				if (progressDialog != null)
					progressDialog.dismiss();
			} catch (Exception e) {
			}
			if (errorMsg.equals(getString(
					R.string.msg_insufficient_energy))) {
				// Request code 1902 matches the refill branch of handleActivityResult.
				new RefillDialog(this,
						getActivity(), 1902,
						ResourceLabels.ENERGY_LABEL, 12)
						.show();

			} else if (errorMsg
					.equals(getString(
							R.string.msg_insufficient_gangmembers))) {
				new RefillDialog(this,
						getActivity(), 1902,
						ResourceLabels.GANG_MEMBERS_LABEL, 12)
						.show();
			} else {
				if (missingWeapons != null) {

					// Only the first missing weapon is offered in the buy dialog.
					pendingWeapon = missingWeapons.get(0);
					
					showBuyWeaponDialog();

				} else {

					try {

						Dialog dialog = new Dialog(
								context,
								android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
						dialog.setContentView(R.layout.custom_alert_dialog);

						TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
						txtTitle.setText(context.getString(
								R.string.dialog_title));

						TextView textView = (TextView) dialog
								.findViewById(R.id.txtMessage);
						textView.setText(
								errorMsg);

						Button btnOk = (Button) dialog
								.findViewById(R.id.btnOk);
						btnOk.setText(getString(R.string.txt_ok));
						btnOk.setOnClickListener(new DismissInfoListener(this,dialog));

						Button btnCancel = (Button) dialog
								.findViewById(R.id.btnCancel);
						btnCancel.setVisibility(View.GONE);

						dialog.show();

					} catch (Exception e) {
					}

				}
			}

		} else {
			// runJob sets jobInProgress before its thread starts.
			runJob(selected);
		}

	}

	
	/**
	 * Weapons priced in respect points need RP times count. Other weapons need cash for price
	 * times count, and income that covers current upkeep plus the added upkeep. Example: upkeep
	 * 100, weapon upkeep 20, count 3 and income 150 give a total of 160, and 150 − 160 < 0 opens
	 * the income refill dialog. When every check passes, the purchase goes to buyWeapon.
	 */
	private void checkWeaponPurchase(WeaponInfo weaponBuying,int weaponCount){
		boolean canPurchase = true;
		String errorMsgWeapon = "";
		String errorMsg = "";
		
		// Validate weapons
		if (weaponBuying.getRequiredRP() > 0) {
			if (GameState.currentGangNew
					.getRespectPoints() < (weaponBuying.getRequiredRP() * weaponCount)) {
				errorMsgWeapon = getString(
						R.string.msg_insufficient_rp_weapons);
				canPurchase = false;
			}
		} else {
			double weaponCost = weaponBuying.getBuyingAmount() * weaponCount;
			double totalUpkeep = GameState.currentGangNew
					.getUpkeep()
					+ (weaponBuying.getUpkeepAmount() * weaponCount);
			
			if (GameState.currentGangNew.getCashInHand() < weaponCost) {
				errorMsgWeapon = getString(
						R.string.msg_insufficient_cash_weapons_goto_godfather);
				canPurchase = false;
			} else if ((GameState.currentGangNew
					.getIncome() - totalUpkeep) < 0) {
				// errorMsg is set only here, so matching it below picks out the income case.
				errorMsgWeapon = errorMsg = context.getString(
						R.string.msg_insufficient_income_goto_prop, GameUtils
								.formatCurrency(weaponBuying
										.getUpkeepAmount() * weaponCount));
				canPurchase = false;
			}

		}
		if (!canPurchase) {
			if (!errorMsgWeapon.equals("")) {

				if (errorMsgWeapon
						.equalsIgnoreCase(getString(
								R.string.msg_insufficient_rp_weapons))) {
					new RefillDialog(this,
							getActivity(), 1902,
							ResourceLabels.RESPECT_LABEL, 12)
							.show();

				} else if (errorMsgWeapon
						.equalsIgnoreCase(getString(
								R.string.msg_insufficient_cash_weapons_goto_godfather))) {
					new RefillDialog(this,
							getActivity(), 1902,
							ResourceLabels.COINS_LABEL, 12)
							.show();

				} else if (errorMsgWeapon.equalsIgnoreCase(errorMsg)) {
					new RefillDialog(this,
							getActivity(), 1902,
							ResourceLabels.INCOME_LABEL, 12)
							.show();

				} else {
					showMessageDialog(errorMsgWeapon, false);
				}
			}

		}

		if (canPurchase) {

			buyWeapon(weaponBuying,weaponCount);
			
		}
		
	}
	
	/**
	 * One-button alert built on context; errors while building it are ignored.
	 */
	private void showAlert(String msg){
		try {

			Dialog dialog = new Dialog(
					context,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setContentView(R.layout.custom_alert_dialog);

			TextView txtTitle = (TextView) dialog
					.findViewById(R.id.txtTitle);
			txtTitle.setText(context
					.getString(R.string.dialog_title));

			TextView textView = (TextView) dialog
					.findViewById(R.id.txtMessage);
			textView.setText(msg);

			Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
			btnOk.setText(context.getString(
					R.string.txt_ok));
			btnOk.setOnClickListener(new DismissAlertListener(this,dialog));

			Button btnCancel = (Button) dialog
					.findViewById(R.id.btnCancel);
			btnCancel.setVisibility(View.GONE);

			dialog.show();

		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Built on getActivity() rather than context; with cancel true it also shows a Cancel button
	 * wired to CloseDialogListener2.
	 */
	private void showMessageDialog(String message, boolean cancel) {

		try {

			Dialog dialog = new Dialog(getActivity(),
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setContentView(R.layout.custom_alert_dialog);

			TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
			txtTitle.setText(getString(R.string.dialog_title));

			TextView textView = (TextView) dialog
					.findViewById(R.id.txtMessage);
			textView.setText(message);

			Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
			btnOk.setText(getString(R.string.txt_ok));
			btnOk.setOnClickListener(new DismissPopupListener(this,dialog));

			if (!cancel) {

				Button btnCancel = (Button) dialog
						.findViewById(R.id.btnCancel);
				btnCancel.setVisibility(View.GONE);
				btnOk.setText(getString(R.string.txt_ok));

			} else {

				Button btnCancel = (Button) dialog
						.findViewById(R.id.btnCancel);
				btnCancel.setVisibility(View.VISIBLE);
				btnCancel.setText(getString(R.string.txt_cancel));
				btnCancel.setOnClickListener(new CloseDialogListener2(this,dialog));

			}

			dialog.show();

		} catch (Exception e) {
		}

	}

	
	/**
	 * Returns null rather than an empty list when nothing is missing, and null is what
	 * validateAndStartJob tests for. A weapon counts as missing when the player holds fewer than
	 * the job needs, for example 1 held of 2 required.
	 */
	private List<WeaponInfo> findMissingWeapons(JobInfo job) {
		List<WeaponInfo> missingWeapons = null;
		List<WeaponInfo> requiredWeapons = job.getWeaponsRequired();
		
		for (int i = 0; requiredWeapons != null && i < requiredWeapons.size(); i++) {
			if(requiredWeapons.get(i).getUserWeaponCount() < requiredWeapons.get(i).getCount()){
				if(missingWeapons == null){
					missingWeapons = new ArrayList<WeaponInfo>();
				}
				missingWeapons.add(requiredWeapons.get(i));
			}
		}
		return missingWeapons;
	

	}

	/**
	 * Cached categories are used when the list is non-empty; otherwise a fetch starts.
	 */
	private void showJobs() {

		if (GameState.jobCategories != null
				&& GameState.jobCategories.size() > 0) {
			onJobsLoaded();
		} else {
			loadJobsAsync();
		}
	}


	private void buyWeapon(final WeaponInfo weaponInfo, final int weaponCount) {
	
		// The trade runs on WeaponTradeThread so the main thread is not blocked.
		Thread tradeThread = new WeaponTradeThread(this,weaponInfo,weaponCount);
		tradeThread.start();
	
	}
	
	/**
	 * Replaces progressDialog with a loading dialog whose cancel goes to DialogCancelListener. A
	 * failure to show it is ignored, and the load still starts.
	 */
	private void loadJobsAsync() {
		try {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("Loading Jobs...");
			progressDialog.setIndeterminate(true);
			
			progressDialog.setOnCancelListener(new DialogCancelListener(this));

			progressDialog.show();
		} catch (Exception e) {
		}

		Thread fetchJobsThread = new LoadJobsThread(this);
		fetchJobsThread.start();
	}

	/**
	 * The flag is set before the thread starts, so a click arriving while JobActionThread runs is
	 * already blocked.
	 */
	private void runJob(final JobInfo job) {
		jobInProgress = true;
		Thread runThread = new JobActionThread(this,job);
		runThread.start();
	}

	/**
	 * Deducts RP or cash by the same rule as checkWeaponPurchase without checking again, on both
	 * syncInfo and currentGangNew. It then raises upkeep and copies the gang's income, energy,
	 * stamina and health into syncInfo. Example: a cash weapon at 500, bought twice, lowers cash
	 * and WeaponCashDelta by 1000 each.
	 */
	final void applyWeaponPurchase(WeaponInfo pendingWeaponCopy, int weaponCount) {
		
		GameState.syncInfo.setIsChanged(true);
		
		if (pendingWeaponCopy.getRequiredRP() > 0) {
			int changeRP=pendingWeaponCopy.getRequiredRP()
					* weaponCount;
			GameState.syncInfo.setRespectPoints(GameState.syncInfo.getRespectPoints()-changeRP);
			GameState.currentGangNew.setRespectPoints(GameState.currentGangNew
					.getRespectPoints()
					- changeRP);
			

		} else {
			
			
			double changeCash=pendingWeaponCopy.getBuyingAmount() * weaponCount;
			
			GameState.syncInfo
					.setCashInHand(GameState.syncInfo.getCashInHand()
							- changeCash);
			
			GameState.syncInfo
			.setWeaponCashDelta(GameState.syncInfo.getWeaponCashDelta()
					- changeCash);
			
			GameState.currentGangNew.setCashInHand(GameState.currentGangNew
									.getCashInHand()
									- changeCash);

		}
		
		double upKeep=GameState.currentGangNew.getUpkeep();
		// Upkeep is built from the gang's value, so syncInfo and the gang end up with the same
		// total.
		upKeep =GameState.currentGangNew.getUpkeep()
				+ (pendingWeaponCopy.getUpkeepAmount() * weaponCount);
				
		GameState.syncInfo.setUpkeep(upKeep);
		GameState.syncInfo.setIncome(GameState.currentGangNew.getIncome());
		GameState.syncInfo.setCurrentEnergy(GameState.currentGangNew.getCurrentEnergy());
		GameState.syncInfo.setCurrentStamina(GameState.currentGangNew.getCurrentStamina());
		GameState.syncInfo.setCurrentHealth(GameState.currentGangNew.getCurrentHealth());
		
				
		GameState.currentGangNew.setUpkeep(upKeep);
		
		GameUtils.updateGainedWeapon(pendingWeaponCopy,weaponCount,false,true);
		GameUtils.updateJobWeaponCount(pendingWeaponCopy,weaponCount,true);
		GameUtils.addToCategoryWeapons(pendingWeaponCopy, weaponCount);

		
	}

	/**
	 * On a request failure jobInfo stays empty and jobsLoaded is still set, so onJobsLoaded reports
	 * the failure instead of fetching again. jobsLoaded is set before parsing, so a parse failure
	 * still reaches onJobsLoaded as a loaded fetch, with responseStatus possibly null.
	 */
	final void fetchJobs() {
		// Stays empty when the request throws, and the check below then skips parsing.
		String jobInfo="";
		try{
			HashMap<String, String> map = new HashMap<String, String>();

			map.put("gangId",String.valueOf(GameState.currentGangNew.getId()));
			map.put("PageName",GameState.serverUrl + "getJobs.aspx");
			jobInfo=NewConnectionManager.sendRequest(map);
		  }catch(Exception e){
		}
		jobsLoaded=true;

		if(!jobInfo.equals("")){

			try{
	
			    jobsLoaded=true;
			    UpdateResponse updateResponse = new UpdateResponse();
				responseStatus=updateResponse.getResponseStatus(jobInfo);
				GameState.jobCategories = updateResponse.getJobsList(jobInfo);
		    }catch(Exception e){
			}
		}

	}



	/**
	 * nextInt(100) yields 0–99, and a weapon drops when the roll is at most itemChance. For
	 * example, itemChance 30 gives 31 of 100 outcomes. The call blocks its thread for 750 ms.
	 */
	final void completeJob(JobInfo job) {
		
		Random random=new Random();
        int dropRate=random.nextInt(100);
        
        if(dropRate<=job.getItemChance()){
        	gainedWeapon=job.getWeaponGained();
  		}		
        else{
        	gainedWeapon=null;
        }
				
		try {
			Thread.sleep(750);
		} catch (InterruptedException e) {
		}
		
		// Rewards are applied after the roll, so applyJobRewards sees the new gainedWeapon.
		applyJobRewards(job);

	}

	/**
	 * Achievement checks run only when achievementsById is non-empty and need context to be a
	 * DashBoard. An unlock has DashBoard change screen, so they run on the main thread once the
	 * job's own dialogs are done, before its level-up or star changes the screen.
	 */
	private void checkJobAchievements(JobInfo job) {
		try {
			if(GameState.achievementsById != null && GameState.achievementsById.size() > 0){
				((DashBoard)context).getAchievementsHelper().checkJobPerformedExact(GameState.currentGangNew.getJobPerformedCount());
				((DashBoard)context).getAchievementsHelper().checkJobCompletedExact(GameState.currentGangNew.getJobCompletedCount());
				((DashBoard)context).getAchievementsHelper().checkCrossed(GameState.currentGangNew.getCashInHand(), job.getPayout());
				((DashBoard)context).getAchievementsHelper().checkExperience((int) GameState.currentGangNew.getExperiencePoints(), job.getExperienceGained());
			}
		} catch (Exception e) {
		}
	}

	
	/**
	 * After a fetch, success needs the exact status text and a parsed category list; anything else
	 * shows an alert and does not retry. Before any fetch, cached categories are shown, or
	 * showJobs starts the load.
	 */
	final void onJobsLoaded() {
		try {
			if (progressDialog != null)
				progressDialog.dismiss();
		} catch (Exception e) {
		}

		
		if(jobsLoaded){
			if(responseStatus !=null && responseStatus.status != null && responseStatus.status.equals("Jobs sent successfully") && GameState.jobCategories!=null){
				populateJobList();
					
			}else {
				showAlert("Could't load jobs");
			}
		}else{
			if(GameState.jobCategories!=null)
				populateJobList();
			else
				showJobs();
		}
		
	}

	/**
	 * Mirrors each reward in syncInfo, as totals and deltas, and in currentGangNew. Level-up is
	 * decided before XP is added: level XP 90 plus 20 gained gives 110 > max 100, so levelUp is
	 * set. The level then rises by one. With old level L, level XP becomes total XP minus the XP
	 * for L, and the maximum becomes the XP for L+1 minus the XP for L.
	 */
	private void applyJobRewards(JobInfo job) {
		// Total XP after this job, kept for the level-up math at the end.
		long xp = GameState.currentGangNew.getExperiencePoints()
				+ job.getExperienceGained();
		// Strictly greater, so landing exactly on the maximum does not level up.
		if( (GameState.currentGangNew.getLevelExperience() + job.getExperienceGained()) > GameState.currentGangNew.getLevelMaxExperience())
			levelUp=true;
		
		GameState.syncInfo.setIsChanged(true);

		GameState.syncInfo.setCashInHand(GameState.syncInfo.getCashInHand()+ job.getPayout());
		GameState.syncInfo.setJobCashDelta(GameState.syncInfo.getJobCashDelta()+ job.getPayout());
		GameState.syncInfo.setExperiencePoints(GameState.syncInfo.getExperiencePoints()+ job.getExperienceGained());
		
			
		// Taken from the gang's count before that count is raised below, so both end up equal.
		GameState.syncInfo.setNumberOfJobs(GameState.currentGangNew.getNumberOfJobs()
				+ 1);

		// Taken from the gang's energy before it is lowered below, so syncInfo and the gang match.
		GameState.syncInfo.setCurrentEnergy(GameState.currentGangNew
				.getCurrentEnergy()
				- job.getEnergyRequired());
		GameState.syncInfo.setEnergyDelat(GameState.syncInfo.getEnergyDelat()-job.getEnergyRequired());
			
		GameState.syncInfo.setIncome(GameState.currentGangNew.getIncome());

		GameState.syncInfo.setUpkeep(GameState.currentGangNew.getUpkeep());

		GameState.syncInfo.setCurrentStamina(GameState.currentGangNew.getCurrentStamina());
		GameState.syncInfo.setCurrentHealth(GameState.currentGangNew.getCurrentHealth());
		
		// Used-up weapons and the per-job record are handled before any dropped weapon is added.
		applyWeaponUsage(job);
		recordJobPerformed(job);
		// A drop adds one unit of the weapon.
		if (gainedWeapon != null) {
			GameUtils.updateGainedWeapon(gainedWeapon, 1, false, false);
			GameUtils.updateJobWeaponCount(gainedWeapon, 1, true);
		}
		
		if(levelUp){
			// A level-up grants AppUtils.maxRetries skill points and one respect point to both
			// gang and syncInfo.
			GameState.syncInfo.setSkillPoints(GameState.syncInfo.getSkillPoints() + AppUtils.maxRetries);
			GameState.currentGangNew.setSkillPoints(GameState.currentGangNew.getSkillPoints() + AppUtils.maxRetries);
			
			GameState.syncInfo.setRespectPoints(GameState.syncInfo.getRespectPoints() + 1);
			GameState.currentGangNew.setRespectPoints(GameState.currentGangNew.getRespectPoints() + 1);
		}

		GameState.currentGangNew.setCashInHand(GameState.currentGangNew
				.getCashInHand()
				+ job.getPayout());
		GameState.currentGangNew.setExperiencePoints(GameState.currentGangNew
				.getExperiencePoints()
				+ job.getExperienceGained());
		GameState.currentGangNew.setLevelExperience(
			GameState.currentGangNew.getLevelExperience() + job.getExperienceGained());
		
		GameState.currentGangNew.setNumberOfJobs(GameState.currentGangNew
				.getNumberOfJobs()
				+ 1);
		
			
		GameState.currentGangNew.setCurrentEnergy(GameState.currentGangNew
				.getCurrentEnergy()
				- job.getEnergyRequired());
		GameState.currentGangNew.setJobPerformedCount(GameState.currentGangNew.getJobPerformedCount()+1);
		
		jobDone=true;
			
		if(levelUp){
			// Both values use the old level, because setLevel raises it only afterwards.
			int currentMaxXP=(int) (GameUtils.getExperienceForLevel(GameState.currentGangNew.getLevel()+1)-GameUtils.getExperienceForLevel(GameState.currentGangNew.getLevel()));
			int diffXP=(int) (xp-GameUtils.getExperienceForLevel(GameState.currentGangNew.getLevel()));
			GameState.currentGangNew.setLevel(GameState.currentGangNew.getLevel()+1);
			GameState.currentGangNew.setLevelExperience(diffXP);
			GameState.currentGangNew.setLevelMaxExperience(currentMaxXP);
				
		}

	}

	/**
	 * Expands the group at AppUtils.levelCounter, or at the count of feature categories when the
	 * counter is 0. Example: counter 0 with three feature categories expands group 3. When
	 * common.GameState.isMusicOn is true, a tutorial view and arrow are added at 30/150 dp, or 100/320 dp
	 * when common.GameState.isBound.
	 */
	private void populateJobList(){
		try{
		adapter=new JobListAdapter(context,GameState.jobCategories,this,jobList);
		jobList.setAdapter(adapter);
		int levelCounter=AppUtils.levelCounter;

		if(levelCounter==0){
			levelCounter=countFeatureCategories();
		}
		// Called directly to expand the chosen group.
		onGroupCollapse(levelCounter);
		
		if(com.zenlenix.gangwars2.common.GameState.isMusicOn){
			try {
			int topMargin = AppUtils.dpToPx(
					150, context);
			int leftMargin = AppUtils.dpToPx(
					30, context);
			if(com.zenlenix.gangwars2.common.GameState.isBound){
				topMargin = AppUtils.dpToPx(
						320, context);
				leftMargin = AppUtils.dpToPx(
						100, context);
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			params.setMargins(leftMargin, topMargin, 0, 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			com.zenlenix.gangwars2.common.GameState.splashView= TutorialDialogView.createTutorialView("Welcome to Jobs. Do jobs and earn Coins and weapons to become stronger. ",
					context, true);
			RelativeLayout lout = (RelativeLayout) rootView.findViewById(R.id.ListMessageLayout);
			lout.addView(com.zenlenix.gangwars2.common.GameState.splashView, params);
			startShakeAnimation((ImageView)rootView.findViewById(R.id.imgDoJobArrowUp));
			// Stored so the buy and drop dialogs can hide the arrow and handleActivityResult can
			// restart it.
			com.zenlenix.gangwars2.common.GameState.adBannerView = (ImageView)rootView.findViewById(R.id.imgDoJobArrowUp);
			}catch (Resources.NotFoundException e) {
				
			}catch (OutOfMemoryError e) {	
				
			}
		} 
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	/**
	 * Adds the job's mastery gain and totals to its existing entry, or creates one. Mastered and
	 * completed counts rise when the job's mastery crosses 100. Example: 90 + 15 = 105 counts
	 * once; a later 105 → 120 does not.
	 */
	private void recordJobPerformed(JobInfo job){
		SyncIndivisualJobPerformed jobsPerformed=null;
		boolean foundJob=false;
		
		SyncJobsPerformed jobsInfo= GameState.syncInfo.getSyncJobs();
		
		List<SyncIndivisualJobPerformed> jobPerformedList=jobsInfo.getJobsPerformedList();	
		
		// When no list exists, a new SyncJobsPerformed is stored and its list receives the new
		// entry below.
		if(jobPerformedList!=null){
		
		 for (int i = 0; i < jobPerformedList.size(); i++) {
			 if((int)job.getId()==jobPerformedList.get(i).getJobId()){
				 
				 // addMastery changes the shared JobInfo, so the stored mastery is that job's
				 // running total.
				 addMastery(job);
				 
				 jobPerformedList.get(i).setAchievedMastery(job.getAchievedMastery());
				 jobPerformedList.get(i).setJobsPerformedCount(jobPerformedList.get(i).getJobsPerformedCount()+1);
				 jobPerformedList.get(i).setCashPayout(jobPerformedList.get(i).getCashPayout()+job.getPayout());
				 jobPerformedList.get(i).setEnergyConsumed(jobPerformedList.get(i).getEnergyConsumed()+job.getEnergyRequired());
				 jobPerformedList.get(i).setExperienceGained(jobPerformedList.get(i).getExperienceGained()+job.getExperienceGained());
				 foundJob=true;
				 break;
			 }
		 }
		
		}else{
			GameState.syncInfo.setSyncJobs(new SyncJobsPerformed());
			jobsInfo= GameState.syncInfo.getSyncJobs();
			jobPerformedList=jobsInfo.getJobsPerformedList();
		}
		
		if(!foundJob){
			jobsPerformed=new SyncIndivisualJobPerformed();
			jobsPerformed.setJobId((int)job.getId());
			addMastery(job);
			jobsPerformed.setAchievedMastery(job.getAchievedMastery());
			jobsPerformed.setJobsPerformedCount(1);
			jobsPerformed.setCashPayout(job.getPayout());
			jobsPerformed.setEnergyConsumed(job.getEnergyRequired());
			jobsPerformed.setExperienceGained(job.getExperienceGained());
			
			jobPerformedList.add(jobsPerformed);
		}			
		 
		 // These totals grow for every job, whether its entry is new or already existed.
		 jobsInfo.setCashDelta(jobsInfo.getCashDelta() + job.getPayout());
		 jobsInfo.setTotalJobsPerformed(jobsInfo.getTotalJobsPerformed() + 1);
		 jobsInfo.setTotalEnergyConsumed(jobsInfo.getTotalEnergyConsumed() + job.getEnergyRequired());
		 jobsInfo.setTotalExperienceGained(jobsInfo.getTotalExperienceGained() + job.getExperienceGained());
	}
	
	/**
	 * The new mastered count is copied to syncInfo, while the completed count changes only on the
	 * gang.
	 */
	private void addMastery(JobInfo job){
		int oldMastery=job.getAchievedMastery();

		job.setAchievedMastery(job.getAchievedMastery()+job.getMasteryGained());
		if(oldMastery<100 && job.getAchievedMastery()>=100){
			GameState.currentGangNew.setJobMasteredCount(GameState.currentGangNew.getJobMasteredCount()+1);
			GameState.syncInfo.setJobMasteredCount(GameState.currentGangNew.getJobMasteredCount());

			GameState.currentGangNew.setJobCompletedCount(GameState.currentGangNew.getJobCompletedCount() + 1);

		}
	}

	/**
	 * Refreshes the stats, then either shows the drop dialog or moves on to handleAfterJob. The
	 * finally block clears jobDone and jobInProgress whenever jobDone was set, even while the drop
	 * dialog is showing. When there is a drop, handleAfterJob is not called here.
	 */
	final void onJobFinished() {
		try {
			if (progressDialog != null)
				progressDialog.dismiss();
		} catch (Exception e) {
		}

		updateUserStats();

		if (jobDone) {
			try {
				
					if (gainedWeapon != null) {
						showWeaponGainDialog();
					} else {
						jobInProgress = false;
					}
				

			} catch (Exception e) {
			} finally {
				jobDone = false;
				jobInProgress = false;
			}
		}
		// Redraws rows whose mastery and counts changed.
		adapter.notifyDataSetChanged();
		if(gainedWeapon == null){
			handleAfterJob();
		}
	}

	/**
	 * A null weapon list counts as no requirements. Only type 3 weapons are deducted; other weapons are kept.
	 */
	private void applyWeaponUsage(JobInfo job){
		List<WeaponInfo> requiredWeapons = job.getWeaponsRequired();
		for(int j=0;requiredWeapons != null && j<requiredWeapons.size();j++){
			WeaponInfo weapon  = requiredWeapons.get(j);
			int weaponCount =weapon.getCount(); 
			// Type 3 weapons are used up by the job.
			if(weapon.getType() == 3){
				GameUtils.updateGainedWeapon(weapon, weaponCount, true, false);
				GameUtils.updateJobWeaponCount(weapon, weaponCount, false);
			}
		}
	}
	
	/**
	 * Refreshes the experience bar and DashBoard's cash and respect text. If any of that throws,
	 * the method returns and the list refresh is skipped as well.
	 */
	final void updateUserStats() {

		try {

			AppUtils.updateExperienceBar();
			String cash = GameUtils.formatCurrency(GameState.currentGangNew.getCashInHand());

			// A null formatted value is shown as 0.
			if (cash == null)
				cash = "0";
			
				((DashBoard) getActivity()).cashText.setText(cash);
			
			((DashBoard) getActivity()).respectText.setText(String
					.valueOf(GameState.currentGangNew.getRespectPoints()));

			
		} catch (Exception e) {
			Log.e("UpdateUserStats","Exception ="+e.getMessage());
			return;
		}
		
		try{
			adapter.notifyDataSetChanged();
		}catch(Exception e){
		}

	}

	/**
	 * Achievements are checked first. A level-up then takes priority over a category star, so a
	 * job that does both gives no star on this pass.
	 */
	final void handleAfterJob(){
		checkJobAchievements(selectedJob);
		if (levelUp) {
			returnWithLevelUp();
			levelUp = false;
		} else if (hasMasteredCategory()) {
			GameState.currentGangNew.setJobStarCount(GameState.currentGangNew.getJobStarCount() + 1);
			advanceToNextJobsGroup();
		}
	}
	
	/**
	 * Hides the tutorial arrow and view while the dialog is open; the 1810 branch of
	 * handleActivityResult shows them again.
	 */
	private void showBuyWeaponDialog(){
		try {
			if(com.zenlenix.gangwars2.common.GameState.isMusicOn) {
				if(com.zenlenix.gangwars2.common.GameState.adBannerView!=null && com.zenlenix.gangwars2.common.GameState.splashView!=null){
					com.zenlenix.gangwars2.common.GameState.adBannerView.clearAnimation();
					com.zenlenix.gangwars2.common.GameState.adBannerView.setVisibility(View.INVISIBLE);
					com.zenlenix.gangwars2.common.GameState.splashView.setVisibility(View.INVISIBLE);
				}
			}
			ItemDialog dialog=new ItemDialog(this, context,null, pendingWeapon,1810);
			dialog.show();
			if (progressDialog != null)
				progressDialog.dismiss();
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Hides the tutorial arrow and view, then opens the drop dialog with request code 1820, which
	 * handleActivityResult matches.
	 */
	private void showWeaponGainDialog(){
		try {
			if (progressDialog != null)
				progressDialog.dismiss();
		} catch (Exception e) {
			
		}
		if(com.zenlenix.gangwars2.common.GameState.isMusicOn) {
			if(com.zenlenix.gangwars2.common.GameState.adBannerView!=null && com.zenlenix.gangwars2.common.GameState.splashView!=null){
				com.zenlenix.gangwars2.common.GameState.adBannerView.clearAnimation();
				com.zenlenix.gangwars2.common.GameState.adBannerView.setVisibility(View.INVISIBLE);
				com.zenlenix.gangwars2.common.GameState.splashView.setVisibility(View.INVISIBLE);
			}
		}
		try {
			ItemGainedDialog dialog=new ItemGainedDialog(this, context, null, gainedWeapon, 1820);
			dialog.show();
		} catch (Exception e) {
			
		}
		
	}
	private void refillRespect(){
		try {
			removeSelf();
			((DashBoard) getActivity()).setScreenAndSync(20);
		} catch (Exception e) {
		}
	}

	/**
	 * Looks only at categories with fewer than three stars and counts mastered jobs from the top,
	 * stopping at the first one below 100. A category qualifies only when every job is mastered,
	 * and an empty one never does. Example: masteries 100, 120, 80 stop the count at 2 of 3, so
	 * that category does not qualify.
	 */
	private boolean hasMasteredCategory() {
		boolean hasMastered = false;
		for (int i = 0; i < GameState.jobCategories.size(); i++) {

			JobCategory category = GameState.jobCategories.get(i);
		
			if(category.getStar()<3){
				int numMastered = 0;
				for (int j = 0; j < category.getJobsList().size(); j++) {
					if (category.getJobsList().get(j).getAchievedMastery() >= 100) {
						numMastered++;
					}
					else{
						break;
					}
				}
	
				if (category.getJobsList().size() != 0) {
					if (category.getJobsList().size() == numMastered) {
						hasMastered = true;
						break;
					}
				}
			}
		}
		return hasMastered;
	}

	/**
	 * Clears the cached categories so the next visit fetches them again, then raises and saves
	 * AppUtils.levelCounter, which populateJobList uses to choose the group to expand. The
	 * fragment is removed before DashBoard gets result 18.
	 */
	private void advanceToNextJobsGroup() {
		GameState.jobCategories = null;
		try{
		AppUtils.levelCounter++;
		UserData.setLastJobsGroupExpandedSettings(context, "gw2_userdata",AppUtils.levelCounter);
		}catch(Exception e){
			
		}
		removeSelf();
		Intent returnIntent = new Intent();
		((DashBoard) getActivity()).onInternalResult(12,
				18, returnIntent);
	}

	/**
	 * Return to previous screen with level up extra.
	 */
	private void returnWithLevelUp() {
		// Cleared so showJobs reloads the categories on the next visit.
		GameState.jobCategories = null;
		removeSelf();
		Intent returnIntent = new Intent();
		returnIntent.putExtra("levelUp", levelUp);
		((DashBoard) getActivity()).onInternalResult(12,
				3, returnIntent);
	}

	/**
	 * This helper and the ones after it remove the fragment before asking DashBoard for another
	 * screen, and they ignore any exception.
	 */
	private void openGodfather() {
		try {
			removeSelf();
			Intent intent = new Intent();
			((DashBoard) this.getActivity()).setScreenNoWithIntent(
					12,
					11, intent);
		} catch (Exception e) {

		}
	}

	private void openProperties() {
		try {
			removeSelf();
			Intent intent = new Intent();
			((DashBoard) this.getActivity()).setScreenNoWithIntent(
					12,
					21, intent);
		} catch (Exception e) {
		}
	}
	
	private void openOnlineWar(){
		try{
			removeSelf();
			((DashBoard) this.getActivity()).setScreenAndSync(35);
			
		}catch(Exception e){
		}
	}
	
	private void openSocial(){
		try{
			removeSelf();
			((DashBoard) this.getActivity()).setScreenNoAndSync(12, 24);
						
		}catch(Exception e){
		}
	}
	
	private void openBusiness(){
		try{
			removeSelf();
			((DashBoard) this.getActivity()).setScreenAndSync(36);
			
		}catch(Exception e){
		}
	}
	
	
	
	private void returnToDashboard() {
		removeSelf();
		Intent returnIntent = new Intent();
		((DashBoard) getActivity()).onInternalResult(12,
				0, returnIntent);
	}

	private void removeSelf() {
		getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
	}
	

	/**
	 * Dispatches by request code: 1810 for weapon purchases, 1705 for the tutorial, 1820 for the
	 * drop dialog and 1902 for refills. The base class then receives every result.
	 */
	@Override
	public void handleActivityResult(int requestCode, int resultCode,
			Intent data) {
	
		if(requestCode == 1810){
			if (data != null) {
			try{
				ItemDialog.isShowing = false;
				if(resultCode == Activity.RESULT_OK){
					Bundle bundle = data.getExtras();
					int weaponCount = bundle.getInt("count");
					long weaponId=bundle.getLong("itemId");
					// Ignores an answer for a weapon other than the one offered.
					if(pendingWeapon.getId() != weaponId){
						return;
					}
					checkWeaponPurchase(pendingWeapon,weaponCount);
					
				}
			}catch(Exception e){
			
			}
		  }
			// Restored even on cancel or null data, undoing what showBuyWeaponDialog hid.
			if(com.zenlenix.gangwars2.common.GameState.isMusicOn) {
				if(com.zenlenix.gangwars2.common.GameState.adBannerView!=null && com.zenlenix.gangwars2.common.GameState.splashView!=null){
					com.zenlenix.gangwars2.common.GameState.adBannerView.setVisibility(View.VISIBLE);
					startShakeAnimation((ImageView)(com.zenlenix.gangwars2.common.GameState.adBannerView));
					com.zenlenix.gangwars2.common.GameState.splashView.setVisibility(View.VISIBLE);
				}
			}
			
		}
		if(requestCode==1705){
			if(resultCode==Activity.RESULT_OK){
				try{
					if(com.zenlenix.gangwars2.common.GameState.isMusicOn) {
						GameState.jobCategories = null;
					}
					TutorialJobDialog.alreadyShown=false;
					returnToDashboard();
					
				}catch(Exception e){
					
				}
			}
		}
		// When common.GameState.isMusicOn is true, a tutorial dialog follows the drop dialog and answers
		// under 1705. On OK the job lock is released and resumeTask is posted.
		if(requestCode==1820){
			// Tutorial code.
			if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
				try {
					
						TutorialJobDialog tutorialDlgToast = new TutorialJobDialog(this, context, null, 1705);
						tutorialDlgToast.show();
						if(com.zenlenix.gangwars2.common.GameState.isMusicOn){
							AppUtils.sendDesignEvent("Tutorial: Step2 : Job", 0);
							com.zenlenix.gangwars2.common.GameState.modeIdle=3;
						}
				} catch (Exception e) {

				}
			}
			try{
				ItemGainedDialog.isShowing = false;
				if(resultCode == Activity.RESULT_OK){
					jobInProgress = false;
					gainedWeapon = null;
					// The Handler posts the task to this thread's looper, so it runs after this
					// callback returns.
					Handler handler = new Handler();
					handler.post(resumeTask);
					
				}
				
			}catch(Exception e){
				
			}
		}
		
		if(requestCode==1902){
			if(resultCode==Activity.RESULT_OK){
				try{
					// Expects data and its extras to be present; if they are missing, the
					// exception is caught and nothing happens.
					Bundle bundle = data.getExtras();
					String message = bundle.getString("status");
					String action = bundle.getString("action");
					if(action.equalsIgnoreCase("btnRefillGodfather") || action.equalsIgnoreCase("btnGOTOGF")){
						openGodfather();
					}else if(action.equalsIgnoreCase("btnGOTOSOCIAL")){
						openSocial();
					}else if(action.equalsIgnoreCase("btnRefillOnlineWar")){
						openOnlineWar();
					}else if(action.equalsIgnoreCase("btnRefillBusiness")){
						openBusiness();
					}else if(action.equalsIgnoreCase("btnRefillRP")){
						refillRespect();
					}else if(action.equalsIgnoreCase("btnRefillProperties")){
						openProperties();
					} else if (message.equalsIgnoreCase(ResourceLabels.ENERGY_LABEL)
							&& action.equalsIgnoreCase("btnRefillPack")) {
						GameUtils.useEnergyPack(GameState.powerUpPacks.get("15"));
					}
					
				}catch(Exception e){
				}

			}
		}
		
		super.handleActivityResult(requestCode, resultCode, data);
		
        		
	}

	/**
	 * List listeners are set before showJobs, so cached categories can fill the list right away.
	 * On any failure, whatever rootView holds is returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		

		try{
			AppUtils.logAndCollect(this);
		rootView = inflater
				.inflate(com.zenlenix.gangwars2.config.LayoutProviderFactory.getInstance().getJobsFragmentLayout(),
						container, false);
		
		jobList = (ExpandableListView) rootView.findViewById(
				R.id.myList);
		jobList.setOnChildClickListener(childClickListener);
		jobList.setOnGroupClickListener(groupClickListener);
		showJobs();
		
		
		attachTouchListener();
		}catch (Exception e) {
		}
		return rootView;

	}

	@Override
	public void onStart() {
		super.onStart();
		// The DashBoard calls depend on placementTwoShown and on the gang's isShowAdvertisement
		// flag; any exception is ignored so the fragment still starts.
		try{
		if (!((DashBoard) getActivity()).placementTwoShown) {
			((DashBoard) getActivity()).placementTwo
			.a((c_2)getActivity());
			((DashBoard) getActivity()).placementTwo.a(
					getActivity());
		} else {
			((DashBoard) getActivity())
			.showFullScreenAd(((DashBoard) getActivity()).placementTwo);
		}	 if (GameState.currentGangNew.isShowAdvertisement()) {
			 ((DashBoard) getActivity()).placementTwoAds.a(
					  getActivity());
			 }
		}catch (Exception e) {

		}
	}

	
	/**
	 * Counts categories whose feature value is 1; returns zero when nothing is cached.
	 */
	private int countFeatureCategories(){
		int n=0;
		if(GameState.jobCategories!=null){
			for(JobCategory jobCat:GameState.jobCategories){
				if(jobCat.getFeature()==1){
					n++;
				}
			}
		}
		
		return n;
	}

	// Keeps every group expanded.
	@Override
	public void onGroupCollapse(int groupPosition) {
		jobList.expandGroup(groupPosition);
	}
	
}
