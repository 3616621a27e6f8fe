/*
 * Runs the main game screen: a header of player stats, a bottom bar, and one content fragment at a
 * time swapped into rl__container, plus billing, ad placements and a Google Plus/Games connection.
 * Clicks, activity results and fragment results all set screenNo (and sometimes subScreenNo and
 * screenRequested), then call scheduleScreenUpdate. That method either starts a sync thread when
 * GameState.syncInfo reports changes or posts loadRunnable; showPendingScreen then removes every
 * tracked fragment and shows the one for screenNo. Most state is shared through the static fields
 * of two GameState classes, which other screens read and write too. Lifecycle order matters:
 * onCreate builds the clients and views, onStart connects and loads placements, onPause stops
 * polling and releases the wake lock, and onResume restarts both.
 */
package com.zenlenix.gangwars2.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarorio.games.dtmafia.gangster.R;
import com.gameanalytics.android.GameAnalytics;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.InAppResponseBO;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.bo.SkillPointInfo;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.dao.UserData;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.AdKeys;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.melviren.roleplayinggame.utils.ItemKeys;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.playhaven.android.Placement;
import com.playhaven.android.c_2;
import com.playhaven.android.data.Purchase;
import com.playhaven.android.data.Reward;
import com.playhaven.android.view.FullScreen;
import com.zenlenix.billing.BillingHelper;
import com.zenlenix.billing.ConsumeCallback;
import com.zenlenix.billing.InventoryQueryListener;
import com.zenlenix.billing.Purchase2;
import com.zenlenix.billing.PurchaseCallback;
import com.zenlenix.gangwars2.AchievementManager;
import com.zenlenix.gangwars2.ChatManager;
import com.zenlenix.gangwars2.SoundManager;
import com.zenlenix.gangwars2.arena.BankFragment;
import com.zenlenix.gangwars2.arena.BossFightFragment;
import com.zenlenix.gangwars2.arena.CategoryOffersFragment;
import com.zenlenix.gangwars2.arena.ChatFragment;
import com.zenlenix.gangwars2.arena.DashboardFragment;
import com.zenlenix.gangwars2.arena.FightFragment;
import com.zenlenix.gangwars2.arena.GangFragment;
import com.zenlenix.gangwars2.arena.GangInvitationFragment;
import com.zenlenix.gangwars2.arena.GangListFragment;
import com.zenlenix.gangwars2.arena.HospitalFragment;
import com.zenlenix.gangwars2.arena.InAppListFragment;
import com.zenlenix.gangwars2.arena.JobsFragment;
import com.zenlenix.gangwars2.arena.JobsFragment2;
import com.zenlenix.gangwars2.arena.MenuFragment;
import com.zenlenix.gangwars2.arena.NeighborhoodFragment;
import com.zenlenix.gangwars2.arena.NeighborhoodPickerFragment;
import com.zenlenix.gangwars2.arena.NewsFragment;
import com.zenlenix.gangwars2.arena.OverviewFragment;
import com.zenlenix.gangwars2.arena.PlaceholderFragment;
import com.zenlenix.gangwars2.arena.PropertiesFragment;
import com.zenlenix.gangwars2.arena.SettingsFragment;
import com.zenlenix.gangwars2.arena.WarFragment;
import com.zenlenix.gangwars2.arena.WarResultFragment;
import com.zenlenix.gangwars2.arena.WeaponsFragment;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.FileCache;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.services.updateTimer;
import com.zenlenix.gangwars2.views.ExitConfirmDialog;
import com.zenlenix.gangwars2.views.TextProgressBar;
import com.zenlenix.gangwars2.views.TrophyDialog;
import com.zenlenix.gangwars2.views.TutorialWelcomeDialog;

import java.util.HashMap;

public class DashBoard extends FragmentActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, c_2 {

	// Fragments
	WeaponsFragment weaponsFragment;
	/**
	 * Each fragment field holds the instance that a show method last put into the container, or
	 * null; releaseFragments removes every non-null one and nulls its field, so a new show method
	 * must store its fragment in a field it checks, or that fragment is never removed.
	 */
	BossFightFragment bossFightFragment;
	FightFragment fightFragment;
	GangInvitationFragment gangInvitationFragment;
	HospitalFragment hospitalFragment;
	GangListFragment gangListFragment;
	GangFragment gangFragment;
	BankFragment bankFragment;
	NeighborhoodPickerFragment neighborhoodPickerFragment;
	NeighborhoodFragment neighborhoodFragment;
	WarFragment warFragment;
	WarResultFragment warResultFragment;
	JobsFragment jobsFragment;
	OverviewFragment overviewFragment;
	MenuFragment menuFragment;

	// variables
	public RelativeLayout centerLayout;
	/**
	 * Null when no poller is tracked; startPollingThread starts a thread only while this is null,
	 * and stopPollingThread interrupts and clears it, so at most one polling thread started here
	 * is tracked at a time.
	 */
	private Thread pollingThread = null;
	/**
	 * Created while the activity is constructed on the main thread, so its posts run on the UI
	 * thread; syncRequestToServer uses it to get back from its worker thread before touching
	 * views.
	 */
	final Handler mainHandler = new Handler();
	final Handler workerHandler = new Handler();
	/**
	 * handlePendingPurchase launches the billing flow only while this is true; when false, a
	 * pending SKU instead produces the not-supported alert.
	 */
	private boolean billingSupported = true;
	/**
	 * Set by sendInAppPurchase from the server answer, then read and reset to false by
	 * showTransactionResult, so each result dialog reports only the latest purchase.
	 */
	private boolean purchaseSucceeded = false;
	final Handler resumeHandler = new Handler();
	/**
	 * Set in onPause and cleared in onResume after polling restarts; syncRequestToServer reads it
	 * so a sync finishing in the background does not restart polling.
	 */
	protected boolean wasPaused = false;
	protected boolean wasStopped = false;
	/**
	 * Marks that screenNo should be shown once the current sync ends; onSyncFinished shows a
	 * screen only while this is set, and showPendingScreen clears it.
	 */
	boolean screenRequested = false;
	/**
	 * Screen code read by showPendingScreen, e.g. 10 home fragment, 15 news, 17 settings, 20
	 * in-app list, 3 stats activity, 7 arena activity, 19 exit flow.
	 */
	private int screenNo = 0;
	private ProgressDialog progressDialog;
	/**
	 * -1 means no parent screen; any other value is where the Back key returns, and it is also
	 * handed to WarFragment and WarResultFragment.
	 */
	private int subScreenNo = -1;
	private FileCache fileCache = null;
	final Handler tickHandler = new Handler();
	/**
	 * Text returned by GameUtils.syncToServer; "success" gates both the header reload and the
	 * pending screen, and onSyncFinished empties it after use so a stale success is not reused.
	 */
	private String syncResult = "";
	boolean fromArena = false;
	boolean levelUp = false;

	// Sounds
	public SoundManager soundManager = null;
	// ***playheaven***********
	public Placement dayPlacement;
	/**
	 * Set when Back asks for the exit flow (screen 19); releaseFragments keeps dashboardFragment
	 * while it is set and clears it whenever it removes any other fragment, so the exit dialog
	 * appears only when Back is pressed on the home fragment.
	 */
	private boolean exitPending;

	/**
	 * Set by the placement callback for the matching key; onStart requests placementOne again only
	 * while placementOneShown is still false.
	 */
	public boolean placementOneShown;
	public boolean placementTwoShown;
	public boolean placementThreeShown;
	public Placement placementOne = new Placement(AdKeys.dashboardKey);
	public Placement placementTwo = new Placement(AdKeys.jobAdKey);
	public Placement placementThree = new Placement(AdKeys.godfatherKey);
	/**
	 * The Ads placements use the same AdKeys values as the three above but are separate objects;
	 * onStart loads only placementOneAds, and only when the gang allows advertisements.
	 */
	public Placement placementOneAds = new Placement(AdKeys.dashboardKey);
	public Placement placementTwoAds = new Placement(AdKeys.jobAdKey);
	public Placement placementThreeAds = new Placement(AdKeys.godfatherKey);

	/**
	 * Results for fullScreenRequestCode go to handlePlacementRewards, and results for
	 * placementRequestCode go to handlePlacementPurchase.
	 */
	int fullScreenRequestCode = 5050;
	int placementRequestCode = 9898;

	// **google plus******
	public GoogleApiClient googleApiClient;
	/**
	 * True while a Google connection resolution activity (request code 0) is open; onStart skips
	 * connect meanwhile, and onActivityResult and the send-failure path clear it.
	 */
	private boolean isResolvingError;
	private AchievementManager achievementManager;

