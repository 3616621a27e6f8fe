/*
 * Shows the player's gang stats and lets skill points be spent on attack, defence, energy, health
 * and stamina before sending the gains to the server. onCreate builds the Google API client, binds
 * buttons and views, seeds the editable fields from GameState.currentGangNew and starts a
 * background load. Spending changes only the local fields and the labels. On leaving,
 * computePendingUpgrades turns the difference from currentGangNew into a SkillPointInfo in
 * GameState.skillPoints, and submitUpgrades hands it to a worker thread. Package-visible methods
 * such as saveStats, syncWithServer, loadWeapons, onSyncDone and onUpgradeResult are not called in
 * this class and share state through syncStatus, responseStatus and GameState.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarorio.games.dtmafia.gangster.R;
import com.gameanalytics.android.GameAnalytics;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.bo.SkillPointInfo;
import com.melviren.roleplayinggame.bo.TrophyBO;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.zenlenix.gangwars2.AchievementManager;
import com.zenlenix.gangwars2.SoundManager;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.CustomMessageDialog;
import com.zenlenix.gangwars2.views.ExitConfirmDialog;
import com.zenlenix.gangwars2.views.TrophyDialog;
import com.zenlenix.gangwars2.views.TrophyGridView;
import com.zenlenix.gangwars2.views.TutorialDialogView;
import com.zenlenix.gangwars2.views.WeaponsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MyStats extends Activity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Working copies of the editable stats: bindViews copies them from currentGangNew,
	 * applySkillPoint changes them, and computePendingUpgrades subtracts the gang's values again
	 * to find what was spent.
	 */
	private int skillPoints;
	private int attackStrength;
	private int defenceStrength;
	private int maxEnergy;
	private int maxHealth;
	private int maxStamina;
	/**
	 * Written by syncWithServer and compared with "success" in onSyncDone.
	 */
	private String syncStatus;
	private String lastSyncMessage = "";
	boolean active = false;
	/**
	 * backPressed and finishing are set together in onKeyDown when the back key starts leaving the
	 * screen.
	 */
	boolean backPressed = false;
	boolean finishing = false;
	/**
	 * onGameResult posts StatsUpdateRunnable through this handler.
	 */
	final Handler uiHandler = new Handler();
	/**
	 * Set in onCreate only after setupScreen, so loadSkillPoints does nothing until the views and
	 * fields are ready.
	 */
	private boolean initialized = false;
	/**
	 * True while syncWithServer runs; onKeyDown swallows the back key during that time.
	 */
	private boolean syncing = false;
	/**
	 * Taken from the "levelUp" intent extra; it controls the level-up overlay and makes the first
	 * back press close that overlay instead of the screen.
	 */
	private boolean showLevelUp = false;
	
	private TextView skillPointsText;
	private TextView attackText;
	private TextView defenceText;
	private TextView energyText;
	private TextView healthText;
	private TextView staminaText;
	/**
	 * Created on first use by showProgress and then reused; hideProgress dismisses it but keeps
	 * the instance.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Sound helper created in onCreate; setLevelUpVisible plays pooled sound 5 from it.
	 */
	public SoundManager viewHelper = null;
	
	/**
	 * Shared request code for the Games connection resolution and for the achievements screen, so
	 * onActivityResult handles both the same way.
	 */
	private static final int REQUEST_ACHIEVEMENTS = 0;
	private AchievementManager achievementHelper;
	/**
	 * True while a connection resolution started by onConnectionFailed is pending, so a second
	 * failure does not start another one.
	 */
	private boolean resolvingError;
	public GoogleApiClient apiClient;
    /**
     * Builds the dialog once, with an indeterminate spinner. Later calls set a new message only
     * when the dialog is hidden, so a call made while it is showing leaves the old text. Any
     * exception is swallowed.
     */
    public void showProgress(String mesg) {
		try {
			if(progressDialog == null) {
				 progressDialog = new ProgressDialog(this);
					progressDialog.setMessage(mesg);
					progressDialog.setIndeterminate(true);
					if(! progressDialog.isShowing())
						progressDialog.show();
			} else {
				if(! progressDialog.isShowing()) {
					progressDialog.setMessage(mesg);
					progressDialog.show();
				}
			}
		} catch (Exception e) {
		}		
	}
	
    /**
     * Only dismisses, so the next showProgress reuses the same dialog.
     */
    public void hideProgress() {
		try {
			if(progressDialog != null){
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}
    
    /**
     * Built lazily, and it captures apiClient at that moment, so it must not run before
     * buildGoogleClient; here it is reached only from onClick and onConnected, both after
     * onCreate.
     */
    public AchievementManager getAchievementHelper() {
		if(achievementHelper==null) {
			achievementHelper = new AchievementManager(MyStats.this , apiClient , GameState.achievementsById);
		}
		return achievementHelper;
	}

	Handler handler = new Handler();

	// 1 = attack, 2 = defence, 3 = energy, 4 = health, 5 = stamina (costs two points)
	private void applySkillPoint(byte skillPointType) {
		String msg = "";
		// With zero points, the message depends on whether a point was already spent on this
		// screen.
		if (skillPoints == 0) {
			if (skillPointSpent) {
				msg = getString(R.string.msg_nomore_skillpoint);
			} else {
				msg = getString(R.string.msg_no_skillpoint);
			}
		} else if (skillPoints == 1 && skillPointType == 5) {
			msg = getString(R.string.msg_two_skillpoints_required);
		}
		
		// An empty message means every check passed; otherwise the alert is shown and no field
		// changes.
		if (!msg.equals("")){
			showAlert(getString(R.string.dialog_title), msg, getString(R.string.txt_ok));
			return;
		}
		
		switch (skillPointType) {
		case 1:
			attackStrength++;
			break;
		case 2:
			defenceStrength++;
			break;
		case 3:
			maxEnergy++;
			break;
		case 4:
			// Health grows in steps of ten per point; computePendingUpgrades divides by 10 to turn
			// the gain back into points.
			maxHealth += 10;
			break;
		case 5:
			maxStamina++;
			break;
		}
		// Stamina costs two points, which is why the check above rejects it with only one point
		// left.
		if (skillPointType == 5){
			skillPoints= skillPoints - 2;
		} else {
			skillPoints--;
		}
		// From now on, running out of points shows the "no more" message instead of the "no skill
		// point" one.
		skillPointSpent = true;
		// Only the labels change here; nothing is sent until commitUpgrades runs.
		refreshStats();
	}

	/**
	 * Set by applySkillPoint after the first spend; it only selects which out-of-points message is
	 * shown.
	 */
	private boolean skillPointSpent;

	/**
	 * Sends the given stat gains for the current gang to the server. On success it copies the
	 * server's totals back into currentGangNew.
	 */
	final void saveStats(int attack, int defence, int maxEnergy, int maxHealth, int maxStamina) {
		String result = "";
		// Cleared first so that a failed or empty request leaves it null, which onUpgradeResult
		// reports as a connection problem.
		responseStatus = null;
		try {
			// Each value goes as a string, and "PageName" carries the full endpoint URL built from
			// GameState.serverUrl.
			HashMap<String, String> headerMap = new HashMap<String, String>();
		   
			headerMap.put("gangId", ""+GameState.currentGangNew.getId());
			headerMap.put("attack", ""+attack);
			headerMap.put("defense", ""+defence);
			headerMap.put("maxEnergy", ""+maxEnergy);
			headerMap.put("maxHealth", ""+maxHealth);
			headerMap.put("maxStamina", ""+maxStamina);
		   
		   
			headerMap.put("PageName", GameState.serverUrl+"consumeSkillPoints.aspx");
			// A GWException is swallowed and leaves result empty, so the parsing block below is
			// skipped.
			result = NewConnectionManager.sendRequest(headerMap);
		} catch (GWException e) {

		}
		if(!result.equals("")) {
			try {
				UpdateResponse updRes = new UpdateResponse();
				responseStatus = updRes.getResponseStatus(result);
				// The comparison is case-sensitive here, unlike the case-insensitive one in
				// loadWeapons.
				if(responseStatus.status.equals("success")) {
					GangInfoNew gi = updRes.getGangInfo(result);
					GameState.currentGangNew.setMaxEnergy(gi.getMaxEnergy());
					GameState.currentGangNew.setMaxHealth(gi.getMaxHealth());
					GameState.currentGangNew.setMaxStamina(gi.getMaxStamina());
					GameState.currentGangNew.setCurrentEnergy(gi.getCurrentEnergy());
					GameState.currentGangNew.setCurrentHealth(gi.getCurrentHealth());
					GameState.currentGangNew.setCurrentStamina(gi.getCurrentStamina());
					GameState.currentGangNew.setAttackStrength(gi.getAttackStrength());
					GameState.currentGangNew.setDefenceStrength(gi.getDefenceStrength());
					GameState.currentGangNew.setSkillPoints(gi.getSkillPoints());
					// Clearing the pending upgrade means a later commitUpgrades sends nothing
					// unless the local fields differ again from the new server totals.
					GameState.skillPoints = null;					
				}
			} catch(Exception ex){
				
			}
		}
	}
	
	/**
	 * Runs only when common.GameState.isMusicOn is set. It makes the arrow visible and repeats the
	 * shake animation without end, each cycle lasting 10000 ms.
	 */
	private void startArrowAnimation(ImageView imageView) {
		if(com.zenlenix.gangwars2.common.GameState.isMusicOn) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake_right_left);
			
			animation.setDuration(10000);
			animation.setRepeatCount(Animation.INFINITE);
			imageView.setVisibility(View.VISIBLE);
			imageView.startAnimation(animation);
		}
	}

	/**
	 * Single-button alert: the cancel button is hidden and the OK button closes the dialog through
	 * DismissListener.
	 */
	private void showAlert(String title, String strMess, String strBtnMsg) {
		try{
			Dialog dialog = new Dialog(MyStats.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setContentView(R.layout.custom_alert_dialog);
			TextView txtTitle = (TextView)dialog.findViewById(R.id.txtTitle);
			txtTitle.setText(""+title);
			TextView txtMessage = (TextView)dialog.findViewById(R.id.txtMessage);
			txtMessage.setText(""+strMess);
			Button btnOk = (Button)dialog.findViewById(R.id.btnOk);
			btnOk.setText(strBtnMsg);
			btnOk.setOnClickListener(new DismissListener(MyStats.this, dialog));
			Button btnCancel = (Button)dialog.findViewById(R.id.btnCancel);
			btnCancel.setVisibility(View.GONE);
			dialog.show();
		}catch (Exception e) {
		}
	}
	
	/**
	 * Starts StatsReloadThread with the category key, dialog title and attack flag; the callers in
	 * onClick show the progress dialog first.
	 */
	private void loadListAsync(String key , String title , boolean isAttack) {
		try {
			StatsReloadThread getListThread = new StatsReloadThread(MyStats.this, key, title, isAttack);
			getListThread.start();
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Showing the overlay also sends an analytics event, bumps the news counter, plays a sound and
	 * writes the gang level. It also nulls GameState.jobCategories and
	 * GameState.weaponInfoCategories. Both branches bind the close cross to onClick.
	 */
	private void setLevelUpVisible(boolean visible) {
		try {
			if(visible) {
		      AppUtils.sendDesignEvent("Stats: Levelup", 0.0F);
				AppUtils.incrementNewsUpdateCount(this);
				viewHelper.playPooled(5);
				((RelativeLayout)findViewById(R.id.rl_levelup)).setVisibility(View.VISIBLE);
				findViewById(R.id.img_stats_cross).setOnClickListener(this);
				((TextView)findViewById(R.id.txt_userlevel)).setText(GameState.currentGangNew.getLevel()+"");
				GameState.jobCategories = null;
				GameState.weaponInfoCategories = null;
			} else {
				((RelativeLayout)findViewById(R.id.rl_levelup)).setVisibility(View.GONE);
				findViewById(R.id.img_stats_cross).setOnClickListener(this);
			}
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * For the "weapon" key it merges the weapon, armor and vehicle lists in that order. Any other
	 * key uses the map's list for that key directly.
	 */
	final void showItemsDialog(String category , String title , boolean isAttack) {
		ArrayList<WeaponInfo> weapons = null;
		try {
			if(category.equalsIgnoreCase("weapon")) {
				weapons = new ArrayList<WeaponInfo>();
				try {
					// All three loops share one try, so if one category is missing the items added
					// before it are kept and the rest are skipped.
					for(int i = 0 ; i < GameState.weaponsByCategory.get(category).size() ; i++) {
						weapons.add(GameState.weaponsByCategory.get(category).get(i));
					}
					
					for(int i = 0 ; i < GameState.weaponsByCategory.get("armor").size() ; i++) {
						weapons.add(GameState.weaponsByCategory.get("armor").get(i));
					}
					
					for(int i = 0 ; i < GameState.weaponsByCategory.get("vehicle").size() ; i++) {
						weapons.add(GameState.weaponsByCategory.get("vehicle").get(i));
					}
				} catch (Exception e) {}
			} else {
				try {
					weapons = new ArrayList<WeaponInfo>();
					weapons = (ArrayList<WeaponInfo>) GameState.weaponsByCategory.get(category);
				} catch (Exception e) {}
			}
		} catch (Exception e) {
			return;
		}
		
		try {
			// A null map, a missing category or an empty list all end in the toast instead of the
			// dialog.
			if(GameState.weaponsByCategory != null && weapons != null && weapons.size() > 0) {
				new WeaponsDialog(null, this, 0, title, weapons,isAttack).show();
			} else {
				Toast.makeText(this, "No weapon exist", Toast.LENGTH_LONG).show();
			}
		}catch (Exception e) {}
		
	}
	
	/**
	 * Two-button error dialog: the OK button, labelled "later", uses ClearDialogListener, and the
	 * cancel button, labelled "retry", uses DismissAfterActionListener.
	 */
	private void showErrorDialog(String msg) {
		try {
			Dialog dialog = new Dialog(MyStats.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setContentView(R.layout.custom_alert_dialog);
			TextView txtTitle = (TextView)dialog.findViewById(R.id.txtTitle);
			txtTitle.setText(""+getString(R.string.dialog_title));
			TextView txtMessage = (TextView)dialog.findViewById(R.id.txtMessage);
			txtMessage.setText(""+msg);
			Button btnOk = (Button)dialog.findViewById(R.id.btnOk);
			btnOk.setText(getString(R.string.txt_later));
			btnOk.setOnClickListener(new ClearDialogListener(MyStats.this,dialog));
			Button btnCancel = (Button)dialog.findViewById(R.id.btnCancel);
			btnCancel.setText(getString(R.string.txt_retry));
			btnCancel.setOnClickListener(new DismissAfterActionListener(MyStats.this, dialog));
			dialog.show();
		}catch (Exception e) {}
	}
	
	/**
	 * Shows the toast only when common.GameState.defaultRank equals modeLow; otherwise the message
	 * is dropped.
	 */
	private void showDebugToast(String msg) {
		if(com.zenlenix.gangwars2.common.GameState.defaultRank == com.zenlenix.gangwars2.common.GameState.modeLow) {
			Toast.makeText(MyStats.this, msg, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Only builds the client with the Plus and Games APIs and their scopes. It does not connect;
	 * connecting starts from the achievements button.
	 */
	private void buildGoogleClient() {
		apiClient = new GoogleApiClient.Builder(this)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .addApi(Plus.API)
        .addScope(Plus.SCOPE_PLUS_LOGIN)
        .addApi(Games.API)
        .addScope(Games.SCOPE_GAMES)
        .build();
	}
	
	/**
	 * The order matters: bindViews seeds the stat fields and calls refreshStats, and then the
	 * level-up overlay is set from showLevelUp.
	 */
	private void setupScreen() {
		bindButtons();
		bindViews();
		setLevelUpVisible(showLevelUp);
		}

	/**
	 * Caches the six stat labels and copies the editable values from currentGangNew. A failure
	 * anywhere, such as a null gang, is swallowed and leaves the rest unbound.
	 */
	private void bindViews() {
		try {
			skillPointsText = (TextView) findViewById(R.id.txtSkillPoints);
			attackText = (TextView) findViewById(R.id.txtAttack);
			defenceText = (TextView) findViewById(R.id.txtDefence);
			energyText = (TextView) findViewById(R.id.txtEnergy);
			healthText = (TextView) findViewById(R.id.txtHealth);
			staminaText = (TextView) findViewById(R.id.txtStamina);
			((TextView)findViewById(R.id.txtFriendCodeValue)).setText(GameState.currentGangNew.getFriendCode() + "");
			try {
				((LinearLayout)findViewById(R.id.RPLayout)).setVisibility(View.INVISIBLE);
			} catch (Exception e) {
			}
			
			skillPoints = GameState.currentGangNew.getSkillPoints();
			attackStrength = GameState.currentGangNew.getAttackStrength();
			defenceStrength = GameState.currentGangNew.getDefenceStrength();
			maxEnergy = GameState.currentGangNew.getMaxEnergy();
			maxHealth = GameState.currentGangNew.getMaxHealth();
			maxStamina = GameState.currentGangNew.getMaxStamina();
			try {
				// Gender 1 picks the image by common.GameState.isMusicOn, gender 2 uses the girl
				// image, and any other value keeps the layout's default.
				if (GameState.currentGangNew.getGender() == 1) { 
					if(com.zenlenix.gangwars2.common.GameState.isMusicOn) {
						((ImageView)findViewById(R.id.imag_dp)).setBackgroundResource(R.drawable.user_icon_empty);
					} else {
						((ImageView)findViewById(R.id.imag_dp)).setBackgroundResource(R.drawable.lu_image_bg);
					}
				} else if (GameState.currentGangNew.getGender() == 2) { 
					((ImageView)findViewById(R.id.imag_dp)).setBackgroundResource(R.drawable.lu_image_bg_girl);
				}
			} catch (Exception e) {}
			refreshStats();
		} catch (Exception e) {}		
	}

	/**
	 * The six editable values come from the local fields, so unsaved spending shows at once; the
	 * counters below are read straight from currentGangNew.
	 */
	private void refreshStats() {
		try {
			skillPointsText.setText(skillPoints + "");
			attackText.setText(attackStrength + "");
			defenceText.setText(defenceStrength + "");
			energyText.setText(maxEnergy + "");
			healthText.setText(maxHealth + "");
			staminaText.setText(maxStamina + "");
			((TextView)findViewById(R.id.txtGangSize)).setText(GameState.currentGangNew.getGangSize() + "");
			((TextView)findViewById(R.id.txtJobMastered)).setText(GameState.currentGangNew.getJobMasteredCount() + "");
			((TextView)findViewById(R.id.txtJobPerformed)).setText(GameState.currentGangNew.getJobPerformedCount() + "");
			((TextView)findViewById(R.id.txtJobStats)).setText(GameState.currentGangNew.getJobStarCount() + "");
			((TextView)findViewById(R.id.txtArenaFought)).setText(GameState.currentGangNew.getArenaTotalFightCount() + "");
			((TextView)findViewById(R.id.txtArenFirstPlace)).setText(GameState.currentGangNew.getFirstPlaceArenaCount() + "");
			((TextView)findViewById(R.id.txtWeaponAttack)).setText(GameState.currentGangNew.getWeaponsAttack() + "");
			((TextView)findViewById(R.id.txtWeaponDefence)).setText(GameState.currentGangNew.getWeaponsDefence() + "");
			((TextView)findViewById(R.id.txtPUAttack)).setText(GameState.currentGangNew.getSpechalAttack() + "");
			((TextView)findViewById(R.id.txtPUDefence)).setText(GameState.currentGangNew.getSpechalDefence() + "");
		} catch (Exception e) {}
		// Writes the skill point label again in its own try, so it is current even when a later
		// line in the block above throws.
		try {
			skillPointsText.setText(skillPoints + "");
		} catch (Exception e) {}
	}
	
	private void bindButtons() {
		// When common.GameState.isMusicOn is set, only the energy button below gets a listener. The
		// other add buttons are cleared and the navigation buttons are left unbound.
		if(com.zenlenix.gangwars2.common.GameState.isMusicOn){
			findViewById(R.id.btn_add_attack).setOnClickListener(null);
			findViewById(R.id.btn_add_defense).setOnClickListener(null);
			findViewById(R.id.btn_add_stamina).setOnClickListener(null);
			findViewById(R.id.btn_add_health).setOnClickListener(null);
		} else {
			findViewById(R.id.btn_add_attack).setOnClickListener(this);
			findViewById(R.id.btn_add_defense).setOnClickListener(this);
			findViewById(R.id.btn_add_stamina).setOnClickListener(this);
			findViewById(R.id.btn_add_health).setOnClickListener(this);
			findViewById(R.id.btn_achievement).setOnClickListener(this);
			findViewById(R.id.txt_weaponAttack).setOnClickListener(this);
			findViewById(R.id.txt_weaponDefense).setOnClickListener(this);
			findViewById(R.id.txt_specialAttack).setOnClickListener(this);
			findViewById(R.id.txt_specialDefense).setOnClickListener(this);
			findViewById(R.id.rl_homeBtn).setOnClickListener(this);
			findViewById(R.id.rl_newsBtn).setOnClickListener(this);
			findViewById(R.id.rl_inAppBtn).setOnClickListener(this);
			findViewById(R.id.rl_settingsBtn).setOnClickListener(this);
			findViewById(R.id.rl_statsBtn).setOnClickListener(this);
		}
		// The energy button is bound in both modes, so it is the only add button that works while
		// common.GameState.isMusicOn is set.
		findViewById(R.id.btn_add_energy).setOnClickListener(this);
	}

	/**
	 * Does nothing before onCreate sets initialized. Otherwise it shows the progress dialog and
	 * starts StatsLoadThread.
	 */
	final void loadSkillPoints() {
		if (!initialized) return;
		try {
			showProgress(getString(R.string.msg_load_skillpoints)+ "...");
			StatsLoadThread newsLoadThread = new StatsLoadThread(this);
			newsLoadThread.start();
		} catch (Exception ex) {
		}
	}
	/**
	 * Asks the server for this gang's weapon list with myStats=1. Only on a "Success" status,
	 * compared without case, does it replace GameState.weaponsByCategory; on any failure the old
	 * map stays.
	 */
	final void loadWeapons() {
		String result = "";
		try {
			HashMap<String, String> headerMap = new HashMap<String, String>();
		   
			headerMap.put("gangId", ""+GameState.currentGangNew.getId());
			headerMap.put("myStats", "1");
		 
		   
			headerMap.put("PageName", GameState.serverUrl+"getWeaponsList.aspx");
			result = NewConnectionManager.sendRequest(headerMap);
		} catch (GWException e) {

		}
		try {
		if(!result.equals("")) {
				UpdateResponse updRes = new UpdateResponse();
				// This shares responseStatus with saveStats, so whichever of the two runs last
				// decides what onUpgradeResult sees.
				responseStatus = updRes.getResponseStatus(result);
				if(responseStatus != null && responseStatus.status != null ) {
					if(responseStatus.status.equalsIgnoreCase("Success")) {
						GameState.weaponsByCategory = updRes.getStateWeaponsList(result).getWeaponList();
					}
				}
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Synchronized so that only one sync runs at a time. The syncing flag brackets the call so
	 * onKeyDown ignores back while it runs.
	 */
	final synchronized void syncWithServer() {
		syncing = true;
		syncStatus = GameUtils.syncToServer("gw_syncRequest.aspx", GameState.deviceId);
		syncing = false;
	}

	/**
	 * computePendingUpgrades sets GameState.skillPoints only when some stat changed. A
	 * SkillPointInfo left there from before also counts as pending, because that method never
	 * clears it.
	 */
	private void commitUpgrades() {
		computePendingUpgrades();
		if (GameState.skillPoints != null)
			submitUpgrades();
		else {
			// With no pending upgrade the screen closes at once, except when common.GameState.isMusicOn
			// is set.
			if(!com.zenlenix.gangwars2.common.GameState.isMusicOn)
				this.finish();
		}
	}
	
	/**
	 * Clears the flag and empties the overlay, then shows the trophy dialog for any queued trophy.
	 */
	private void hideLevelUp() {
		try {
			showLevelUp = false;
			((RelativeLayout)findViewById(R.id.rl_levelup)).setVisibility(View.GONE);
			((RelativeLayout)findViewById(R.id.rl_levelup)).removeAllViews();			
			showLevelUpDialog();
		} catch(Exception ex) {
		}
	}
		
	final void onSyncDone() {
		updateNewsBadge();
		hideProgress();
		// The progress dialog is hidden first, so it is dismissed even when this returns early on
		// common.GameState.isBound.
		if (com.zenlenix.gangwars2.common.GameState.isBound)
			return;		
		// On success only skillPoints is re-read from the gang; the other editable fields keep
		// their local values.
		if (syncStatus.equals("success")) {
			skillPoints = GameState.currentGangNew.getSkillPoints();
			refreshStats();
			randomizeProgressBars();
			try{
				// User respect is set to the gang's current level.
				GameState.currentGangNew.setUserRespect(GameState.currentGangNew.getLevel());
			}catch(Exception ex){
				
			}
			// showTrophies appends grids without clearing the layout, so calling it again would
			// duplicate them; refreshTrophies clears the layout first.
			showTrophies();
			
			lastSyncMessage = "";
		} else {
			showRetryDialog();	
		}
	}

	/**
	 * The width is read from the white background layout and passed to each grid. Android returns
	 * 0 before layout has happened.
	 */
	private void showTrophies(){
		int sWidth = findViewById(R.id.WhiteBG_RL).getWidth();
		
		try{
			if(false)
				throw new ClassNotFoundException("Dummy");
	
			// Each trophy group has its own try, so a failure in one group does not stop the
			// others from being added.
			List<TrophyBO> trophyList = GameState.currentGangNew.getJobTrophyList();
	
			if (trophyList != null && trophyList.size() > 0) {
				TrophyGridView trophyView = new TrophyGridView(this, trophyList, "Jobs Trophies", sWidth);
				LinearLayout trophyLayout = (LinearLayout) findViewById(R.id.TrophiesLL);
				trophyLayout.addView(trophyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			
		}catch(ClassNotFoundException ex){
			Log.i("ClassNotFoundException", "Jobs Trophies ");
		}catch(Exception ex){
			Log.i("ClassNotFoundException", "Jobs Trophies ");
		}
		
		try{
			if(false)
				throw new ClassNotFoundException("Dummy");
		    
			List<TrophyBO> trophyList =  GameState.currentGangNew.getArenaTrophyList();
		
			if (trophyList != null && trophyList.size() > 0) {
				TrophyGridView trophyView = new TrophyGridView(this, trophyList, "Arena Trophies", sWidth);
				LinearLayout trophyLayout = (LinearLayout) findViewById(R.id.TrophiesLL);
				trophyLayout.addView(trophyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}catch(ClassNotFoundException ex){
			Log.i("ClassNotFoundException", "Arena Trophies");
		}catch(Exception ex){
			Log.i("ClassNotFoundException", "Arena Trophies");
		}
		
		try{
			if(false)
				throw new ClassNotFoundException("Dummy");
			List<TrophyBO> trophyList = GameState.currentGangNew.getSpecialTrophyList();
		
			if (trophyList != null && trophyList.size() > 0) {
				TrophyGridView trophyView = new TrophyGridView(this, trophyList, "Special Trophies", sWidth);
				LinearLayout trophyLayout = (LinearLayout) findViewById(R.id.TrophiesLL);
				trophyLayout.addView(trophyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}catch(ClassNotFoundException ex){
			Log.i("ClassNotFoundException", "Special Trophies");
		}catch(Exception ex){
			Log.i("ClassNotFoundException", "Special Trophies");
		}
		
	}
	
	/**
	 * Network-failure dialog: the OK button, labelled "retry", uses DismissAndReloadListener, and
	 * the cancel button, labelled "OK", uses DismissAndFinishListener.
	 */
	private void showRetryDialog() {
		try {
			Dialog dialog = new Dialog(MyStats.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setContentView(R.layout.custom_alert_dialog);
			TextView txtTitle = (TextView)dialog.findViewById(R.id.txtTitle);
			txtTitle.setText(""+getString(R.string.dialog_title));
			TextView txtMessage = (TextView)dialog.findViewById(R.id.txtMessage);
			txtMessage.setText(""+getString(R.string.txt_unable_check_internet));
			Button btnOk = (Button)dialog.findViewById(R.id.btnOk);
			btnOk.setText(getString(R.string.txt_retry));
			btnOk.setOnClickListener(new DismissAndReloadListener(MyStats.this,dialog));
			Button btnCancel = (Button)dialog.findViewById(R.id.btnCancel);
			btnCancel.setText(getString(R.string.txt_ok));
			btnCancel.setOnClickListener(new DismissAndFinishListener(MyStats.this, dialog));
			dialog.show();
		}catch (Exception e) {}
	}

	/**
	 * Each bar gets max 100 and a random value from 0 to 99 from nextInt(100). These values do not
	 * come from the gang's stats.
	 */
	private void randomizeProgressBars() {
		try {
			ProgressBar weaponAttack = (ProgressBar) findViewById(R.id.imgProgressWeaponAttack);
			ProgressBar weaponDefence = (ProgressBar) findViewById(R.id.imgProgressWeaponDefence);
			ProgressBar specialAttack = (ProgressBar) findViewById(R.id.imgProgressSpecialAttack);
			ProgressBar specialDefence = (ProgressBar) findViewById(R.id.imgProgressSpecialDefence);

			
			weaponAttack.setMax(100);
			weaponDefence.setMax(100);
			specialAttack.setMax(100);
			specialDefence.setMax(100);

			Random random = new Random();
			weaponAttack.setProgress(random.nextInt(100));
			weaponDefence.setProgress(random.nextInt(100));
			specialAttack.setProgress(random.nextInt(100));
			specialDefence.setProgress(random.nextInt(100));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Each delta is the local field minus the gang's value. Example: gang health 100 and local
	 * health 130 give (130-100)/10 = 3 health points.
	 */
	private void computePendingUpgrades() {
		try {
			int attack = attackStrength - GameState.currentGangNew.getAttackStrength();
			int defence = defenceStrength - GameState.currentGangNew.getDefenceStrength();
			int maxEnergy = this.maxEnergy - GameState.currentGangNew.getMaxEnergy();
			int maxHealth = (this.maxHealth - GameState.currentGangNew.getMaxHealth())/10;
			int maxStamina = this.maxStamina - GameState.currentGangNew.getMaxStamina();
			// When nothing changed, GameState.skillPoints is left as it was rather than set to
			// null.
			if (attack == 0 && defence == 0 && maxEnergy == 0 && maxHealth ==0 && maxStamina == 0)
				return;

			SkillPointInfo spi = new SkillPointInfo();			
			spi.setAttackStrength(attack);
			spi.setDefenseStrength(defence);
			spi.setMaxEnergy(maxEnergy);
			spi.setMaxHealth(maxHealth);
			spi.setMaxStamina(maxStamina);
	
			GameState.skillPoints = spi;
		} catch (Exception ex) {
		}
	}
    private void onExitHook() {
	}
	/**
	 * Hides the progress dialog first. It does nothing when there is no queued trophy; otherwise
	 * it processes trophies and opens the first one with request code 2003, which onGameResult
	 * checks for.
	 */
	private void showLevelUpDialog() {
		hideProgress();
		if(GameState.trophyList == null || GameState.trophyList.size() == 0) return;
		
		GameUtils.processTrophy();
		
		TrophyDialog trophyDialog = new TrophyDialog(null, this,null, GameState.trophyList.get(0) ,2003);
		trophyDialog.show();
	}
	
	/**
	 * Clears TrophiesLL before showTrophies adds the grids again, so the groups are not repeated.
	 */
	final void refreshTrophies(){
		LinearLayout trophyLayout = (LinearLayout) findViewById(R.id.TrophiesLL);
		trophyLayout.removeAllViews();
		trophyLayout.invalidate();
		trophyLayout.refreshDrawableState();
		showTrophies();
	}
	/**
	 * In tutorial mode it raises the balance to at least 3 so the energy button can be used. The
	 * label is not refreshed here. It then adds the tutorial view and starts the arrow animation.
	 */
	private void showEnergyTutorial() {
		if(com.zenlenix.gangwars2.common.GameState.isMusicOn) {
			if(skillPoints < 3){
				skillPoints = 3;
			}
		try {
			
				if(false)
					throw new ClassNotFoundException("Dummy");
				((LinearLayout)findViewById(R.id.TutorialAddEnergyDialog)).addView(
						   TutorialDialogView.createTutorialView(getString(R.string.txt_tutorial_mystat_msg),this,true));
				startArrowAnimation((ImageView)findViewById(R.id.ArrowUpdateEnergy));
			} catch (ClassNotFoundException e){
			} catch (Resources.NotFoundException e) {
			} catch (OutOfMemoryError e){
			}
		}
	}
	
	/**
	 * Only hides the tutorial views; they stay in the layout.
	 */
	private void hideEnergyTutorial(){
		try {
			((LinearLayout)findViewById(R.id.TutorialAddEnergyDialog)).setVisibility(View.GONE);
			((ImageView)findViewById(R.id.ArrowUpdateEnergy)).setVisibility(View.GONE);
		} catch (Resources.NotFoundException e) {
		} catch (OutOfMemoryError e) {
		}
	}
	/**
	 * Written by saveStats and loadWeapons and read by onUpgradeResult.
	 */
	ResponseStatus responseStatus;
	/**
	 * The progress dialog shown here stays up until onUpgradeResult hides it.
	 */
	final void submitUpgrades() {

		// The values come from GameState.skillPoints. StatsAnimateThread does the network work
		// off the UI thread.
		SkillPointInfo spi = GameState.skillPoints;
		if (GameState.skillPoints == null)
			return;
		try {
			int sa = spi.getAttackStrength();
			int sd = spi.getDefenseStrength();
			int me = spi.getMaxEnergy();
			int mh = spi.getMaxHealth();
			int ms = spi.getMaxStamina();
			this.showProgress(getString(R.string.msg_upgrading_skills) + "...");
			StatsAnimateThread upgradeThread = new StatsAnimateThread(this, sa, sd, me, mh, ms);
			upgradeThread.start();
		} catch (Exception ex) {}
	}

	/**
	 * A null status means the request failed or could not be parsed, so a generic network message
	 * is shown. Any other non-success status shows the second entry of the server's info list.
	 */
	final void onUpgradeResult() {
		hideProgress();		
		if (responseStatus == null || responseStatus.status == null) {
			showErrorDialog("Your skill points are not updated. Please check your internet settings and retry. ");
			return;
		}
		
		if(responseStatus.status.equals("success")) {
			 // On success the screen closes unless common.GameState.isMusicOn is set.
			 if(!com.zenlenix.gangwars2.common.GameState.isMusicOn){ 
				 finish();
			 }
		} else {
			showErrorDialog(responseStatus.getInfo().get(1));
		}
	}
	/**
	 * Shows the badge with the count when AppUtils.newsUpdateCount is positive, and otherwise
	 * hides it while keeping its space.
	 */
	public void updateNewsBadge() {
		try {
			if (AppUtils.newsUpdateCount > 0) {
				((RelativeLayout) findViewById(R.id.rl_newsLayout)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.txt_newsIndicator)).setText(AppUtils.newsUpdateCount + "");
			} else
				((RelativeLayout) findViewById(R.id.rl_newsLayout)).setVisibility(View.INVISIBLE);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 2003 is the request code passed to TrophyDialog in showLevelUpDialog. Other codes are
	 * ignored.
	 */
	public void onGameResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 2003) {
			try{
				uiHandler.post(new StatsUpdateRunnable(this));
			}catch(Exception ex){
			}
		}
	}
	
    /**
     * In tutorial mode, back asks for exit confirmation. Otherwise it is ignored during a sync,
     * closes the level-up overlay if that is showing, and only then leaves through commitUpgrades.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(com.zenlenix.gangwars2.common.GameState.isMusicOn) {
				new ExitConfirmDialog(this, keyCode, null).reshow();
				return true;
			} else {
				if (syncing) return true;
				if (showLevelUp) {
					hideLevelUp();
					return true;
				}
				backPressed = true;
				finishing = true;
				onExitHook();
				// commitUpgrades either starts the upgrade thread, which finishes the screen on
				// success, or finishes directly. The key is consumed here.
				commitUpgrades();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    
	/**
	 * Each add button sends an analytics event and then spends one point through applySkillPoint.
	 * The item links show progress and start a background list load.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_add_attack:
			try {
				AppUtils.sendDesignEvent("Stats: Refill : Attack", 0.0F);
			} catch (Exception e) {
			}
			applySkillPoint((byte) 1);
			break;
		case R.id.btn_add_defense:
			try {
				AppUtils.sendDesignEvent("Stats: Refill : Defense", 0.0F);
			} catch (Exception e) {
			}
			applySkillPoint((byte) 2);
			break;
		case R.id.btn_add_energy:
			try {
				AppUtils.sendDesignEvent("Stats: Refill : Energy", 0.0F);
			} catch (Exception e) {
			}
			applySkillPoint((byte) 3);
			// In tutorial mode the energy point is committed at once, and the tutorial gives way
			// to a confirmation dialog.
			if(com.zenlenix.gangwars2.common.GameState.isMusicOn) {
				commitUpgrades();
				hideEnergyTutorial();
				new CustomMessageDialog(null, this, null, getString(R.string.txt_title_energy_updated), getString(R.string.txt_energy_updated) ,false).show();
			}
			break;
		case R.id.btn_add_stamina:
			try {
				AppUtils.sendDesignEvent("Stats: Refill : Stamina", 0.0F);
			} catch (Exception e) {
			}
			applySkillPoint((byte) 5);
			break;
		case R.id.btn_add_health:
			try {
				AppUtils.sendDesignEvent("Stats: Refill : Health", 0.0F);
			} catch (Exception e) {
			}
			applySkillPoint((byte) 4);
			break;
		case R.id.txt_weaponAttack:
			showProgress("Loading weapons ...");
			loadListAsync("weapon", "Weapons", true);
			try {
				AppUtils.sendDesignEvent("Stats: See items : Weapons Attack", 0.0F);
			} catch (Exception e) {
			}
			break;
		case R.id.txt_weaponDefense:
			showProgress("Loading weapons ...");
			try {
				AppUtils.sendDesignEvent("Stats: See items : Weapons Defense", 0.0F);
			} catch (Exception e) {
			}
			loadListAsync("weapon", "Weapons", false);
			break;
		case R.id.txt_specialAttack:
			showProgress("Loading Power Ups ...");
			try {
				AppUtils.sendDesignEvent("Stats: See items : Attack Power Ups", 0.0F);
			} catch (Exception e) {
			}
			loadListAsync("ConsumableAttackers", "Attack Power Ups", true);
			break;
		case R.id.txt_specialDefense:
			showProgress("Loading Power Ups...");
			try {
				AppUtils.sendDesignEvent("Stats: See items : Defence Power Ups", 0.0F);
			} catch (Exception e) {
			}
			loadListAsync("ConsumableDefencers", "Defence Power Ups", false);
			break;
			
		// Nothing happens until achievements are loaded. When the client is not connected,
		// connect() is called, and onConnected then opens the achievements screen.
		case R.id.btn_achievement:
			if(GameState.achievementsById != null && GameState.achievementsById.size() > 0) {
				if (apiClient.isConnected()) {
					getAchievementHelper().showAchievements(REQUEST_ACHIEVEMENTS);
				} else {
					apiClient.connect();
				}
			}
			break;
			
		// Closing the level-up overlay also starts the energy tutorial, which does nothing unless
		// common.GameState.isMusicOn is set.
		case R.id.img_stats_cross:
			hideLevelUp();
			showEnergyTutorial();
			break;
		// Each navigation button stores a screen code (10 home, 15 news, 20 in-app, 17 settings)
		// as the result, then commits. The result reaches the caller when the screen finishes.
		case R.id.rl_homeBtn:
			Intent homeBtnIntent = new Intent();
			homeBtnIntent.putExtra(com.zenlenix.gangwars2.common.GameState.screenNameKey, 10);
			setResult(RESULT_OK, homeBtnIntent);
			commitUpgrades();
			break;
			
		case R.id.rl_newsBtn:
			Intent newsIntent = new Intent();
			newsIntent.putExtra(com.zenlenix.gangwars2.common.GameState.screenNameKey, 15);
			setResult(RESULT_OK, newsIntent);
			commitUpgrades();
			break;
			
		case R.id.rl_inAppBtn:
			Intent kCAndLcIntent = new Intent();
			kCAndLcIntent.putExtra(com.zenlenix.gangwars2.common.GameState.screenNameKey, 20);
			setResult(RESULT_OK, kCAndLcIntent);
			commitUpgrades();
			break;
		
		case R.id.rl_settingsBtn:
			Intent settingsIntent = new Intent();
			settingsIntent.putExtra(com.zenlenix.gangwars2.common.GameState.screenNameKey, 17);
			setResult(RESULT_OK, settingsIntent);
			commitUpgrades();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * The client is built before setupScreen, and initialized is set after it, so loadSkillPoints
	 * runs with the views already bound.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.logAndCollect(this);				
		setContentView(LayoutProviderFactory.getInstance().getMyStatsLayout());
		buildGoogleClient();
		Bundle intentBundle = getIntent().getExtras();
		try{
			// When there are no extras, getExtras returns null and the exception is swallowed, so
			// showLevelUp stays false.
			showLevelUp = intentBundle.getBoolean("levelUp");
		}catch(Exception ex){
		}
		viewHelper = new SoundManager(this);
		updateNewsBadge();
		setupScreen();
		try{
			initialized = true;
		}catch(Exception ex){
			
		}
		loadSkillPoints();
	}
	
	/**
	 * Hides the progress dialog before the window goes away and disconnects the Games client.
	 */
	@Override
	protected void onDestroy() {	
		   try {
			   AppUtils.recycleView(getCurrentFocus());
		   } catch (Exception e) {
			   Log.e(getClass().getName()+" onDestroy","Settings.unbindDrawables"+ " Exception");
		   }
		   hideProgress();
		   apiClient.disconnect();
		   System.gc();
		   super.onDestroy();	
		   Log.i(getClass().getName()+" onDestroy", "onDestroy");
	    }

	final Runnable updateTask = new StatsRefreshRunnable(this);

	

	final Runnable stopTask = new StatsRedrawRunnable(this);

	/**
	 * onPause stops the analytics session that onResume starts, so the two stay paired.
	 */
	@Override
	public void onPause(){
		super.onPause();
		GameAnalytics.stopSession();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		GameAnalytics.startSession(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		// REQUEST_ACHIEVEMENTS is used both for the connection resolution and for the achievements
		// screen. Either way, the flag is reset, and after an OK result a connection is retried
		// unless one is already in progress.
		if (requestCode == REQUEST_ACHIEVEMENTS) {
			resolvingError = false;
            if (resultCode == RESULT_OK && !apiClient.isConnecting()) {
                apiClient.connect();
            }
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConnectionSuspended(int cause) {
		showDebugToast("onConnectionSuspended");
	}

	/**
	 * Opening the achievements screen here completes a button press that first had to connect.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		showDebugToast("onConnected");
		getAchievementHelper().showAchievements(REQUEST_ACHIEVEMENTS);
	}

	/**
	 * A failure while a resolution is pending is ignored. A failure with a resolution starts it
	 * under REQUEST_ACHIEVEMENTS, and if sending that intent fails the flag is reset and the
	 * client connects again. A failure without a resolution only shows the debug toast.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		showDebugToast("onConnectionFailed");
		 if (resolvingError) {
	        } else if (result.hasResolution()) {
	            try {
	                resolvingError = true;
	                startIntentSenderForResult(result.getResolution().getIntentSender(),
	                		REQUEST_ACHIEVEMENTS, null, 0, 0, 0);
	            } catch (IntentSender.SendIntentException e) {
	            	resolvingError = false;
		            apiClient.connect();
	            }
	        } 
	}
}
