/*
 * Settings screen with sound, game-wake and notification checkboxes plus save and back buttons.
 * Sound and game-wake toggles are stored locally and in static AppUtils flags at once, while the
 * notification choice is held in savedNotification and sent to the server only on save.
 * AppUtils.sessionToken holds the committed notification value ("Enable", "Disable", or empty
 * before loading); a mismatch with savedNotification counts as unsaved changes. Server calls run
 * on LoadSettingsThread or SaveSettingsThread, which post refreshTask to uiHandler to hide the
 * progress dialog and redraw the checkboxes.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.bo.SettingsBO;
import com.melviren.roleplayinggame.dao.UserData;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.facebook.FacebookLoginHelper;

import java.util.HashMap;

public class SettingsFragment extends BaseFragment implements OnClickListener {
	View rootView;
	/**
	 * Last parsed server status, written by the worker threads.
	 */
	ResponseStatus responseStatus;
	private ProgressDialog progressDialog;
	FacebookLoginHelper helper;
	/**
	 * Bound to the looper of the thread that builds the fragment; the worker threads post
	 * refreshTask here so checkbox updates run on that thread.
	 */
	final Handler uiHandler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Any failure during inflation or setup is swallowed, so the returned rootView may be null
		// or only partly wired.
		try {
			AppUtils.logAndCollect(this);
			rootView = inflater.inflate(LayoutProviderFactory.getInstance()
					.getOptionsScreenLayout(), container, false);

			setupViews(rootView);
			helper = new FacebookLoginHelper(getActivity(), this);
		} catch (Exception ex) {

		}
		return rootView;
	}

	private void setupViews(View rootView) {

		// Draws the checkboxes from the current static state at once; refreshTask is a field
		// initialiser, so it already exists here.
		uiHandler.post(refreshTask);
		// Snapshot of the committed value; later toggles change only savedNotification.
		savedNotification = AppUtils.sessionToken;
		// Empty means the notification setting has not been loaded yet, so it is fetched from the
		// server; otherwise the cached value is used.
		if (AppUtils.sessionToken.equals("")) {
			showProgress("Loading...");
			new LoadSettingsThread(this).start();
		}

		bindClickListeners(rootView);
		loadExtras(rootView);
	}

	public void showProgress(String msg) {
		try {
			// The message is set when the dialog is created and again each time it is reshown.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage(msg);
				progressDialog.setIndeterminate(true);
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
			} else if (!progressDialog.isShowing()) {
				progressDialog.setMessage(msg);
				progressDialog.show();
			}
		} catch (Exception ex) {

		}
	}

	private void loadExtrasDefault() {
	}

	private void loadExtras(View rootView) {
		try {
			loadExtrasDefault();
		} catch (Exception ex) {
		}

	}

	/**
	 * Saves only when the pending choice differs from the committed one: committed "Enable"
	 * toggled to "Disable" starts a save, toggling back to "Enable" skips it. ConfirmSaveListener
	 * also calls this.
	 */
	final void saveSettings() {
		if (!AppUtils.sessionToken.equals(savedNotification)) {
			showProgress("Saving...");
			new SaveSettingsThread(this).start();
		}
	}

	private void bindClickListeners(View rootView) {
		rootView.findViewById(R.id.chkSounds)
				.setOnClickListener(this);
		rootView.findViewById(R.id.chkGameWake)
				.setOnClickListener(this);
		rootView.findViewById(R.id.chkNotification)
				.setOnClickListener(this);
		rootView.findViewById(R.id.btn_optSave)
				.setOnClickListener(this);
		rootView.findViewById(R.id.btn_back)
				.setOnClickListener(this);
	}

	/**
	 * Runs on SaveSettingsThread. Sends optNotice "true" when the pending choice is "Disable",
	 * otherwise "false", with the current gang id. Only a "success" status commits the choice to
	 * AppUtils.sessionToken and local storage; an empty response or other status leaves the
	 * committed value, so the change still counts as unsaved.
	 */
	final void sendNotificationSetting() {

		// Stays empty if sendRequest throws GWException, which skips parsing below.
		String response = "";
		try {
			HashMap<String, String> requestParameters = new HashMap<String, String>();
			requestParameters.put("gangId",
					"" + GameState.currentGangNew.getId());
			if (savedNotification != null
					&& savedNotification.equals("Disable")) {
				requestParameters.put("optNotice", "true");
			} else {
				requestParameters.put("optNotice", "false");
			}
			requestParameters.put("PageName", GameState.serverUrl
					+ "optNotice.aspx");
			response = NewConnectionManager.sendRequest(requestParameters);
		} catch (GWException gwex) {

		}
		if (!response.equals("")) {
			try {
				responseStatus = new UpdateResponse().getResponseStatus(response);
				if (responseStatus.getStatus().equalsIgnoreCase("success")) {
					AppUtils.sessionToken = savedNotification;
					UserData.SaveDisableNotificationSettings(getActivity(),
							"gw2_userdata", AppUtils.sessionToken);
				}
			} catch (Exception ex) {

			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Back removes this fragment only when nothing is pending; with a pending change the
			// prompt is shown and the fragment stays.
			if (!confirmDiscardChanges())
				getActivity().getSupportFragmentManager().beginTransaction()
						.remove(this).commit();

			break;
		case R.id.chkNotification:
			try {
				// The analytics event is sent before the toggle, and its failure must not stop the
				// toggle.
				AppUtils.sendDesignEvent("Settings: notification", 0.0f);
			} catch (Exception ex) {
			}
			toggleNotification(v);
			break;
		case R.id.chkSounds:
			try {
				AppUtils.sendDesignEvent("Settings: sound", 0.0f);
			} catch (Exception ex) {
			}
			toggleSounds(v);
			break;
		case R.id.chkGameWake:
			toggleGameWake(v);
			break;
		case R.id.btn_optSave:
			saveSettings();
			break;

		default:

		}

	}

	/**
	 * v is the clicked checkbox, and findViewById on a view matches the view itself, so each
	 * lookup reaches the same box. The new state is mirrored on the drawable, stored under
	 * "gw2_userdata" and copied to AppUtils.soundEnabled at once, with no save step.
	 */
	private void toggleSounds(View v) {
		try {
			if (((CheckBox) v.findViewById(R.id.chkSounds)).isChecked()) {
				((CheckBox) rootView.findViewById(R.id.chkSounds))
						.setButtonDrawable(R.drawable.checked);
				((CheckBox) v.findViewById(R.id.chkSounds)).setChecked(true);
				UserData.SaveSoundSettings(getActivity(), "gw2_userdata", true);
				AppUtils.soundEnabled = true;
			} else {
				((CheckBox) rootView.findViewById(R.id.chkSounds))
						.setButtonDrawable(R.drawable.unchecked);
				((CheckBox) v.findViewById(R.id.chkSounds)).setChecked(false);
				UserData.SaveSoundSettings(getActivity(), "gw2_userdata", false);
				AppUtils.soundEnabled = false;
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Same pattern for game wake, stored in AppUtils.vibrationEnabled; checking releases
	 * GameState.wakeLock and unchecking acquires it. Any exception from the wake lock is swallowed
	 * after the setting is already stored.
	 */
	private void toggleGameWake(View v) {
		try {
			if (((CheckBox) v.findViewById(R.id.chkGameWake)).isChecked()) {

				((CheckBox) v.findViewById(R.id.chkGameWake)).setChecked(true);
				((CheckBox) v.findViewById(R.id.chkGameWake))
						.setButtonDrawable(R.drawable.checked);
				UserData.SaveGameWakeSettings(getActivity(), "gw2_userdata",
						true);
				AppUtils.vibrationEnabled = true;
				com.zenlenix.gangwars2.common.GameState.wakeLock.release();
			} else {
				((CheckBox) v.findViewById(R.id.chkGameWake))
						.setChecked(false);
				((CheckBox) v.findViewById(R.id.chkGameWake))
						.setButtonDrawable(R.drawable.unchecked);
				UserData.SaveGameWakeSettings(getActivity(), "gw2_userdata",
						false);
				AppUtils.vibrationEnabled = false;
				com.zenlenix.gangwars2.common.GameState.wakeLock.acquire();
			}

		} catch (Exception ex) {

		}
	}

	/**
	 * Only changes the pending choice: checked means "Disable", unchecked means "Enable". Nothing
	 * is stored until a save succeeds.
	 */
	private void toggleNotification(View v) {
		try {
			if (((CheckBox) v.findViewById(R.id.chkNotification)).isChecked()) {
				((CheckBox) v.findViewById(R.id.chkNotification))
						.setChecked(true);
				((CheckBox) v.findViewById(R.id.chkNotification))
						.setButtonDrawable(R.drawable.checked);
				savedNotification = "Disable";
			} else {
				((CheckBox) v.findViewById(R.id.chkNotification))
						.setChecked(false);
				((CheckBox) v.findViewById(R.id.chkNotification))
						.setButtonDrawable(R.drawable.unchecked);
				savedNotification = "Enable";
			}

		} catch (Exception ex) {
		}
	}

	/**
	 * Pending notification choice, compared with AppUtils.sessionToken to detect unsaved changes;
	 * setupViews overwrites the initial empty value.
	 */
	private String savedNotification = "";

	/**
	 * Returns true when a change is pending, after trying to show the yes/no prompt; true is
	 * returned even if building the dialog throws, so back then does nothing.
	 */
	private boolean confirmDiscardChanges() {
		boolean flag = false;

		if (!savedNotification.equalsIgnoreCase(AppUtils.sessionToken)) {
			// If there are changes.

			try {
				final Dialog dialog = new Dialog(getActivity(),
						android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				dialog.setContentView(R.layout.custom_alert_dialog);
				((TextView) dialog.findViewById(R.id.txtTitle)).setText(""
						+ getString(R.string.dialog_title));
				((TextView) dialog.findViewById(R.id.txtMessage))
						.setText(""
								+ getString(R.string.msg_missing_savechanges));

				((Button) dialog.findViewById(R.id.btnOk))
						.setText(getString(R.string.txt_yes));
				((Button) dialog.findViewById(R.id.btnOk))
						.setOnClickListener(new ConfirmSaveListener(this,
								dialog));

				((Button) dialog.findViewById(R.id.btnCancel))
						.setText(getString(R.string.txt_no));

				((Button) dialog.findViewById(R.id.btnCancel))
						.setOnClickListener(new CancelDialogListener3(this,
								dialog));

				dialog.show();
			} catch (Exception e) {
			}
			flag = true;
		}
		return flag;
	}

	Handler handler = new Handler();

	/**
	 * Runs on LoadSettingsThread. On a "success" response with settings data, sets both
	 * AppUtils.sessionToken and savedNotification to "Enable" when push notifications are on and
	 * "Disable" otherwise, and stores it locally, so nothing is pending afterwards. On any failure
	 * both keep their earlier values.
	 */
	final void loadSettingsFromServer() {

		String response = "";
		try {

			HashMap<String, String> requestParameters = new HashMap<String, String>();
			requestParameters.put("gangId",
					"" + GameState.currentGangNew.getId());
			requestParameters.put("PageName", GameState.serverUrl
					+ "loadOptNotice.aspx");
			response = NewConnectionManager.sendRequest(requestParameters);
		} catch (GWException gwex) {

		}

		if (!response.equals("")) {

			try {
				UpdateResponse updateResponse = new UpdateResponse();
				responseStatus = updateResponse.getResponseStatus(response);

				if (responseStatus.getStatus().equalsIgnoreCase("success")) {
					SettingsBO settingsBo = updateResponse
							.getSettingsData(response);

					if (settingsBo != null) {
						if (settingsBo.isPushNotificationEnable()) {
							AppUtils.sessionToken = "Enable";
							UserData.SaveDisableNotificationSettings(
									getActivity(), "gw2_userdata",
									AppUtils.sessionToken);
							savedNotification = AppUtils.sessionToken;

						} else {
							AppUtils.sessionToken = "Disable";
							UserData.SaveDisableNotificationSettings(
									getActivity(), "gw2_userdata",
									AppUtils.sessionToken);
							savedNotification = AppUtils.sessionToken;
						}

						responseStatus = null;
					}

				}
			} catch (Exception ex) {
			}

		}
	}

	/**
	 * Field initialisers run in the constructor, so this exists before onCreateView posts it.
	 */
	final Runnable refreshTask = new RefreshCheckboxesTask(this);

	/**
	 * Runs on uiHandler. Hides the progress dialog, then sets sounds from soundEnabled, game wake
	 * from vibrationEnabled, and notifications checked only when sessionToken is "Disable". It
	 * reads the committed sessionToken, not the pending savedNotification.
	 */
	final void updateCheckboxes() {

		try {
			hideProgress();
			if (AppUtils.soundEnabled) {
				((CheckBox) rootView.findViewById(R.id.chkSounds))
						.setChecked(true);
				((CheckBox) rootView.findViewById(R.id.chkSounds))
						.setButtonDrawable(R.drawable.checked);
			} else {
				((CheckBox) rootView.findViewById(R.id.chkSounds))
						.setChecked(false);
				((CheckBox) rootView.findViewById(R.id.chkSounds))
						.setButtonDrawable(R.drawable.unchecked);
			}

			if (AppUtils.vibrationEnabled) {

				((CheckBox) rootView.findViewById(R.id.chkGameWake))
						.setChecked(true);
				((CheckBox) rootView.findViewById(R.id.chkGameWake))
						.setButtonDrawable(R.drawable.checked);
			} else {

				((CheckBox) rootView.findViewById(R.id.chkGameWake))
						.setChecked(false);
				((CheckBox) rootView.findViewById(R.id.chkGameWake))
						.setButtonDrawable(R.drawable.unchecked);
			}

			if (AppUtils.sessionToken.equals("Disable")) {
				((CheckBox) rootView.findViewById(R.id.chkNotification))
						.setChecked(true);
				((CheckBox) rootView.findViewById(R.id.chkNotification))
						.setButtonDrawable(R.drawable.checked);
			} else {
				((CheckBox) rootView.findViewById(R.id.chkNotification))
						.setChecked(false);
				((CheckBox) rootView.findViewById(R.id.chkNotification))
						.setButtonDrawable(R.drawable.unchecked);
			}

		} catch (Exception ex) {
		}
	}

	/**
	 * Does nothing when no progress dialog was ever created, such as when the settings were
	 * already cached.
	 */
	private void hideProgress() {
		if (progressDialog != null)
			progressDialog.dismiss();

	}
}