	@SuppressWarnings("deprecation")
	private void showSyncFailDialog() {
		// Shows the retry/close dialog only when the last sync got no server response and
		// isMusicOn is off; any failure while building the dialog is swallowed, so no dialog
		// appears.
		if (GameState.noServerResponse
				&& !com.zenlenix.gangwars2.common.GameState.isMusicOn)
			try {
				final Dialog msgDialog = new Dialog(this,
						android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				msgDialog.setContentView(R.layout.custom_alert_dialog);
				((TextView) msgDialog.findViewById(R.id.txtTitle))
						.setText(getString(R.string.dialog_title) + "");
				((TextView) msgDialog.findViewById(R.id.txtMessage))
						.setText(getString(R.string.msg_sync_fail) + "");
				((Button) msgDialog.findViewById(R.id.btnOk))
						.setText(getString(R.string.txt_retry));
				((Button) msgDialog.findViewById(R.id.btnOk))
						.setOnClickListener(new DashBoardDismissAndRunListener(this, msgDialog));
				((Button) msgDialog.findViewById(R.id.btnCancel))
						.setText(getString(R.string.txt_close_game));
				((Button) msgDialog.findViewById(R.id.btnCancel))
						.setOnClickListener(new DashBoardCloseListener(this, msgDialog));
				msgDialog.show();
			} catch (Exception be) {
			}
	}

	/**
	 * Does nothing when syncInfo reports no change; the isSyncing check stops a second
	 * SyncRetryThread from starting while syncRequestToServer runs, though the progress dialog is
	 * still shown.
	 */
	final void syncStatsIfChanged() {

		if (GameState.syncInfo.getIsChanged()) {
			progressDialog = new ProgressDialog(this);
			progressDialog
					.setMessage(getString(R.string.msg_syncing_stats) + "...");
			progressDialog.setIndeterminate(true);
			progressDialog.show();
			if (!isSyncing) {
				Thread syncThread = new SyncRetryThread(this);
				syncThread.start();
			}
		}
	}

	/**
	 * Written on the worker thread inside syncRequestToServer and read on the UI thread by
	 * syncStatsIfChanged and scheduleScreenUpdate; volatile makes the worker's write visible to
	 * the UI thread.
	 */
	private volatile boolean isSyncing;
	/**
	 * Last status parsed from a server answer by applyRewardResponse or sendInAppPurchase;
	 * applyRewardResponse sets it to null for an empty answer and to an empty status on a parse
	 * failure.
	 */
	private ResponseStatus responseStatus;
	/**
	 * These header views are bound in loadAndDisplayUserData; refreshTimers and refreshUserStats
	 * write to them and swallow the error if they are not bound yet.
	 */
	public TextView currentEnergyText;
	public TextView maxEnergyText;
	public TextView energyTimerText;
	public TextView currentHealthText;
	public TextView maxHealthText;
	public TextView healthTimerText;
	public TextView currentStaminaText;
	public TextView maxStaminaText;
	public TextView staminaTimerText;
	public TextView cashText;
	public TextView levelText;
	public TextView gangNameText;
	public TextView respectText;
	AsyncTask<Void, Void, Void> registerTask;
	public DashboardFragment dashboardFragment;
	PlaceholderFragment placeholderFragment;
	CategoryOffersFragment categoryOffersFragment;
	JobsFragment2 jobsFragment2;
	public ChatFragment chatFragment;
	NewsFragment newsFragment;
	SettingsFragment settingsFragment;
	InAppListFragment inAppListFragment;
	PropertiesFragment propertiesFragment;
	public ChatManager chatManager;

	/**
	 * Every show method for a fragment follows the same steps: create the instance, store it in
	 * its field, replace the content of rl__container and add the change to the back stack;
	 * storing it in the field is what lets releaseFragments remove it on the next screen change.
	 */
	private void showCategoryOffersFragment() {
		categoryOffersFragment = new CategoryOffersFragment();
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, categoryOffersFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showChatFragment() {
		chatFragment = new ChatFragment();
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, chatFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	/**
	 * Request code 1000 is read back in onActivityResult, where the screenNo extra decides the
	 * next screen and defaults to 10.
	 */
	private void startArenaActivity() {
		Intent intent = new Intent(DashBoard.this, ArenaController.class);
		startActivityForResult(intent, 1000);
	}

	private void showNewsFragment() {
		newsFragment = new NewsFragment(this);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, newsFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	/**
	 * Dismisses any progress dialog first, then returns quietly on a null or empty list; each call
	 * removes the head of trophyList, so a list of 3 trophies shows one and keeps 2, and the
	 * dialog reports back through onDialogResultHandler with request code 2002.
	 */
	private void showTrophyDialog() {
		dismissProgressDialog();
		if (GameState.trophyList == null || GameState.trophyList.size() == 0)
			return;
		GameUtils.processTrophy();
		TrophyDialog msgDialog = new TrophyDialog(null, DashBoard.this, null,
				GameState.trophyList.remove(0), 2002);
		msgDialog.show();
	}

	/**
	 * synchronized so two worker threads never sync at once; isSyncing brackets the blocking
	 * GameUtils.syncToServer call, and the progress dialog is dismissed whatever the result, while
	 * a success also reloads the header on the UI thread.
	 */
	final synchronized void syncRequestToServer() {

		if (GameState.syncInfo.getIsChanged()) {
			isSyncing = true;
			syncResult = GameUtils.syncToServer("gw_syncRequest.aspx",
					GameState.deviceId);
			isSyncing = false;
			if (syncResult.equalsIgnoreCase("success"))
				try {
					// This runs on a worker thread; the views change on the main thread.
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (!wasPaused)
								startPollingThread();
							loadAndDisplayUserData();
						}
					});
				} catch (Exception be) {
				}

			try {
				if (progressDialog != null)
					progressDialog.dismiss();
			} catch (Exception be) {
			}
		}
	}

	/**
	 * The Yes and No buttons are handled by separate listener classes that get this activity and,
	 * for No, the dialog; any failure while building the dialog is swallowed.
	 */
	private void showExitGameDialog() {
		try {
			final Dialog msgDialog = new Dialog(this,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			msgDialog.setContentView(R.layout.custom_alert_dialog);
			((TextView) msgDialog.findViewById(R.id.txtTitle))
					.setText(getString(R.string.dialog_title) + "");
			((TextView) msgDialog.findViewById(R.id.txtMessage))
					.setText(getString(R.string.msg_exit_game) + "");
			((Button) msgDialog.findViewById(R.id.btnOk))
					.setText(getString(R.string.txt_yes));
			((Button) msgDialog.findViewById(R.id.btnOk))
					.setOnClickListener(new DashBoardRefreshClickListener(this));
			((Button) msgDialog.findViewById(R.id.btnCancel))
					.setText(getString(R.string.txt_no));
			((Button) msgDialog.findViewById(R.id.btnCancel))
					.setOnClickListener(new DashBoardCancelDismissListener(this, msgDialog));
			msgDialog.show();
		} catch (Exception be) {
		}
	}

	final void showExitWithoutSyncDialog() {
		try {
			final Dialog msgDialog = new Dialog(this,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			msgDialog.setContentView(R.layout.custom_alert_dialog);
			((TextView) msgDialog.findViewById(R.id.txtTitle))
					.setText(getString(R.string.dialog_title) + "");
			((TextView) msgDialog.findViewById(R.id.txtMessage))
					.setText(getString(R.string.txt_no_sync_exit_game) + "");
			((Button) msgDialog.findViewById(R.id.btnOk))
					.setText(getString(R.string.txt_yes));
			((Button) msgDialog.findViewById(R.id.btnOk))
					.setOnClickListener(new DashBoardRefreshTapListener(this));
			((Button) msgDialog.findViewById(R.id.btnCancel))
					.setText(getString(R.string.txt_no));
			((Button) msgDialog.findViewById(R.id.btnCancel))
					.setOnClickListener(new DashBoardCloseListener2(this, msgDialog));
			msgDialog.show();
		} catch (Exception be) {
		}
	}

	/**
	 * Clears the file cache before finish so the cache is emptied while the activity still exists;
	 * an exception from either step is ignored.
	 */
	final void exitGame() {
		releaseFragmentDialog();
		try {
			finish();
		} catch (Exception ie) {
		}
	}

	/**
	 * Only clears fileCache; if FileCache creation failed in onCreate the field is null and the
	 * resulting exception is swallowed.
	 */
	private void releaseFragmentDialog() {
		try {
			fileCache.clear();
		} catch (Exception be) {
		}
	}

	/**
	 * Stores a FULL_WAKE_LOCK in the static GameState.wakeLock and acquires it only when
	 * AppUtils.vibrationEnabled is false; onResume re-acquires it under the same condition, and
	 * onPause and onDestroy release it if it is held.
	 */
	private void acquireWakeLock() {
		try {
			PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
			com.zenlenix.gangwars2.common.GameState.wakeLock = powerManager.newWakeLock(
					PowerManager.FULL_WAKE_LOCK, "My Tag");
			if (!AppUtils.vibrationEnabled)
				com.zenlenix.gangwars2.common.GameState.wakeLock.acquire();
		} catch (Exception be) {
		}

	}

	/**
	 * Runs only when defaultCost equals modeActive: an empty registration id starts registration
	 * and sets isNotificationsEnabled, while an existing id not yet registered on the server hands
	 * it to GcmUnregisterTask; every exception is swallowed.
	 */
	private void registerGcmDevice() {
		try {
			if (com.zenlenix.gangwars2.common.GameState.defaultCost == com.zenlenix.gangwars2.common.GameState.modeActive) {

				GCMRegistrar.checkDevice(DashBoard.this);
				GCMRegistrar.checkManifest(DashBoard.this);
				final String regId = GCMRegistrar
						.getRegistrationId(DashBoard.this);
				if (regId.equals("")) {
					GCMRegistrar.register(DashBoard.this, "YOUR_GCM_SENDER_ID");
					com.zenlenix.gangwars2.common.GameState.isNotificationsEnabled = true;
				} else {
					if (!GCMRegistrar.isRegisteredOnServer(DashBoard.this)) {
						registerTask = new GcmUnregisterTask(DashBoard.this,
								DashBoard.this, regId);
						registerTask.execute(null, null, null);
					}
				}
			}
		} catch (Exception be) {
		}
	}

	/**
	 * Nulls the static catalog lists so none of this session's lists stays in GameState after the
	 * activity is destroyed.
	 */
	private void clearSessionData() {
		try {
			GameState.jobCategories = null;
			GameState.friendList = null;
			GameState.weaponInfoCategories = null;
			GameState.propertyCategories = null;
		} catch (Exception be) {
		}
	}

	/**
	 * AppUtils.pendingMessage carries a SKU waiting to be bought. With billing supported and
	 * defaultCost equal to modeActive, the SKU moves to pendingSku, the message is cleared and the
	 * flow starts with request 10001, which onActivityResult passes to billingHelper. With
	 * modeBusy the message is only cleared; with billing unsupported an alert shows and the
	 * message is cleared. An empty message does nothing. The message is cleared before launch, so
	 * a failed launch is not retried.
	 */
	private void handlePendingPurchase() {
		if (!AppUtils.pendingMessage.equals("") && billingSupported) {
			if (com.zenlenix.gangwars2.common.GameState.defaultCost == com.zenlenix.gangwars2.common.GameState.modeActive) {
				pendingSku = AppUtils.pendingMessage;
				AppUtils.pendingMessage = "";
				if (billingHelper != null)
					try {
						billingHelper.launchPurchaseFlow(DashBoard.this, pendingSku,
								10001, purchaseListener, "");
					} catch (Exception be) {
					}
			} else if (com.zenlenix.gangwars2.common.GameState.defaultCost == com.zenlenix.gangwars2.common.GameState.modeBusy) {
				AppUtils.pendingMessage = "";
			}

		} else if (!AppUtils.pendingMessage.equals("")
				&& !billingSupported) {

			new AlertDialog.Builder(DashBoard.this)
					.setTitle(getString(R.string.dialog_title))
					.setMessage(
							getString(R.string.msg_inapp_billing_not_supported))
					.setPositiveButton("OK", null).show();

			AppUtils.pendingMessage = "";
		}
	}

	/**
	 * Called from onDialogResultHandler for request code 1; it refreshes the home fragment's menu
	 * when that fragment exists.
	 */
	private void dismissDialogFragment() {
		try {
			if (dashboardFragment != null) {
				dashboardFragment.updateMenuLayout();
			}
		} catch (Exception be) {
		}
	}

	private void showJobsFragment2() {
		// The 12 passed here equals the screenNo that showPendingScreen maps to this fragment, as
		// do 21, 22, 27, 25, 26, 30 and 31 in the sibling show methods.
		jobsFragment2 = new JobsFragment2(this, 12);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, jobsFragment2);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showJobsFragment() {
		jobsFragment = new JobsFragment(this);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, jobsFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showOverviewFragment() {
		overviewFragment = new OverviewFragment(this);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, overviewFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showMenuFragment() {
		menuFragment = new MenuFragment(this);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, menuFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showPropertiesFragment() {
		propertiesFragment = new PropertiesFragment(this, 21);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, propertiesFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showWeaponsFragment() {
		weaponsFragment = new WeaponsFragment(this, 22);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, weaponsFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showBossFightFragment() {
		bossFightFragment = new BossFightFragment(this, 27);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, bossFightFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showBankFragment() {
		bankFragment = new BankFragment(this, 25);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, bankFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showHospitalFragment() {
		hospitalFragment = new HospitalFragment(this, 26);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, hospitalFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	/**
	 * The reward is granted on a new DashBoardComputeThread, so the caller returns at once;
	 * appCoinType 0 (unknown key) is passed on as well.
	 */
	private void grantReward(int rewardType, double rewardCount, String sku,
			int powerUpType) {
		new DashBoardComputeThread(this, rewardType, rewardCount, powerUpType, sku)
				.start();
	}

	// Handles purchases made from a PlayHaven content unit
	private void handlePlacementPurchase(Intent data) {
		try {
			// Only results whose dismissType extra equals q.Purchase are handled; a null data
			// intent or a missing purchase list ends in the outer catch with no effect.
			if ((com.playhaven.android.view.q) data
					.getSerializableExtra("dismissType") == com.playhaven.android.view.q.Purchase) {
				Bundle bundle = data.getBundleExtra("data");
				if (bundle != null) {
					for (Purchase purchase : bundle
							.<Purchase> getParcelableArrayList("data.purchase")) {
						if (purchase != null) {
							String sku = purchase.c();
							com.zenlenix.gangwars2.common.GameState.purchase = purchase;
							// A SKU containing "2co" in any case opens a browser instead of
							// billing, and only when gangWarWebUrl is not empty: with URL U,
							// friend code F and code C the page is U?id=F&code=C, or U?id=F when
							// the code is null or empty. Any other SKU becomes the pending message
							// and goes through handlePendingPurchase.
							if (sku.toLowerCase().contains("2co".toLowerCase())) {
								if (!GameState.gangWarWebUrl.equals("")) {
									String code = GameUtils.stripUnderscorePrefix(sku);
									String url;
									if (code != null && !code.equals(""))
										url = GameState.gangWarWebUrl + "?id="
												+ GameState.currentGangNew.getFriendCode()
												+ "&code=" + code;
									else
										url = GameState.gangWarWebUrl + "?id="
												+ GameState.currentGangNew.getFriendCode();
									startActivity(new Intent(
											"android.intent.action.VIEW",
											Uri.parse(url)));
								}
							} else {
								AppUtils.pendingMessage = sku;
								handlePendingPurchase();
							}
						}
						Log.d("PH-UPSight", "Purchase: (" + purchase.c() + ") "
								+ purchase.b());
					}
				}
			}
		} catch (Exception be) {
		}
	}

	private void removeFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().remove(fragment).commit();
	}

	/**
	 * A single-button dialog: Cancel is hidden and OK dismisses it; the + "" turns a null argument
	 * into the text "null" rather than failing.
	 */
	private void showMessageDialog(String title, String message, String okText) {
		try {
			final Dialog msgDialog = new Dialog(this,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			msgDialog.setContentView(R.layout.custom_alert_dialog);
			((TextView) msgDialog.findViewById(R.id.txtTitle))
					.setText(title + "");
			((TextView) msgDialog.findViewById(R.id.txtMessage))
					.setText(message + "");
			((Button) msgDialog.findViewById(R.id.btnOk))
					.setText(okText + "");
			((Button) msgDialog.findViewById(R.id.btnOk))
					.setOnClickListener(new DashBoardOkDismissListener(this, msgDialog));
			((Button) msgDialog.findViewById(R.id.btnCancel))
					.setVisibility(View.GONE);
			msgDialog.show();
		} catch (Exception be) {
		}
	}

	/**
	 * Without an update the dialog has only OK; with an update Yes is wired to
	 * DashBoardOpenUrlListener and No to a dismiss listener, and both variants take their text
	 * from message.
	 */
	private void showWelcomeDialog(boolean isUpdateAvailable, String message) {
		if (!isUpdateAvailable) {
			try {
				final Dialog msgDialog = new Dialog(this,
						android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				msgDialog.setContentView(R.layout.custom_alert_dialog);
				((TextView) msgDialog.findViewById(R.id.txtTitle))
						.setText(getString(R.string.dialog_title) + "");
				((TextView) msgDialog.findViewById(R.id.txtMessage))
						.setText(message + "");
				((Button) msgDialog.findViewById(R.id.btnOk))
						.setText(getString(R.string.txt_ok));
				((Button) msgDialog.findViewById(R.id.btnOk))
						.setOnClickListener(new DashBoardDismissListener(this, msgDialog));
				((Button) msgDialog.findViewById(R.id.btnCancel))
						.setVisibility(View.GONE);
				msgDialog.show();
			} catch (Exception be) {
			}
		} else {
			try {
				final Dialog msgDialog = new Dialog(this,
						android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				msgDialog.setContentView(R.layout.custom_alert_dialog);
				((TextView) msgDialog.findViewById(R.id.txtTitle))
						.setText(getString(R.string.dialog_title) + "");
				((TextView) msgDialog.findViewById(R.id.txtMessage))
						.setText(message + "");
				((Button) msgDialog.findViewById(R.id.btnOk))
						.setText(getString(R.string.txt_yes));
				((Button) msgDialog.findViewById(R.id.btnOk))
						.setOnClickListener(new DashBoardOpenUrlListener(this, msgDialog));
				((Button) msgDialog.findViewById(R.id.btnCancel))
						.setText(getString(R.string.txt_no));
				((Button) msgDialog.findViewById(R.id.btnCancel))
						.setOnClickListener(new DashBoardDismissListener2(this, msgDialog));
				msgDialog.show();
			} catch (Exception be) {
			}
		}
	}

	private void showNeighborhoodPicker() {
		neighborhoodPickerFragment = new NeighborhoodPickerFragment(this, 30);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, neighborhoodPickerFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showNeighborhoodFragment() {
		neighborhoodFragment = new NeighborhoodFragment(this, 31);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, neighborhoodFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showWarFragment() {
		// Receives subScreenNo as it stands when the screen is built, so setScreenNoAndSync must
		// have set it before showPendingScreen runs.
		warFragment = new WarFragment(this, subScreenNo);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, warFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showWarResultFragment() {
		warResultFragment = new WarResultFragment(subScreenNo);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, warResultFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showInAppListFragment() {
		inAppListFragment = new InAppListFragment();
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, inAppListFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showFightFragment() {
		fightFragment = new FightFragment();
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, fightFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showGangInvitationFragment() {
		gangInvitationFragment = new GangInvitationFragment();
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, gangInvitationFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showGangListFragment() {
		gangListFragment = new GangListFragment();
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, gangListFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	private void showGangFragment() {
		gangFragment = new GangFragment();
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing the main content
		transaction.replace(R.id.rl__container, gangFragment);
		transaction.addToBackStack(null);
		// Committing the transaction
		transaction.commit();
	}

	@SuppressWarnings("deprecation")
	final void showFacebookLikeDialogIfNeeded() {

		// Shown only when AppUtils.notificationsEnabled is true and the gang has not yet got the
		// like reward (isLikeRP false).
		if (AppUtils.notificationsEnabled && !GameState.currentGangNew.isLikeRP()) {
			showFacebookLikeDialog();
		}
	}

	@SuppressWarnings("deprecation")
	private void showFacebookLikeDialog() {
		try {
			final Dialog msgDialog = new Dialog(DashBoard.this,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			// Uses the fblike_dialog layout with three buttons, each handled by its own listener
			// class that receives this activity and the dialog.
			msgDialog.setContentView(R.layout.fblike_dialog);
			((TextView) msgDialog.findViewById(R.id.txtTitle))
					.setText(getString(R.string.dialog_title) + "");
			((TextView) msgDialog.findViewById(R.id.txtMessage))
					.setText(getString(R.string.msg_like_facebook_page_get_free_respectpoints) + "");
			((Button) msgDialog.findViewById(R.id.txt_absolutely))
					.setOnClickListener(new RateAppClickListener(DashBoard.this, msgDialog));
			((Button) msgDialog.findViewById(R.id.txt_may_be_later))
					.setOnClickListener(new DashBoardSelectDismissListener(DashBoard.this, msgDialog));
			((Button) msgDialog.findViewById(R.id.txt_dont_show_again))
					.setOnClickListener(new SaveLikeSettingsClickListener(DashBoard.this, msgDialog));
			msgDialog.show();
		} catch (Exception be) {
		}
	}

	/**
	 * Marking syncInfo as changed makes the next scheduleScreenUpdate take the sync path, which
	 * sends the new likeRP value to the server.
	 */
	final void markLikedRewardGranted() {
		GameState.syncInfo.setIsChanged(true);
		GameState.syncInfo.setLikeRP(7);
	}

	// Collects the rewards handed out by a PlayHaven content unit
	private void handlePlacementRewards(Intent data) {
		try {
			Bundle bundle = data.getBundleExtra("data");
			if (bundle != null) {
				// Each reward runs in its own try block, so a reward that fails to parse or grant
				// does not stop the ones after it; a missing bundle or list ends in the outer
				// catch.
				for (Reward reward : bundle
						.<Reward> getParcelableArrayList("data.reward")) {
					Log.d("PH Reward - Sam test", "Reward Collected:  " + reward);
					if (reward != null) {
						try {
							String parameterType = reward.b();
							Double rewardCount = reward.a();
							Log.v("rewardName **********", parameterType);
							Log.v("rewardQuantity **********", "" + rewardCount);
							int appCoinType = 0;
							int powerUpType = -1;
							// The name is split at its first "_": "key_3" gives sku "key", and for
							// the two power-up keys a powerUpType of 3; a name without "_" keeps
							// the whole name as sku. The sku then picks appCoinType 1 to 7, and an
							// unmatched sku stays 0 but is still passed to grantReward.
							String sku = stripRewardSuffix(parameterType);
							if (sku.equalsIgnoreCase(ItemKeys.coinsKey)) {
								appCoinType = 1;
							} else if (sku.equalsIgnoreCase(ItemKeys.respectPointKey)) {
								appCoinType = 2;
							} else if (sku.equalsIgnoreCase(ItemKeys.staminaPackKey)) {
								appCoinType = 3;
							} else if (sku.equalsIgnoreCase(ItemKeys.healthPackKey)) {
								appCoinType = 4;
							} else if (sku.equalsIgnoreCase(ItemKeys.energyPackKey)) {
								appCoinType = 5;
							} else if (sku.equalsIgnoreCase(ItemKeys.attachPowerUpKey)) {
								powerUpType = parseRewardSuffix(parameterType);
								appCoinType = 6;
							} else if (sku.equalsIgnoreCase(ItemKeys.defensePowerUpKey)) {
								powerUpType = parseRewardSuffix(parameterType);
								appCoinType = 7;
							}
							grantReward(appCoinType, rewardCount.doubleValue(), sku,
									powerUpType);
						} catch (Exception be) {
						}
					}
				}
			}
		} catch (Exception be) {
		}
	}

	/**
	 * Passes the detected package name to ReportErr and finishes this activity, so the game cannot
	 * go on from here.
	 */
	private void openErrorReport(String packageName) {
		Intent intent = new Intent(this, ReportErr.class);
		intent.putExtra("packageName", packageName);
		startActivity(intent);
		finish();
	}

	// Returns the number after the first "_" of a reward name, or 0
	private int parseRewardSuffix(String name) {
		// Integer.parseInt must accept everything after the first underscore, so "pack_12" gives
		// 12 while "pack_", "pack_x" and "pack_2_3" all fall back to 0.
		int value = 0;
		try {
			if (name.toLowerCase().contains("_".toLowerCase())) {
				value = Integer.parseInt(name.substring(name.indexOf("_") + 1,
						name.length()));
			}
		} catch (Exception be) {
		}
		return value;
	}

	// Returns the part of a reward name before the first "_"
	private String stripRewardSuffix(String name) {
		// For example "pack_12" gives "pack" and "_x" gives an empty string; a null name throws
		// inside the try and is returned as null.
		try {
			if (name.toLowerCase().contains("_".toLowerCase())) {
				name = name.substring(0, name.indexOf("_"));
			}
		} catch (Exception be) {
		}
		return name;
	}

	/**
	 * These runnables are built during construction with a reference to this activity;
	 * loadRunnable is posted by scheduleScreenUpdate when no sync is needed, and
	 * backgroundResetRunnable is posted on clicks, Back and results.
	 */
	final Runnable tickRunnable = new DashBoardTickRunnable(this);

	final Runnable loadRunnable = new DashBoardLoadRunnable(this);

	final Runnable respectUpdater = new DashBoardRespectUpdater(this);

	final Runnable statusRunnable = new DashBoardStatusRunnable(this);

	Handler handler = new Handler();
	Runnable backgroundResetRunnable = new DashBoardBackgroundResetRunnable(this);
	Handler uiHandler = new Handler();
	final Runnable uiRunnable = new DashBoardStartRunnable(this);

	// The helper object
	BillingHelper billingHelper;

	String logTag = "Gangwars";

	void logError(String msg) {
		Log.e(logTag, "**** TrivialDrive Error: " + msg);
	}

	/**
	 * Toasts appear only when defaultRank equals modeLow; the Google connection callbacks use this
	 * for their status messages.
	 */
	private void showToast(String msg) {
		if (com.zenlenix.gangwars2.common.GameState.defaultRank == com.zenlenix.gangwars2.common.GameState.modeLow)
			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	InventoryQueryListener inventoryListener = new DashBoardInventoryListener(
			this);
	/**
	 * The SKU given to the most recent launchPurchaseFlow call; handlePendingPurchase sets it from
	 * the pending message.
	 */
	String pendingSku = "";
	PurchaseCallback purchaseListener = new PurchaseFinishedListener(this);
	ConsumeCallback consumeListener = new ConsumeFinishedListener(this);

	/**
	 * Adds the Plus and Games APIs with their scopes and registers this activity for connection
	 * callbacks; onStart connects it and onStop disconnects it.
	 */
	private void buildGoogleApiClient() {
		this.googleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Games.API)
				.addScope(Games.SCOPE_GAMES).build();
	}

	private void setupBillingHelper() {

		// The billing public key is built by concatenating static pieces in a fixed order, so
		// changing the order or any piece changes the key BillingHelper receives.
		String base64EncodedPublicKey = ""
				+ com.zenlenix.gangwars2.common.GameState.billingKeyPart1
				+ com.zenlenix.gangwars2.common.GameState.billingKeyPart2
				+ com.zenlenix.gangwars2.common.GameState.billingKeyPart3
				+ com.zenlenix.gangwars2.common.GameState.billingKeyPart4
				+ com.zenlenix.gangwars2.common.GameState.billingKeyPart5
				+ AppUtils.encodedS
				+ AppUtils.encodedT
				+ AppUtils.encodedU
				+ AppUtils.encodedV
				+ AppUtils.encodedW
				+ AppUtils.encodedX
				+ com.zenlenix.gangwars2.common.GameState.billingKeyPart12
				+ AppUtils.encodedY
				+ AppUtils.encodedZ
				+ AppUtils.encodedA
				+ AppUtils.encodedB
				+ AppUtils.encodedC
				+ AppUtils.encodedD
				+ AppUtils.encodedE
				+ com.zenlenix.gangwars2.common.GameState.billingKeyPart20
				+ com.zenlenix.gangwars2.common.GameState.billingKeyPart21
				+ com.zenlenix.gangwars2.common.GameState.billingKeyPart22
				+ com.zenlenix.gangwars2.common.GameState.billingKeyPart23
				+ com.zenlenix.gangwars2.common.GameState.billingKeyPart24
				+ com.zenlenix.gangwars2.common.GameState.billingKeyPart25
				+ com.zenlenix.gangwars2.common.GameState.billingKeyPart26;

		Log.d(logTag, "Creating IAB helper.");
		billingHelper = new BillingHelper(this, base64EncodedPublicKey);

		billingHelper.enableDebugLogging(AppUtils.debugMode);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(logTag, "Starting setup.");
		// Setup is asynchronous; DashBoardSetupListener receives the outcome later, so
		// billingHelper exists but may not be ready when onCreate returns.
		billingHelper
				.startSetup(new DashBoardSetupListener(this));
	}

	/**
	 * Started from onCreate only while isMusicOn is off; the work itself runs in
	 * DashBoardDelayThread.
	 */
	private void startUpdateCheckTask() {
		Thread delayThread = new DashBoardDelayThread(this);
		delayThread.start();
	}

	private void showWelcomeMessageFromIntent() {
		try {
			// Missing extras or a null message throw and are swallowed, so no dialog appears; an
			// empty message or isMusicOn being on also skips the dialog.
			Bundle bundle = getIntent().getExtras();
			boolean isUpdateAvailable = bundle.getBoolean("isUpdateAvailable");
			String welcomeMessage = bundle.getString("welcomeMessage");
			if (!welcomeMessage.equals("")
					&& !com.zenlenix.gangwars2.common.GameState.isMusicOn) {
				showWelcomeDialog(isUpdateAvailable, welcomeMessage);
			}
		} catch (Exception be) {
		}
	}

	/**
	 * Only runs while isMusicOn is set and picks the modeIdle step from the gang's progress,
	 * returning at the first match: no arena fights sends the start event and shows the welcome
	 * dialog, no jobs gives 2, no won or lost fights gives 3, and exactly one fight gives 5 when
	 * stored step 1 is set or 4 otherwise. After that, stored step 1, 2 or 3 gives 5, 6 or 7, and
	 * any other value turns isMusicOn off. For example, 2 arena fights, 1 job, 1 win and 0 losses
	 * give total 1, so stored step 1 yields modeIdle 5.
	 */
	private void updateTutorialStep() {
		try {
			if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
				if (GameState.currentGangNew.getArenaTotalFightCount() <= 0) {
					AppUtils.sendDesignEvent("Tutorial: Start", 0.0f);
					showTutorialWelcome();
					return;
				}
				if (GameState.currentGangNew.getNumberOfJobs() <= 0) {
					com.zenlenix.gangwars2.common.GameState.modeIdle = 2;
					return;
				}
				if (GameState.currentGangNew.getFightsWon()
						+ GameState.currentGangNew.getFightsLost() <= 0) {
					com.zenlenix.gangwars2.common.GameState.modeIdle = 3;
					return;
				}
				if (GameState.currentGangNew.getFightsWon()
						+ GameState.currentGangNew.getFightsLost() <= 1) {
					if (UserData.getGFStep(DashBoard.this,
							"gw2_userdata") == 1)
						com.zenlenix.gangwars2.common.GameState.modeIdle = 5;
					else
						com.zenlenix.gangwars2.common.GameState.modeIdle = 4;
					return;
				}
				if (UserData.getGFStep(DashBoard.this,
						"gw2_userdata") == 1) {
					com.zenlenix.gangwars2.common.GameState.modeIdle = 5;
				} else if (UserData.getGFStep(DashBoard.this,
						"gw2_userdata") == 2) {
					com.zenlenix.gangwars2.common.GameState.modeIdle = 6;
				} else if (UserData.getGFStep(DashBoard.this,
						"gw2_userdata") == 3) {
					com.zenlenix.gangwars2.common.GameState.modeIdle = 7;
				} else {
					com.zenlenix.gangwars2.common.GameState.isMusicOn = false;
				}
			}
		} catch (Exception be) {
		}
	}

	/**
	 * Commit failures, such as a transaction after state is saved, are swallowed, so no home
	 * fragment appears and dashboardFragment still points at the uncommitted instance.
	 */
	final void showCenterFragment() {
		try {
			dashboardFragment = new DashboardFragment(this);
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			// Replacing the main content
			transaction.replace(R.id.rl__container, dashboardFragment);
			transaction.addToBackStack(null);
			// Committing the transaction
			transaction.commit();
		} catch (Exception e) {
		}

	}

	private void showSettingsFragment() {
		try {
			settingsFragment = new SettingsFragment();
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			// Replacing the main content
			transaction.replace(R.id.rl__container, settingsFragment);
			transaction.addToBackStack(null);
			// Committing the transaction
			transaction.commit();
		} catch (Exception be) {
		}
	}

	/**
	 * Binds the buttons before filling the header, then restores the gang state and starts the
	 * updateTimer service; onCreate calls this after setContentView so that the view lookups find
	 * the layout.
	 */
	private void initViewsAndData() {
		bindNavigationButtons();
		loadAndDisplayUserData();
		GameUtils.restoreGangState(GameState.currentGangNew);
		Intent intent = new Intent(DashBoard.this, updateTimer.class);
		startService(intent);
	}

	/**
	 * Every view bound here sends its clicks to onClick, which maps the header info areas and
	 * bottom-bar buttons to screen codes.
	 */
	private void bindNavigationButtons() {

		findViewById(R.id.energy_info).setOnClickListener(this);
		findViewById(R.id.health_info).setOnClickListener(this);
		findViewById(R.id.stemina_info).setOnClickListener(this);

		findViewById(R.id.rl_homeBtn).setOnClickListener(this);
		findViewById(R.id.rl_newsBtn).setOnClickListener(this);
		findViewById(R.id.rl_inAppBtn).setOnClickListener(this);
		findViewById(R.id.rl_settingsBtn).setOnClickListener(this);
		findViewById(R.id.rl_statsBtn).setOnClickListener(this);
	}

	private void loadAndDisplayUserData() {
		try {
			// The background is set in its own try so that a failure here does not stop the header
			// from filling below.
			centerLayout = (RelativeLayout) findViewById(R.id.rl_centerbg);
			centerLayout.setBackgroundResource(R.drawable.main_childbg);
		} catch (Exception e) {
		}
		try {

			// While isMusicOn is on an empty icon is shown; otherwise gender 1 selects user_icon
			// and any other value selects user_icon_girl.
			if (com.zenlenix.gangwars2.common.GameState.isMusicOn)
				((RelativeLayout) findViewById(R.id.user_image))
						.setBackgroundResource(R.drawable.user_icon_empty);
			else if (GameState.currentGangNew.getGender() == 1)
				((RelativeLayout) findViewById(R.id.user_image))
						.setBackgroundResource(R.drawable.user_icon);
			else
				((RelativeLayout) findViewById(R.id.user_image))
						.setBackgroundResource(R.drawable.user_icon_girl);

			currentEnergyText = ((TextView) findViewById(R.id.txt_current_energy));
			maxEnergyText = ((TextView) findViewById(R.id.txt_max_energy));
			energyTimerText = ((TextView) findViewById(R.id.txt_energy_timer));

			currentHealthText = ((TextView) findViewById(R.id.txt_current_health));
			maxHealthText = ((TextView) findViewById(R.id.txt_max_health));
			healthTimerText = ((TextView) findViewById(R.id.txt_health_timer));

			currentStaminaText = ((TextView) findViewById(R.id.txt_current_stemina));
			maxStaminaText = ((TextView) findViewById(R.id.txt_max_stemina));
			staminaTimerText = ((TextView) findViewById(R.id.txt_stemina_timer));

			cashText = ((TextView) findViewById(R.id.txt_cash));
			levelText = ((TextView) findViewById(R.id.txt_usercurrent_level));
			gangNameText = ((TextView) findViewById(R.id.txt_gangName));
			respectText = ((TextView) findViewById(R.id.txt_rp_value));

			// formatCurrency returning null falls back to "0" so the cash view never shows "null".
			String cash = GameUtils
					.formatCurrency(GameState.currentGangNew.getCashInHand());
			if (cash == null)
				cash = "0";

			currentEnergyText.setText(Integer.toString(GameState.currentGangNew
					.getCurrentEnergy()));
			maxEnergyText.setText(Integer.toString(GameState.currentGangNew
					.getMaxEnergy()));

			currentHealthText.setText(Integer.toString(GameState.currentGangNew
					.getCurrentHealth()));
			maxHealthText.setText(Integer.toString(GameState.currentGangNew
					.getMaxHealth()));

			currentStaminaText
					.setText(Integer.toString(GameState.currentGangNew
							.getCurrentStamina()));
			maxStaminaText.setText(Integer.toString(GameState.currentGangNew
					.getMaxStamina()));

			cashText.setText(cash);
			levelText.setText(Integer.toString(GameState.currentGangNew
					.getLevel()));
			gangNameText.setText(GameState.currentGangNew.getName());
			respectText
					.setText(GameState.currentGangNew.getRespectPoints() + "");

			Log.i("GangsterOnline", "loadAndDisplayUserData txt_userRP");

			// The respect view and level bar are published in the static GameState so other code
			// can update them; isDataLoaded becomes true only when every step above succeeded,
			// because an exception skips it.
			com.zenlenix.gangwars2.common.GameState.statusText = respectText;
			com.zenlenix.gangwars2.common.GameState.progressBar = (TextProgressBar) findViewById(R.id.levelProgress);

			AppUtils.updateExperienceBar();
			GameState.isDataLoaded = true;

		} catch (Exception e) {
		}
	}

	// The business menu works only once the player's data is on the dashboard
	public boolean isDataLoaded() {
		return GameState.isDataLoaded;
	}

	public void showLoadingMessage() {
		showShortToast("Loading data ...");
	}

	final void refreshTimers() {
		try {
			// Expects at least three labels in energy, health, stamina order; a shorter array or
			// unbound views throw and are swallowed, leaving the old text.
			String[] timers = GameUtils.getTimerLabels();
			energyTimerText.setText(timers[0]);
			healthTimerText.setText(timers[1]);
			staminaTimerText.setText(timers[2]);
		} catch (Exception be) {
		}
	}

	final void refreshUserStats() {
		try {
			// Expects vitals in energy, health, stamina order, the same order as refreshTimers
			// uses.
			int[] vitals = GameUtils.getVitals();
			currentEnergyText.setText(vitals[0] + "");
			currentHealthText.setText(vitals[1] + "");
			currentStaminaText.setText(vitals[2] + "");

		} catch (Exception be) {
		}
	}

	/**
	 * Clears the request first, so a second sync finishing later shows nothing; then every tracked
	 * fragment is removed before the new one is added, so the container holds one screen.
	 */
	final void showPendingScreen() {
		screenRequested = false;
		releaseFragments();

		try {

			// pendingAchievement -1 means none is waiting; any other id is handed to
			// startSaveIfSet on each screen change, and failures are swallowed.
			if (getAchievementsHelper().pendingAchievement != -1) {
				getAchievementsHelper().startSaveIfSet(
						getAchievementsHelper().pendingAchievement);
			}
		} catch (Exception be) {
		}

		// These are independent checks rather than an else chain, but screenNo holds one value, so
		// at most one branch runs; an unknown code shows nothing and leaves the container empty
		// after the release above.
		if (screenNo == 10)
			showCenterFragment();
		if (screenNo == 15)
			showNewsFragment();
		if (screenNo == 17)
			showSettingsFragment();
		if (screenNo == 12)
			showJobsFragment2();

		if (screenNo == 21)
			showPropertiesFragment();
		if (screenNo == 22)
			showWeaponsFragment();
		if (screenNo == 27)
			showBossFightFragment();
		if (screenNo == 25)
			showBankFragment();
		if (screenNo == 26)
			showHospitalFragment();
		if (screenNo == 30)
			showNeighborhoodPicker();
		if (screenNo == 31)
			showNeighborhoodFragment();
		if (screenNo == 32)
			showWarFragment();
		if (screenNo == 33)
			showWarResultFragment();
		if (screenNo == 11)
			showCategoryOffersFragment();
		if (screenNo == 7)
			startArenaActivity();

		if (screenNo == 14) {
			showChatFragment();
		}
		if (screenNo == 18) {
			showTrophyDialog();
		}

		if (screenNo == 20) {
			showInAppListFragment();
		}
		// Screen 3 shows the home fragment underneath and then opens MyStats with request 1901,
		// whose result onActivityResult turns into the next screenNo.
		if (screenNo == 3) {
			showCenterFragment();
			Intent intent = new Intent(DashBoard.this, MyStats.class);
			intent.putExtra("levelUp", levelUp);
			startActivityForResult(intent, 1901);
		}

		if (screenNo == 19) {

			// The exit dialog shows only if exitPending survived releaseFragments; otherwise
			// DashBoardUpdateRunnable2 is posted, and exitPending is cleared in both cases so the
			// next Back starts fresh.
			try {
				if (exitPending)
					showExitGameDialog();
				else
					new Handler().post(new DashBoardUpdateRunnable2(this));
				exitPending = false;

			} catch (Exception be) {
				Log.e("Dashboard", "ExitDialog" + be.getMessage());
			}
		}
		if (screenNo == 23)
			showFightFragment();
		if (screenNo == 24)
			showGangInvitationFragment();
		if (screenNo == 28)
			showGangListFragment();
		if (screenNo == 29)
			showGangFragment();
		if (screenNo == 34)
			showJobsFragment();
		if (screenNo == 35)
			showOverviewFragment();
		if (screenNo == 36)
			showMenuFragment();

	}

	private void releaseFragments() {
		try {

			// The home fragment is kept while an exit is pending so the exit dialog shows over it.
			// Trace: Back on the news screen sets exitPending, this check keeps dashboardFragment,
			// the newsFragment branch below clears exitPending, and screen 19 then posts
			// DashBoardUpdateRunnable2 instead of the dialog.
			if (dashboardFragment != null && !exitPending) {
				removeFragment(dashboardFragment);
				dashboardFragment = null;
			}

			if (placeholderFragment != null) {
				exitPending = false;
				removeFragment(placeholderFragment);
				placeholderFragment = null;
			}
			if (categoryOffersFragment != null) {
				exitPending = false;
				removeFragment(categoryOffersFragment);
				categoryOffersFragment = null;
			}
			if (jobsFragment2 != null) {
				exitPending = false;
				removeFragment(jobsFragment2);
				jobsFragment2 = null;
			}

			if (propertiesFragment != null) {
				exitPending = false;
				removeFragment(propertiesFragment);
				propertiesFragment = null;
			}
			if (weaponsFragment != null) {
				exitPending = false;
				removeFragment(weaponsFragment);
				weaponsFragment = null;
			}
			if (bossFightFragment != null) {
				exitPending = false;
				removeFragment(bossFightFragment);
				bossFightFragment = null;
			}
			if (bankFragment != null) {
				exitPending = false;
				removeFragment(bankFragment);
				bankFragment = null;
			}
			if (hospitalFragment != null) {
				exitPending = false;
				removeFragment(hospitalFragment);
				hospitalFragment = null;
			}
			if (neighborhoodPickerFragment != null) {
				exitPending = false;
				removeFragment(neighborhoodPickerFragment);
				neighborhoodPickerFragment = null;
			}
			if (neighborhoodFragment != null) {
				exitPending = false;
				removeFragment(neighborhoodFragment);
				neighborhoodFragment = null;
			}
			if (warFragment != null) {
				exitPending = false;
				removeFragment(warFragment);
				warFragment = null;
			}
			if (warResultFragment != null) {
				exitPending = false;
				removeFragment(warResultFragment);
				warResultFragment = null;
			}
			if (chatFragment != null) {
				exitPending = false;
				removeFragment(chatFragment);
				chatFragment = null;
			}

			if (newsFragment != null) {
				exitPending = false;
				removeFragment(newsFragment);
				newsFragment = null;
			}

			if (settingsFragment != null) {
				exitPending = false;
				removeFragment(settingsFragment);
				settingsFragment = null;
			}
			if (inAppListFragment != null) {
				exitPending = false;
				removeFragment(inAppListFragment);
				inAppListFragment = null;
			}

			if (fightFragment != null) {
				exitPending = false;
				removeFragment(fightFragment);
				fightFragment = null;
			}
			if (gangInvitationFragment != null) {
				exitPending = false;
				removeFragment(gangInvitationFragment);
				gangInvitationFragment = null;
			}
			if (gangListFragment != null) {
				exitPending = false;
				removeFragment(gangListFragment);
				gangListFragment = null;
			}
			if (gangFragment != null) {
				exitPending = false;
				removeFragment(gangFragment);
				gangFragment = null;
			}
			if (jobsFragment != null) {
				exitPending = false;
				removeFragment(jobsFragment);
				jobsFragment = null;
			}
			if (overviewFragment != null) {
				exitPending = false;
				removeFragment(overviewFragment);
				overviewFragment = null;
			}
			if (menuFragment != null) {
				exitPending = false;
				removeFragment(menuFragment);
				menuFragment = null;
			}

			// Runs after every removal in this pass; any exception stops the pass, leaving the
			// remaining fields set.
			AppUtils.logAndCollect((Object) DashBoard.this);
		} catch (Exception be) {
		}
	}

	/**
	 * With changes to sync, progress is shown and a DashBoardUpdateThread starts only if no sync
	 * is already running, so no second thread starts. Without changes, loadRunnable is posted to a
	 * Handler on the calling thread, so the caller must be on a looper thread such as the UI
	 * thread.
	 */
	private void scheduleScreenUpdate() {

		if (GameState.syncInfo.getIsChanged()) {
			showProgress((getString(R.string.msg_syncing_stats)));
			if (!isSyncing) {
				Thread syncThread = new DashBoardUpdateThread(this);
				syncThread.start();
			}
		} else {
			try {
				new Handler().post(loadRunnable);
			} catch (Exception be) {
			}
		}
	}

	/**
	 * The progress dialog is closed first; then, unless syncDialogShown is set, a requested screen
	 * is shown only after a "success" result. showSyncFailDialog is called in both cases but shows
	 * only when noServerResponse is set.
	 */
	final void onSyncFinished() {
		try {
			if (progressDialog != null)
				progressDialog.dismiss();
		} catch (Exception be) {
		}

		if (!GameState.syncDialogShown) {

			if (screenRequested && syncResult.equals("success")) {

				syncResult = "";
				showPendingScreen();

			}

			showSyncFailDialog();
		}
	}

	/**
	 * A blocking server call that returns the raw answer, or "" on GWException;
	 * StringBuilder.append writes the double with a decimal, so a count of 50 is sent as "50.0".
	 */
	public String sendRewardRequest(int rewardType, double rewardCount,
			int weaponid) {
		String responseText = "";
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("gangId", new StringBuilder()
					.append(GameState.currentGangNew.getId()).toString());
			params.put("rewardType", new StringBuilder().append(rewardType)
					.toString());
			params.put("rewardCount", new StringBuilder().append(rewardCount)
					.toString());
			params.put("weaponid", new StringBuilder().append(weaponid)
					.toString());
			params.put(
					"PageName",
					new StringBuilder().append(GameState.serverUrl)
							.append("RewardPlayHeaven.aspx").toString());

			responseText = NewConnectionManager.sendRequest(params);

		} catch (GWException ce) {
		}
		return responseText;
	}

	public void onPlacementNoop() {
	}

	/**
	 * Resets subScreenNo to -1, so Back after a top-level screen does not return to an older
	 * sub-screen.
	 */
	public void setScreenAndSync(int screen) {
		try {
			screenRequested = true;
			this.screenNo = screen;
			subScreenNo = -1;
			scheduleScreenUpdate();
		} catch (Exception be) {
		}
	}

	/**
	 * The target screen is the second argument: setScreenNoAndSync(31, 32) shows screen 32, hands
	 * 31 to WarFragment, and Back then returns to screen 31.
	 */
	public void setScreenNoAndSync(int subScreen, int no) {
		try {

			screenRequested = true;
			screenNo = no;
			subScreenNo = subScreen;
			scheduleScreenUpdate();
		} catch (Exception be) {
		}
	}

	public void setScreenNoWithIntent(int subScreen, int no, Intent data) {

		// levelUp is read in its own try, so a null intent or missing extras leave levelUp
		// unchanged and the screen change still happens.
		try {
			Bundle bundle = data.getExtras();
			levelUp = bundle.getBoolean("levelUp");
		} catch (Exception e) {
		}

		try {
			screenRequested = true;
			screenNo = no;
			subScreenNo = subScreen;
			scheduleScreenUpdate();
		} catch (Exception be) {
		}
	}

	/**
	 * Does nothing while isMusicOn is on. Otherwise placement.a() is compared with the AdKeys
	 * values: the three main keys set their shown flag and open their stored placement with
	 * placementRequestCode, the three Ads keys open a full-screen view with no result, and any
	 * other value is opened with fullScreenRequestCode so its rewards reach
	 * handlePlacementRewards.
	 */
	@Override
	public void a(Placement placement) {
		try {
			if (!com.zenlenix.gangwars2.common.GameState.isMusicOn) {

				if (placement.a().equals(AdKeys.dashboardKey)) {
					placementOneShown = true;
					showFullScreenAd(placementOne);
				} else if (placement.a().equals(AdKeys.jobAdKey)) {
					placementTwoShown = true;
					showFullScreenAd(placementTwo);
				} else if (placement.a().equals(AdKeys.godfatherKey)) {
					placementThreeShown = true;
					showFullScreenAd(placementThree);
				} else if (placement.a().equals(AdKeys.dashboardAdsKey)) {
					startActivity(FullScreen.a(getApplicationContext(),
							AdKeys.dashboardAdsKey));
				} else if (placement.a().equals(AdKeys.jobAdsKey)) {
					startActivity(FullScreen.a(getApplicationContext(),
							AdKeys.jobAdsKey));
				} else if (placement.a().equals(AdKeys.godfatherAdsKey)) {
					startActivity(FullScreen.a(getApplicationContext(),
							AdKeys.godfatherAdsKey));
				} else {
					startActivityForResult(
							FullScreen.a(getApplicationContext(), placement.a()),
							fullScreenRequestCode);
				}
			}
		} catch (Exception be) {
		}
	}

	@Override
	public void a(Placement placement, com.playhaven.android.g flag) {

	}

	@Override
	public void a(Placement placement, com.playhaven.android.view.q dismissType, Bundle data) {

	}

	public void applyRewardResponse(String responseText, String sku,
			double rewardCount) {
		// An empty or null answer sets responseStatus to null; a parse failure replaces it with an
		// empty status and applies no reward.
		if (responseText != null && !responseText.equals("")) {
			try {
				UpdateResponse mresponse = new UpdateResponse();
				responseStatus = mresponse.getResponseStatus(responseText);

				if (responseStatus.getStatus().equalsIgnoreCase("success")) {

					// ***Only for reward*************
					WeaponInfo mRewardWeapon = mresponse
							.getRewardWeapon(responseText);
					// Coins and respect points are added directly from rewardCount, while the
					// packs and power-ups below need the server's reward weapon; respect is
					// truncated, so 100 plus 2.9 becomes 102.
					if (sku.equalsIgnoreCase(ItemKeys.coinsKey))
						GameState.currentGangNew
								.setCashInHand(GameState.currentGangNew
										.getCashInHand() + rewardCount);

					else if (sku.equalsIgnoreCase(ItemKeys.respectPointKey))
						GameState.currentGangNew
								.setRespectPoints((int) (GameState.currentGangNew
										.getRespectPoints() + rewardCount));

					if (mRewardWeapon != null) {

						if (sku.equalsIgnoreCase(ItemKeys.staminaPackKey)) {
							GameUtils.addPowerUpPack(mRewardWeapon);
						} else if (sku.equalsIgnoreCase(ItemKeys.healthPackKey)) {
							GameUtils.addPowerUpPack(mRewardWeapon);
						} else if (sku.equalsIgnoreCase(ItemKeys.energyPackKey)) {
							GameUtils.addPowerUpPack(mRewardWeapon);
						} else if (sku.equalsIgnoreCase(ItemKeys.attachPowerUpKey)) {
							GameUtils.updateUserWeaponCount(mRewardWeapon.getType(),
									mRewardWeapon, false);
						} else if (sku.equalsIgnoreCase(ItemKeys.defensePowerUpKey)) {
							GameUtils.updateUserWeaponCount(mRewardWeapon.getType(),
									mRewardWeapon, false);
						}

					}

				}
			} catch (Exception be) {
				responseStatus = new ResponseStatus();
				responseStatus.setStatus("");
				responseStatus.setInfo(null);
			}
		}

		else {
			responseStatus = null;
		}
	}

	/**
	 * Shows the progress dialog before the check starts on DashBoardSaveThread, so the thread side
	 * closes it; the SKU is logged first.
	 */
	public void startPurchaseTask(String sku, String packageName,
			String signedData, String signature) {

		Log.i("InAppPurchase", "verifying purchase: " + sku);
		showProgress("Please wait...");
		Thread thread = new DashBoardSaveThread(
				this, sku, packageName, signedData, signature);
		thread.start();

	}

	void noopBoolean(boolean flag) {
	}

	boolean runBillingCallback(Purchase2 purchase) {
		try {

			purchase.getDeveloperPayload();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * A count above 0 shows the badge with that number; otherwise the badge is made INVISIBLE,
	 * keeping its space in the layout. Most entry points call this first so the badge stays
	 * current.
	 */
	public void refreshNewsIndicator() {
		try {
			if (AppUtils.newsUpdateCount > 0) {
				((RelativeLayout) findViewById(R.id.rl_newsLayout))
						.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.txt_newsIndicator)).setText(AppUtils.newsUpdateCount + "");
			} else
				((RelativeLayout) findViewById(R.id.rl_newsLayout))
						.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Every branch removes the current fragments first, then picks the next screen from
	 * requestCode and resultCode. The checks are separate ifs, so request 12 with result 999 runs
	 * both the request-12 branch and the 999 branch. In branches that set screenNo only for some
	 * results, any other result keeps the previous screenNo, so request 23 with result 5 shows the
	 * last requested screen again.
	 */
	public void onInternalResult(int requestCode, int resultCode,
			Intent Bundledata) {
		try {
			refreshNewsIndicator();
			try {
				handler.post(backgroundResetRunnable);
			} catch (Exception e) {

			}
			// Outside isMusicOn mode the home fragment is shown at once; results 18, 11, 7 and 20
			// then request that same screen, and result 0 requests home only while isMusicOn is
			// on.
			if (requestCode == 12) {
				releaseFragments();
				if (!com.zenlenix.gangwars2.common.GameState.isMusicOn)
					showCenterFragment();
				if (resultCode == 18) {
					screenNo = 18;
					screenRequested = true;
					scheduleScreenUpdate();
				} else if (resultCode == 11) {
					screenNo = 11;
					screenRequested = true;
					scheduleScreenUpdate();
				} else if (resultCode == 7) {
					screenNo = 7;
					screenRequested = true;
					scheduleScreenUpdate();
				} else if (resultCode == 20) {
					screenNo = 20;
					screenRequested = true;
					scheduleScreenUpdate();
				} else if (resultCode == 3 && Bundledata != null
						&& Bundledata.getExtras() != null) {
					Bundle bundle = Bundledata.getExtras();
					levelUp = bundle.getBoolean("levelUp");
					// MyStats covers DashBoard now: a sync still running (one that an achievement
					// of the job started) opens no screen under it.
					screenRequested = false;
					Intent intent = new Intent(DashBoard.this, MyStats.class);
					intent.putExtra("levelUp", levelUp);
					startActivityForResult(intent, com.zenlenix.gangwars2.common.GameState.requestCodeStats);
				} else if (resultCode == 0 && com.zenlenix.gangwars2.common.GameState.isMusicOn) {
					screenNo = 10;
					screenRequested = true;
					scheduleScreenUpdate();
				}

			}

			// Result 3 with extras opens MyStats without a request code, so its closing produces
			// no result here.
			if (requestCode == 27) {
				releaseFragments();
				if (!com.zenlenix.gangwars2.common.GameState.isMusicOn)
					showCenterFragment();
				if (resultCode == 3 && Bundledata != null
						&& Bundledata.getExtras() != null) {
					Intent intent = new Intent(DashBoard.this, MyStats.class);
					startActivity(intent);
				}
			}
			// Result 999 from any request shows home and then starts any purchase waiting in
			// AppUtils.pendingMessage.
			if (resultCode == 999) {
				try {
					releaseFragments();
					showCenterFragment();

				} catch (Exception be) {
				}
				handlePendingPurchase();
			}

			if (requestCode == 11) {
				releaseFragments();
				try {
					// During isMusicOn mode at modeIdle 6, request 11 goes back to screen 11
					// instead of home.
					if (com.zenlenix.gangwars2.common.GameState.isMusicOn
							&& com.zenlenix.gangwars2.common.GameState.modeIdle == 6) {
						screenNo = 11;
						screenRequested = true;
						scheduleScreenUpdate();
						return;
					}
				} catch (Exception be) {
				}
				showCenterFragment();

			}

			if (requestCode == 1707) {
				showCenterFragment();
			}
			if (requestCode == 1) {
				releaseFragments();
				// Only result 20 requests a screen here; any other result only removes the
				// fragments.
				if (resultCode == 20) {
					try {
						screenNo = 20;
						screenRequested = true;
						scheduleScreenUpdate();
						return;
					} catch (Exception be) {
					}

				}

			}

			if (requestCode == 1710) {
				releaseFragments();
				try {
					// Result 0 leads to screen 12 and result 1 to screen 11; any other result
					// keeps the previous screenNo.
					if (resultCode == 0) {
						screenNo = 12;
					} else if (resultCode == 1) {
						screenNo = 11;
					}
					screenRequested = true;
					scheduleScreenUpdate();
					return;
				} catch (Exception be) {
				}

			}

			if (requestCode == 23) {
				releaseFragments();

				try {
					if (resultCode == 11) {
						screenNo = 11;
					}
					screenRequested = true;
					scheduleScreenUpdate();
					return;
				} catch (Exception be) {
				}

			}

			if (requestCode == 32) {
				releaseFragments();

				try {
					if (resultCode == 11) {
						screenNo = 11;
					}

					if (resultCode == 33) {
						screenNo = 33;
					}

					if (resultCode == 28) {
						screenNo = 28;
					}
					screenRequested = true;
					scheduleScreenUpdate();
					return;
				} catch (Exception be) {
				}

			}

			if (requestCode == 26) {
				releaseFragments();

				try {
					if (resultCode == 10) {
						screenNo = 10;
					}
					screenRequested = true;
					scheduleScreenUpdate();
					return;
				} catch (Exception be) {
				}

			}

			if (requestCode == 28) {
				releaseFragments();

				try {
					if (resultCode == 29) {
						screenNo = 29;
					}

					screenRequested = true;
					scheduleScreenUpdate();
					return;
				} catch (Exception be) {
				}

			}
			if (requestCode == 30) {
				releaseFragments();

				try {
					if (resultCode == 31) {
						screenNo = 31;
					}

					screenRequested = true;
					scheduleScreenUpdate();
					return;
				} catch (Exception be) {
				}

			}

			if (requestCode == 31) {
				releaseFragments();
				try {
					if (resultCode == 32) {
						screenNo = 32;
					}
					if (resultCode == 33) {
						screenNo = 33;
					}

					screenRequested = true;
					scheduleScreenUpdate();
					return;
				} catch (Exception be) {
				}

			}

			if (requestCode == 29) {
				releaseFragments();

				try {
					if (resultCode == 32) {
						screenNo = 32;
					}

					if (resultCode == 33) {
						screenNo = 33;
					}

					if (resultCode == 28) {
						screenNo = 28;
					}

					screenRequested = true;
					scheduleScreenUpdate();
					return;
				} catch (Exception be) {
				}

			}

			if (requestCode == 33) {
				releaseFragments();
				if (resultCode == 29) {
					screenNo = 29;
				}
				screenRequested = true;
				scheduleScreenUpdate();

			}

		} catch (Exception be) {

		}
	}

	/**
	 * The result returns with placementRequestCode, so onActivityResult sends it to
	 * handlePlacementPurchase.
	 */
	public void showFullScreenAd(Placement placementToUse) {
		startActivityForResult(
				FullScreen.a(getApplicationContext(), placementToUse),
				placementRequestCode);

	}

	void showShortToast(String message) {
		try {
			Toast.makeText(
					this,
					message + "",

					Toast.LENGTH_SHORT).show();
		} catch (Exception be) {
		}
	}

	/**
	 * A blocking server call: the packageName argument is sent as orderId, and market is "google"
	 * for modeActive, "amazon" for modeBusy, or left out otherwise. An empty answer sets
	 * purchaseSucceeded false; a success status sets it true and replaces the gang's respect
	 * points with the server value rather than adding to them.
	 */
	public void sendInAppPurchase(String SKU, String packageName,
			String signedData, String signature) {

		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("gangId", new StringBuilder()
					.append(GameState.currentGangNew.getId()).toString());
			params.put("jsonData", signedData);
			params.put("signature", signature);
			params.put("orderId", packageName);
			params.put("productId", SKU);
			params.put(
					"PageName",
					new StringBuilder().append(GameState.serverUrl)
							.append("inapppurchase.aspx").toString());

			if (com.zenlenix.gangwars2.common.GameState.defaultCost == com.zenlenix.gangwars2.common.GameState.modeActive) {
				params.put("market", "google");
			} else if (com.zenlenix.gangwars2.common.GameState.defaultCost == com.zenlenix.gangwars2.common.GameState.modeBusy)
				params.put("market", "amazon");

			String responseText = NewConnectionManager.sendRequest(params);

			if (!responseText.equals("")) {
				UpdateResponse mresponse = new UpdateResponse();
				responseStatus = mresponse.getResponseStatus(responseText);
				final InAppResponseBO mInAppResponse = mresponse
						.getInAppResponse(responseText);
				try {

					if (mInAppResponse.status.equalsIgnoreCase("success")) {
						purchaseSucceeded = true;
						GameState.currentGangNew.setRespectPoints(mInAppResponse
								.getRespectPoints());
					}
				} catch (Exception e) {
				}

			} else {
				purchaseSucceeded = false;
			}

		} catch (GWException ge) {
		}

	}

	public void showTutorialWelcome() {
		if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
			TutorialWelcomeDialog mDialog = new TutorialWelcomeDialog(null, DashBoard.this,
					null, getString(R.string.dialog_title),
					getString(R.string.txt_tutorial_welcome));
			mDialog.show();
		}
	}

	/**
	 * Request 2002 comes from the trophy dialog and posts DashBoardUpdateRunnable; request 1
	 * refreshes the home menu.
	 */
	public void onDialogResultHandler(int requestCode, int result, Intent intent) {
		Log.i(this.getClass().getName() + " onDialogResult", "onDialogResult");
		if (requestCode == 2002) {

			try {
				new Handler().post(new DashBoardUpdateRunnable(this));

			} catch (Exception be) {
			}
		}

		if (requestCode == 1) {
			dismissDialogFragment();
		}
	}

	/**
	 * The message is set only when the dialog is first created, and dismissProgressDialog keeps
	 * the object, so a later showProgress("Please wait...") shows the existing dialog with the
	 * text it was created with.
	 */
	public void showProgress(String message) {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(DashBoard.this);
				progressDialog.setMessage(message);
				progressDialog.setIndeterminate(true);
				if (!progressDialog.isShowing())
					progressDialog.show();

			} else {
				if (!progressDialog.isShowing())
					progressDialog.show();
			}
		} catch (Exception be) {
		}
	}

	@SuppressWarnings("deprecation")
	public void showNetworkProblemDialog() {
		try {
			final Dialog msgDialog = new Dialog(this,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			msgDialog.setContentView(R.layout.custom_alert_dialog);
			((TextView) msgDialog.findViewById(R.id.txtTitle))
					.setText(getString(R.string.dialog_title) + "");
			((TextView) msgDialog.findViewById(R.id.txtMessage))
					.setText(getString(R.string.msg_network_problem) + "");
			((Button) msgDialog.findViewById(R.id.btnOk))
					.setText(getString(R.string.txt_ok));
			((Button) msgDialog.findViewById(R.id.btnOk))
					.setOnClickListener(new DashBoardTapDismissListener(this, msgDialog));
			((Button) msgDialog.findViewById(R.id.btnCancel))
					.setText(getString(R.string.txt_no));
			((Button) msgDialog.findViewById(R.id.btnCancel))
					.setOnClickListener(new DashBoardPressDismissListener(this, msgDialog));
			((Button) msgDialog.findViewById(R.id.btnCancel))
					.setVisibility(View.GONE);
			// The Cancel button gets a listener but is hidden, so only OK is usable.
			msgDialog.show();
		} catch (Exception be) {
		}
	}

	public void showTransactionResult() {
		String message = purchaseSucceeded ? getString(R.string.msg_transaction_success)
				: getString(R.string.msg_transaction_fail);

		showMessageDialog((getString(R.string.dialog_title)), message,
				getString(R.string.txt_ok));
		purchaseSucceeded = false;
	}

	/**
	 * Also called after a sync succeeds and on resume; the null check keeps these calls from
	 * starting a second thread while one is tracked.
	 */
	public void startPollingThread() {

		if (pollingThread == null) {
			pollingThread = new Thread(new DashBoardPollingRunnable(this));
			pollingThread.start();
		}
	}

	public void stopPollingThread() {

		if (pollingThread != null) {
			// interrupt only signals the thread; DashBoardPollingRunnable must check the interrupt
			// to stop, and a new thread can start as soon as the field is null.
			pollingThread.interrupt();
			pollingThread = null;
		}
	}

	/**
	 * The dialog is dismissed but the field is kept, so showProgress re-shows the same object.
	 */
	public void dismissProgressDialog() {
		try {
			if (progressDialog != null)
				progressDialog.dismiss();
		} catch (Exception be) {
		}
	}

	/**
	 * A network still CONNECTING counts as available; no active network returns false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		if (activeNetworkInfo != null) {
			NetworkInfo.State networkState = activeNetworkInfo.getState();

			return (networkState == NetworkInfo.State.CONNECTED)
					|| (networkState == NetworkInfo.State.CONNECTING);
		}
		return false;
	}

	/**
	 * Built lazily with the client from onCreate, so the first call must come after
	 * buildGoogleApiClient or the manager gets a null client.
	 */
	public AchievementManager getAchievementsHelper() {
		if (achievementManager == null) {
			achievementManager = new AchievementManager(this, googleApiClient,
					GameState.achievementsById);
		}
		return achievementManager;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(this.getClass().getName() + " onActivityResult", "onActivityResult");
		refreshNewsIndicator();
		// Billing results go to billingHelper first; a result it does not handle goes to super and
		// stops here, while a handled one carries on through the checks below, none of which match
		// 10001.
		if (requestCode == 10001) {
			// Pass on the activity result to the helper for handling

			Log.d(logTag, "onActivityResult(" + requestCode + "," + resultCode
					+ "," + data);
			if (billingHelper == null) {
				// No one's waiting for it anyway
				return;
			}

			if (!billingHelper
					.handleActivityResult(requestCode, resultCode, data)) {
				// not handled by the billing helper, so hand it to the activity
				super.onActivityResult(requestCode, resultCode, data);
				return;
			} else {
				Log.d(logTag, "onActivityResult handled by IABUtil.");
			}

		}

		try {
			// MyStats returns the next screen in its extra, defaulting to 10; a null intent
			// requests no screen, and levelUp is reset in both cases.
			if (requestCode == 1901) {

				if (data != null) {
					int screen = data.getIntExtra(
							com.zenlenix.gangwars2.common.GameState.screenNameKey, 10);
					screenRequested = true;
					screenNo = screen;
					scheduleScreenUpdate();

				} else {

					SkillPointInfo currentSkillPoint = GameState.skillPoints;
				}

				levelUp = false;
			}

			else if (requestCode == 1000) {
				// Home is the default after the arena; screen 3 opens MyStats with the arena stats
				// code, screen 7 asks for the arena again unless isMusicOn is on, and other codes
				// are scheduled as read. An intent with no extras throws, and the outer catch
				// skips the checks below.
				screenRequested = true;
				screenNo = 10;

				if (data != null) {
					screenNo = data.getExtras().getInt("screenNo");
					if (screenNo == 3) {
						fromArena = true;
						try {
							(levelUp) = data.getExtras().getBoolean("levelUp");
							Intent statsIntent = new Intent(DashBoard.this,
									MyStats.class);
							statsIntent.putExtra("levelUp", levelUp);
							startActivityForResult(statsIntent,
									com.zenlenix.gangwars2.common.GameState.requestCodeArenaStats);
						} catch (Exception e) {
						}

					} else if (screenNo == 7) {
						fromArena = true;

						try {
							if (!com.zenlenix.gangwars2.common.GameState.isMusicOn) {
								screenNo = 7;
								screenRequested = true;
								scheduleScreenUpdate();
							}
						} catch (Exception e) {
						}
					} else {

						scheduleScreenUpdate();
					}

				} else
					scheduleScreenUpdate();
			}

			else if (requestCode == com.zenlenix.gangwars2.common.GameState.requestCodeStats) {
				screenRequested = true;
				// Outside isMusicOn mode only screens 10, 15, 17 and 20 are taken from the extra,
				// and any other value keeps the previous screenNo; a null intent leads to 12. In
				// isMusicOn mode home is always chosen.
				if (!com.zenlenix.gangwars2.common.GameState.isMusicOn) {

					levelUp = false;

					if (data != null) {
						int screen = data.getExtras().getInt(
								com.zenlenix.gangwars2.common.GameState.screenNameKey);
						if (screen == 10) {
							screenNo = 10;
						} else if (screen == 15) {
							screenNo = 15;
						} else if (screen == 17) {
							screenNo = 17;
						} else if (screen == 20) {
							screenNo = 20;
						}
					} else {

						screenNo = 12;

					}

					SkillPointInfo currentSkillPoint = GameState.skillPoints;
				} else {
					screenNo = 10;
				}

				scheduleScreenUpdate();

			} else {
				int arenaStatsCode = com.zenlenix.gangwars2.common.GameState.requestCodeArenaStats;
			}

			// Request 0 is the Google connection resolution started in onConnectionFailed;
			// connecting again only after RESULT_OK stops a loop when the user cancels.
			if (requestCode == 0) {
				isResolvingError = false;
				if (resultCode == RESULT_OK && !googleApiClient.isConnecting()) {
					googleApiClient.connect();
				}
			}

			if (requestCode == placementRequestCode) {

				handlePlacementPurchase(data);

			}
			if (requestCode == fullScreenRequestCode) {

				handlePlacementRewards(data);
			}

		} catch (Exception be) {
		}

	}

	@Override
	public void onClick(View v) {
		refreshNewsIndicator();
		// Without a network every click only shows the network dialog, so no screen change or sync
		// is attempted offline.
		if (!isNetworkAvailable()) {
			showNetworkProblemDialog();

		} else {
			try {
				handler.post(backgroundResetRunnable);
			} catch (Exception e) {

			}

			// Outside isMusicOn mode any click passes; in that mode only the jobs ids at modeIdle
			// 2 or the godfather ids at modeIdle 5 pass, and the switch below handles only the
			// header and bottom-bar ids, so other ids fall to default.
			if (!com.zenlenix.gangwars2.common.GameState.isMusicOn
					|| (com.zenlenix.gangwars2.common.GameState.modeIdle == 2 && (v.getId() == R.id.btn_jobs || v
							.getId() == R.id.txt_jobs))
					|| (com.zenlenix.gangwars2.common.GameState.modeIdle == 5 && (v.getId() == R.id.btn_godfather || v
							.getId() == R.id.txt_godfather))

			) {
				switch (v.getId()) {
				case R.id.rl_homeBtn:
					setScreenAndSync(10);

					break;
				case R.id.rl_newsBtn:
					setScreenAndSync(15);

					break;
				case R.id.rl_inAppBtn:

					try {
						AppUtils.sendDesignEvent("Buy RP", 5.0f);
					} catch (Exception be) {
					}
					setScreenAndSync(20);

					break;
				case R.id.rl_settingsBtn:
					try {
						AppUtils.sendDesignEvent("Settings: screen", 0.0f);
					} catch (Exception be) {
					}
					setScreenAndSync(17);

					break;
				case R.id.rl_statsBtn:
					try {
						AppUtils.sendDesignEvent("Stats", 0.0f);
					} catch (Exception be) {
					}
					setScreenAndSync(3);

					break;
				// Tapping energy opens screen 12, while health and stamina both open screen 11.
				case R.id.energy_info:
					setScreenAndSync(12);

					break;
				case R.id.health_info:
					setScreenAndSync(11);
					break;
				case R.id.stemina_info:
					setScreenAndSync(11);
					break;
				default:
					break;
				}
			}
		}

	}

	@Override
	public void onConnected(Bundle connectionHint) {
		try {
			showToast("onConnected");
			// The stored flag is set before checkAll runs, so the full achievement check happens
			// once per stored state and is not retried if it fails.
			if (!UserData.isAchievementsUnlocked(DashBoard.this,
					"gw2_userdata")) {
				UserData.setisAchievementsUnlocked(this, "gw2_userdata", true);
				// Checking For Achievments
				getAchievementsHelper().checkAll();
			}
		} catch (Exception be) {
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		showToast("onConnectionFailed");
		// Only one resolution runs at a time; a failure without a resolution only shows the toast,
		// and a failed send clears the flag and connects again at once.
		if (isResolvingError) {
			// Already attempting to resolve an error.
			return;
		} else if (connectionResult.hasResolution()) {
			try {
				isResolvingError = true;
				startIntentSenderForResult(connectionResult.getResolution()
						.getIntentSender(), 0, null, 0, 0, 0);
			} catch (IntentSender.SendIntentException e) {
				// There was an error with the resolution intent. Try again.
				isResolvingError = false;
				googleApiClient.connect();
			}
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {

		showToast("onConnectionSuspended");
	}

	/**
	 * Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured. Always followed by onStart().
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: GameState.dashBoard is set before the layout is inflated, and
		// updateTutorialStep runs before initViewsAndData because it can turn isMusicOn off, which
		// changes the header icon. The whole setup shares one try, so an early failure skips every
		// later step.
		super.onCreate(savedInstanceState);

		AppUtils.sendDesignEvent("Dashboard Log", 0.0f);

		refreshNewsIndicator();
		try {
			buildGoogleApiClient();
			try {
				fileCache = new FileCache(this);
			} catch (Exception e) {
			}

			soundManager = new SoundManager(this);

			chatManager = new ChatManager(this, false);
			chatManager.connect();
			// called before setContentView
			com.zenlenix.gangwars2.common.GameState.dashBoard = this;

			setContentView(LayoutProviderFactory.getInstance().getDashboardContainerLayout());
			updateTutorialStep();
			initViewsAndData();
			showWelcomeMessageFromIntent();
			acquireWakeLock();
			registerGcmDevice();
			startPollingThread();
			setupBillingHelper();
			if (!com.zenlenix.gangwars2.common.GameState.isMusicOn)
				startUpdateCheckTask();

			// After a recreation the fragment manager restores the fragments itself, so the home
			// fragment is added only on a fresh start.
			if (savedInstanceState == null) {
				showCenterFragment();
			}
		} catch (Exception be) {
		}
	}

	/**
	 * Called just before the activity is destroyed.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		// Recycles the main layout's views before super.onDestroy, then releases the wake lock and
		// sound pool; billingHelper is disposed only when loadingFlag exceeds 3 and defaultCost
		// equals modeActive.
		try {
			AppUtils.recycleView(findViewById(R.id.main_layout));
		} catch (Exception e) {
		}
		System.gc();
		super.onDestroy();
		try {
			if (com.zenlenix.gangwars2.common.GameState.wakeLock.isHeld()) {
				com.zenlenix.gangwars2.common.GameState.wakeLock.release();
			}
		} catch (Exception be) {
		}

		if (com.zenlenix.gangwars2.common.GameState.loadingFlag > 3
				&& com.zenlenix.gangwars2.common.GameState.defaultCost == com.zenlenix.gangwars2.common.GameState.modeActive) {
			try {
				if (billingHelper != null) {
					billingHelper.dispose();
					billingHelper = null;
				}
			} catch (Exception be) {
			}

		}
		if (soundManager != null)
			soundManager.releaseAll();
		clearSessionData();
		Log.i(this.getClass().getName() + " onDestroy", "onDestroy");
	}

	/**
	 * Called by the Android system when a key is pressed; handles the Back
	 * button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled in order: a boss fight with fights left consumes it, a set subScreenNo
		// becomes the next screen, isMusicOn mode shows the exit confirmation, and otherwise
		// screen 19 is requested with exitPending set so showPendingScreen decides on the exit
		// dialog.
		refreshNewsIndicator();
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (bossFightFragment != null && bossFightFragment.fightCount > 0) {
				bossFightFragment.onBack();
				return true;

			} else {
				try {
					handler.post(backgroundResetRunnable);
				} catch (Exception e) {
				}
				if (subScreenNo != -1) {
					setScreenAndSync(subScreenNo);
					subScreenNo = -1;
					return true;
				} else {

					if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
						ExitConfirmDialog exit = new ExitConfirmDialog(this,
								1, null);
						exit.reshow();
						return true;
					} else {

						try {
							screenRequested = true;
							screenNo = 19;
							exitPending = true;
							scheduleScreenUpdate();
							return false;
						} catch (Exception e) {
						}
					}
				}
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.i("DashBoard", "OnNewIntent ..........................");
		super.onNewIntent(intent);
	}

	/**
	 * Called just before the activity enters the background.
	 */
	@Override
	public void onPause() {
		// wasPaused makes onResume reload and makes a sync finishing meanwhile skip restarting the
		// poller.
		wasPaused = true;
		stopPollingThread();
		try {
			if (com.zenlenix.gangwars2.common.GameState.wakeLock.isHeld())
				com.zenlenix.gangwars2.common.GameState.wakeLock.release();
		} catch (Exception be) {
		}
		super.onPause();
		// Ends the GameAnalytics session that onResume starts.
		GameAnalytics.stopSession();
		Log.i(this.getClass().getName() + " onPause", "onPause");
	}

	/**
	 * Called just before the activity becomes visible after having been
	 * stopped. Always followed by onStart().
	 */
	@Override
	public void onRestart() {
		if (wasStopped) {
			wasStopped = false;
		}
		super.onRestart();

		if (!AppUtils.pendingMessage.equals("")) {
			int market = com.zenlenix.gangwars2.common.GameState.defaultCost;
			int amazonMarket = com.zenlenix.gangwars2.common.GameState.modeBusy;
		}
		Log.i(this.getClass().getName() + " onRestart", "onRestart");
	}

	/**
	 * Called just before the activity receives focus. This is the best place to
	 * begin animations, open exclusive-access devices (such as the camera), and
	 * so on.
	 */

	@Override
	public void onResume() {
		// Only a resume after a pause runs the package check: a found package opens the error
		// report and finishes this activity, otherwise polling restarts and the header reloads;
		// the wake lock is then acquired again under the rule from acquireWakeLock.
		System.gc();
		if (wasPaused) {
			String hackingSoftwarePackageInstalled = AppUtils
					.findHackingSoftwarePackage(this);
			if (hackingSoftwarePackageInstalled != null
					&& !hackingSoftwarePackageInstalled.equals("")) {
				openErrorReport(hackingSoftwarePackageInstalled);

				wasStopped = false;
			} else {
				startPollingThread();
				loadAndDisplayUserData();
			}
			wasPaused = false;
		}
		super.onResume();
		try {
			if (!AppUtils.vibrationEnabled
					&& !com.zenlenix.gangwars2.common.GameState.wakeLock.isHeld())
				com.zenlenix.gangwars2.common.GameState.wakeLock.acquire();
		} catch (Exception be) {
		}
		GameAnalytics.startSession(this);
		Log.i(this.getClass().getName() + " OnResume", "onResume");

	}

	/**
	 * Called just before the activity becomes visible to the user. Followed by
	 * onResume() if the activity comes to the foreground,
	 */
	@Override
	protected void onStart() {
		// Connects unless a resolution is open. Then, with a login day counter above 0, a new
		// placement is built from AppUtils.randomLevelString and given this activity both through
		// c_2 and as a Context; otherwise placementOne gets the same calls until it has been shown
		// once.
		super.onStart();
		if (!isResolvingError)
			googleApiClient.connect();

		try {
			if (GameState.currentGangNew.getLogindaycounter() > 0) {
				String id = AppUtils.randomLevelString(
						GameState.currentGangNew.getLogindaycounter());
				Log.v("GO TAG", id + "");
				dayPlacement = new Placement(id);
				dayPlacement.a((c_2) this);
				dayPlacement.a((Context) this);
			} else {

				if (!placementOneShown) {
					placementOne.a((c_2) this);
					placementOne.a((Context) this);

				}
			}

			if (GameState.currentGangNew.isShowAdvertisement())
				placementOneAds.a((Context) this);

		} catch (Exception be) {
		}

		Log.i(this.getClass().getName() + " onStart", "onStart");

	}

	/**
	 * Called just before the activity is no longer visible to the user.
	 */
	@Override
	public void onStop() {
		// Disconnects the client that onStart connected; wasStopped is cleared again in onRestart.
		wasStopped = true;
		googleApiClient.disconnect();
		super.onStop();
		Log.i(this.getClass().getName() + " onStop", "onStop");
	}
}
