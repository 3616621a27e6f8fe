/*
 * Logs the player in and hands over to DashBoard. onCreate picks one of three paths: with no
 * network it shows an exit dialog; with a stored Facebook token it checks the Facebook session;
 * otherwise it calls startLogin. startLogin shows a progress dialog and starts
 * StartGameLoadThread. sendLoginRequest and handleLoginResult share email, password,
 * isRegistration and loginResponse, so the request must run before its result is handled.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.dao.UserData;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.EncryptedDataStore;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.facebook.FacebookConnectHelper;

import java.util.HashMap;

/**
 * Logs the player in and opens DashBoard. A first start, with no login stored, registers a new
 * player and stores the login the server gives back; later starts log in with it. The Facebook
 * path sets email, password and displayName, then calls startLogin.
 */
public class StartGame extends Activity {

	/**
	 * The preferences name passed to every UserData read and write here; Splash reads its settings
	 * under the same name.
	 */
	static final String USER_DATA = "gw2_userdata";

	/**
	 * An empty email means no credentials yet: sendLoginRequest then reads the stored login, and
	 * if that is also empty it registers.
	 */
	public String email = "";
	public String password = "";
	public String displayName = "";

	final Handler handler = new Handler();
	Runnable progressRunnable = new StartGameRunnable(this);
	private ProgressDialog progressDialog;
	private boolean isRegistration;
	private String loginResponse = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutProviderFactory.getInstance().getStartGameLayout());
		if (!AppUtils.isNetworkAvailable(this)) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_title))
					.setMessage(getString(R.string.gps_data_settings))
					.setPositiveButton(getString(R.string.txt_ok), new ExitOnClickListener(this))
					.setCancelable(false).show();
		} else if (!UserData.getFBToken(this, USER_DATA).equals("empty")) {
			// Any stored token other than the "empty" marker means a Facebook login was saved, so
			// the session is checked instead of logging in directly.
			new FacebookConnectHelper(this, this, null).checkSession();
		} else {
			startLogin();
		}
	}

	public void startLogin() {
		progressDialog = ProgressDialog.show(this, "", "Loading...");
		new StartGameLoadThread(this).start();
	}

	void configureServerUrls() {
		// Every URL is the one configured server URL. serverUrl must be set before
		// sendLoginRequest builds the page address.
		GameState.serverUrl = getString(R.string.game_server_url);
		GameState.apiUrl = GameState.serverUrl;
		GameState.imagesUrl = GameState.serverUrl;
		GameState.pagesUrl = GameState.serverUrl;
		GameState.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	void sendLoginRequest() throws GWException {
		// Credentials set by the Facebook path take precedence; only an empty email falls back to
		// the stored login.
		if (email.equals("")) {
			String[] login = UserData.readLoginInfo(this, USER_DATA);
			email = login[0];
			password = login[1];
		}
		// For example, a first start with nothing stored leaves email empty, so gw_register.aspx
		// is posted. Once registration writes the login, the next start posts gw_login.aspx.
		isRegistration = email.equals("");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("PageName", GameState.serverUrl + (isRegistration ? "gw_register.aspx" : "gw_login.aspx"));
		params.put("email", email);
		params.put("password", password);
		params.put("displayName", displayName);
		params.put("deviceId", "" + GameState.deviceId);
		loginResponse = NewConnectionManager.sendRequest(params);
	}

	void handleLoginResult() throws GWException {
		dismissProgress();
		UpdateResponse updateResponse = new UpdateResponse();
		// isRegistration, set by sendLoginRequest, picks the parser that matches the page that was
		// called.
		ResponseStatus status = isRegistration ? updateResponse.registration(loginResponse)
				: updateResponse.UpdateLoginResponse(loginResponse);
		if (status == null || status.getStatus() == null || !status.getStatus().equalsIgnoreCase("success")) {
			// The server's error text is the second info entry; a null or empty one falls back to
			// the generic launch message.
			String message = status == null || status.getInfo() == null ? null : status.getInfo().get(1);
			showErrorDialog(message == null || message.equals("") ? getString(R.string.msg_app_lauch) : message);
			return;
		}
		// The login is stored only after a registration, taken from the gang the parser filled in,
		// so later starts log in instead of registering again.
		if (isRegistration) {
			UserData.writeLoginInfo(this, USER_DATA, GameState.currentGangNew.getEid(), GameState.currentGangNew.getPword());
		}
		// A sync record saved before a crash replaces the pending one here. loadSyncInfo deletes
		// the file, so the record is restored only once.
		GameState.syncInfo = EncryptedDataStore.loadSyncInfo(this, GameState.syncInfo);
		GameUtils.restoreGangState(GameState.currentGangNew);
		GameState.userName = UserData.getFBID(this, USER_DATA);
		Intent intent = new Intent(this, DashBoard.class);
		intent.putExtra("isUpdateAvailable", GameState.applicationInfo.isUpdateAvailable());
		intent.putExtra("welcomeMessage", GameState.applicationInfo.getMessage());
		GameState.lastError = GameState.applicationInfo.getMarketURL();
		startActivity(intent);
		// Finishing removes the login screen, so Back from the dashboard does not return to it.
		finish();
	}

	/** May be called from the login thread: the dialog is built on the main thread. */
	void showErrorDialog(final String message) {
		handler.post(new Runnable() {
			public void run() {
				dismissProgress();
				Dialog dialog = new Dialog(StartGame.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				dialog.setContentView(R.layout.custom_alert_dialog);
				((TextView) dialog.findViewById(R.id.txtTitle)).setText(getString(R.string.dialog_title));
				((TextView) dialog.findViewById(R.id.txtMessage)).setText(message);
				((Button) dialog.findViewById(R.id.btnOk)).setText(getString(R.string.txt_exit));
				((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new StartGameFinishListener(StartGame.this, dialog));
				((Button) dialog.findViewById(R.id.btnCancel)).setText(getString(R.string.txt_cancel));
				((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new StartGameDismissListener(StartGame.this, dialog));
				// The dialog can't be cancelled, so the player must leave it through the exit or
				// cancel button.
				dialog.setCancelable(false);
				dialog.show();
			}
		});
	}

	/**
	 * Swallows any failure, including a progressDialog still null or already gone, because the
	 * dismiss can run twice: in handleLoginResult and again in the error dialog.
	 */
	private void dismissProgress() {
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
