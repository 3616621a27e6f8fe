/*
 * Shows the doctor's offer and heals the player for a fee. onCreateView inflates the layout, wires
 * both buttons to onClick, and starts a worker thread that requests the hospital info while a
 * progress dialog is up. Each request thread clears and refills the shared responseStatus and
 * gangInfo fields and copies non-negative stats into GameState.currentGangNew on success. It then
 * posts a runnable through handler so the views update on that handler's thread, unless the
 * fragment is detached, paused or stopped. The refill button's tag, set from the loaded info,
 * decides whether a click runs the balance checks and the heal request or only shows a toast.
 */
package com.zenlenix.gangwars2.arena;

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
import android.widget.TextView;
import android.widget.Toast;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.melviren.roleplayinggame.utils.RegenTimers;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

import java.util.HashMap;

/**
 * HospitalFragment is the Hospital/Doctor screen: loads the doctor's info and
 * heals the character, paid from the bank balance.
 */
public class HospitalFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Written by the worker threads in fetchHospitalInfo and sendHealRequest, and read by the
	 * posted UI runnables. Both are nulled at the start of each request, so an empty or failed
	 * reply leaves them null.
	 */
	ResponseStatus responseStatus;
	View rootView;
	GangInfoNew gangInfo;
	private ProgressDialog progressDialog;
	/**
	 * Lifecycle flags that the worker threads read before posting a UI update. paused toggles in
	 * onPause/onResume and stopped toggles in onStart/onStop.
	 */
	boolean paused = false;
	boolean stopped = false;
	boolean detached = false;

	/**
	 * Created without a Looper, so it posts to the looper of the thread that constructs the
	 * fragment. The worker threads use it to hand results back to that thread.
	 */
	final Handler handler = new Handler();

	/**
	 * Posted by FetchHospitalInfoThread to run updateDoctorView.
	 */
	final Runnable showDoctorRunnable = new DoctorViewRunnable(this);

	/**
	 * Posted by HealCharacterThread to run onHealComplete.
	 */
	final Runnable showHealResultRunnable = new HealResultRunnable(this);

	Context context;
	private int level;

	public HospitalFragment() {
	}

	/**
	 * context backs the ProgressDialog. The no-argument constructor leaves it null.
	 */
	public HospitalFragment(Context con, int level) {
		context = con;
		this.level = level;
	}

	/**
	 * Builds a full-screen translucent alert from custom_alert_dialog. OK only dismisses the
	 * dialog. With showCancel false the Cancel button is hidden; otherwise it is shown with a
	 * listener that only dismisses. Any exception while building or showing the dialog is
	 * swallowed, so the user then sees nothing.
	 */
	private void showDialog(String message, boolean showCancel) {

		try {
			final Dialog dialog = new Dialog(getActivity(),
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setContentView(R.layout.custom_alert_dialog);
			((TextView) dialog.findViewById(R.id.txtTitle)).setText(""
					+ getString(R.string.dialog_title));
			((TextView) dialog.findViewById(R.id.txtMessage)).setText(""
					+ message);
			((Button) dialog.findViewById(R.id.btnOk)).setText("OK");
			((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new DismissDialogListener2(
					this,dialog));

			if (!showCancel) {
				((Button) dialog.findViewById(R.id.btnCancel))
						.setVisibility(View.GONE);
				((Button) dialog.findViewById(R.id.btnOk)).setText("OK");
			} else {
				((Button) dialog.findViewById(R.id.btnCancel))
						.setVisibility(View.VISIBLE);
				((Button) dialog.findViewById(R.id.btnCancel))
						.setText(getString(R.string.txt_cancel));
				((Button) dialog.findViewById(R.id.btnCancel))
						.setOnClickListener(new DismissCancelListener(this,dialog));
			}
			dialog.show();

		} catch (Exception e) {
           // ignore
		}
	}

	/**
	 * Writes stats back to the player's GangInfoNew object. Negative values
	 * are skipped, so the previous local value is retained.
	 *
	 * @param isLoad  true when called after getHospitalInfo (bank balance is
	 *                not updated), false when called after healCharacter.
	 */
	private void saveStatsToPlayer(boolean isLoad) {
		// A null gangInfo writes nothing, but clampVitals below still runs.
		if (gangInfo != null) {
			if (!isLoad && gangInfo.getBankBalance() >= 0) {
				GameState.currentGangNew.setBankBalance(gangInfo.getBankBalance());
			}
			if (gangInfo.getCashInHand() >= 0) {
				GameState.currentGangNew.setCashInHand(gangInfo.getCashInHand());
			}
			if (gangInfo.getCurrentHealth() >= 0) {
				GameState.currentGangNew.setCurrentHealth(gangInfo.getCurrentHealth());
			}
		}
		GameUtils.clampVitals();
	}

	/**
	 * The progress dialog goes up before the thread starts. updateDoctorView dismisses it once the
	 * thread posts its result.
	 */
	private void loadDoctorInfo() {
		showProgress(getString(R.string.msg_load_doctor) + "...");
		new FetchHospitalInfoThread(this).start();
	}

	/**
	 * Fills both shared fields from the same response string, each read through a fresh
	 * UpdateResponse.
	 */
	private void parseResponse(String xml) {
		UpdateResponse resp = new UpdateResponse();
		responseStatus = resp.getResponseStatus(xml);
		gangInfo = resp.getGangInfo(xml);
	}

	/**
	 * Runs on FetchHospitalInfoThread, so the blocking sendRequest call stays off the UI thread
	 * and no views are touched here. Clearing the shared fields first means a request that fails
	 * or returns nothing reaches updateDoctorView as responseStatus null.
	 */
	final void fetchHospitalInfo() {
		responseStatus = null;
		gangInfo = null;
		String response = "";
		try {
			HashMap<String, String> request = new HashMap<String, String>();
			request.put("gangId",
					GameState.currentGangNew.getId() + "");
			request.put("PageName", GameState.serverUrl
					+ "getHospitalInfo.aspx");
			response = NewConnectionManager.sendRequest(request);
		} catch (GWException e) {
			response = "";
		}

		if (!response.equals("")) {
			parseResponse(response);
			// Only a case-insensitive "Success" status copies stats into the player. isLoad is
			// true here, so the local bank balance is kept.
			if (responseStatus != null && responseStatus.status != null
					&& responseStatus.status.equalsIgnoreCase("Success")) {
				saveStatsToPlayer(true);
			}
		}
	}

	private void showErrorDialog(String message) {
		showDialog(message, false);
	}

	/**
	 * Runs on the handler's thread via showDoctorRunnable. It first dismisses the progress dialog
	 * and refreshes the top-bar cash. On success it shows info entry 1 as the doctor's message and
	 * sets the refill tag. For example, a healing amount of 0 with a message present gives tag "0"
	 * and leaves the amount label unchanged, while a non-zero amount is formatted into
	 * txtHealingAmount with tag "1".
	 */
	final void updateDoctorView() {
		dismissProgress();
		updateCashDisplay();

		// Missing gang info, or a healing amount of 0 with a server message, means nothing to heal.
		// Tag "0" then makes the button only show a toast.
		if (responseStatus != null && responseStatus.status != null
				&& responseStatus.status.equalsIgnoreCase("Success")) {
			if (responseStatus != null && responseStatus.status != null
					&& responseStatus.status.equalsIgnoreCase("Success")) {
				// Tag "1" marks that healing is available
				if (gangInfo == null || (gangInfo.getHealingAmount() == 0
						&& responseStatus.info.get(1) != null)) {
					((TextView) rootView
							.findViewById(R.id.txtDoctorMessage))
							.setText(responseStatus.info.get(1));
					((Button) rootView
							.findViewById(R.id.btnRefillHealth)).setTag("0");
				} else {
					((TextView) rootView
							.findViewById(R.id.txtDoctorMessage))
							.setText(responseStatus.info.get(1));
					((TextView) rootView
							.findViewById(R.id.txtHealingAmount))
							.setText(GameUtils.formatCurrency((double) gangInfo
									.getHealingAmount()));
					((Button) rootView
							.findViewById(R.id.btnRefillHealth)).setTag("1");

				}
			} else {
				if (gangInfo != null && gangInfo.getHealingAmount() == 0
						&& responseStatus.info.get(1) != null) {
					((TextView) rootView
							.findViewById(R.id.txtDoctorMessage))
							.setText(responseStatus.info.get(1));
				} else {
					showDialog(getString(R.string.msg_stats_load_failed), false);
				}
			}

		} else {
			// A null responseStatus means the request failed or returned nothing, so the generic
			// load-failure string is shown instead of a server message.
			String msg = "";
			if (responseStatus != null && responseStatus.info.get(1) != null) {
				msg = responseStatus.info.get(1);
			} else {
				msg = getString(R.string.msg_load_doctor_failed);
			}
			((TextView) rootView.findViewById(R.id.txtDoctorMessage))
					.setText(msg);
		}
	}

	/**
	 * Updates the top bar cash display with the player's current cash in hand.
	 */
	private void updateCashDisplay() {
		// A null result from formatCurrency falls back to "0". The cast requires the host activity
		// to be a DashBoard.
		String amount = GameUtils
				.formatCurrency(GameState.currentGangNew.getCashInHand());
		if (amount == null)
			amount = "0";
		((DashBoard) getActivity()).cashText.setText(amount);
	}

	/**
	 * The checks run in order and the first match wins: zero balance, balance below the healing
	 * amount, then less than 2000 left after paying. For example, a balance of 2500 with an amount
	 * of 1000 leaves 1500, so the low-remaining message shows and no request is sent. A balance of
	 * 3500 leaves 2500, so healing starts.
	 */
	private void checkBalanceAndHeal() {
		String msg = "";
		if (GameState.currentGangNew.getBankBalance() == 0) {
			msg = getString(R.string.msg_no_balance);
		} else if (GameState.currentGangNew.getBankBalance() < gangInfo
				.getHealingAmount()) {
			msg = getString(R.string.msg_low_bank_balance);
		} else if ((GameState.currentGangNew.getBankBalance() - gangInfo
				.getHealingAmount()) < 2000) {
			msg = getString(R.string.msg_low_remaining_balance);
		}

		if (!msg.equals("")) {
			showDialog(msg, false);
		} else {
			startHealing();
		}
	}

	/**
	 * Uses the same progress-then-thread pattern as loadDoctorInfo. onHealComplete dismisses the
	 * dialog when the result is posted.
	 */
	private void startHealing() {
		showProgress(getString(R.string.txt_healing) + "...");
		new HealCharacterThread(this).start();
	}

	/**
	 * Runs on HealCharacterThread and mirrors fetchHospitalInfo against healCharacter.aspx. On
	 * success it saves stats with isLoad false, so the server's post-payment bank balance replaces
	 * the local one.
	 */
	final void sendHealRequest() {
		responseStatus = null;
		gangInfo = null;
		String response = "";
		try {
			HashMap<String, String> request = new HashMap<String, String>();
			request.put("gangId",
					GameState.currentGangNew.getId() + "");
			request.put("PageName", GameState.serverUrl
					+ "healCharacter.aspx");

			response = NewConnectionManager.sendRequest(request);
		} catch (GWException e) {
			response = "";
		}

		if (!response.equals("")) {
			parseResponse(response);
			if (responseStatus != null && responseStatus.status != null
					&& responseStatus.status.equalsIgnoreCase("Success")) {
				saveStatsToPlayer(false);
			}
		}
	}

	/**
	 * On success it zeroes the health regen timer and the sync health delta, clears the syncing
	 * flag, reapplies the bank balance and writes max health into the top bar's current-health
	 * text. It also sets the amount to $0 and the tag to "0", so further clicks only toast. On
	 * failure only the doctor message changes, and the refill tag keeps its earlier value.
	 */
	final void onHealComplete() {
		dismissProgress();

		if (responseStatus != null && responseStatus.status != null
				&& responseStatus.status.equalsIgnoreCase("Success")) {
			if (responseStatus != null && responseStatus.status != null
					&& responseStatus.status.equalsIgnoreCase("Success")) {
				RegenTimers.healthTimer.setTotalSeconds(0);
				GameState.isSyncing = false;
				GameState.syncInfo.setHealthDelta(0);
				GameUtils.clampVitals();

				if (gangInfo != null && gangInfo.getBankBalance() >= 0) {
					GameState.currentGangNew.setBankBalance(gangInfo.getBankBalance());
				}
				updateMaxHealth();

				// Update UI
				((TextView) rootView.findViewById(R.id.txtDoctorMessage))
						.setText(responseStatus.info.get(1));
				((TextView) rootView.findViewById(R.id.txtHealingAmount))
						.setText("$0");
				((Button) rootView.findViewById(R.id.btnRefillHealth))
						.setTag("0");
			} else {

				if (responseStatus != null && responseStatus.status != null
						&& responseStatus.status.equalsIgnoreCase("Success")) {

				} else {
					if (responseStatus.getInfo() != null
							&& responseStatus.getInfo().get(1) != null
							&& !responseStatus.getInfo().get(1).equals("")) {
						showErrorDialog(responseStatus.getInfo().get(1));
					} else {
						showErrorDialog(getString(R.string.msg_healing_failed));
					}
				}
			}
		} else {
			String msg = "";
			if (responseStatus != null && responseStatus.info.get(1) != null) {
				msg = responseStatus.info.get(1);
			} else {
				msg = getString(R.string.msg_healing_failed);
			}
			((TextView) rootView.findViewById(R.id.txtDoctorMessage))
					.setText(msg);
		}
	}

	private void updateMaxHealth() {
		((DashBoard) getActivity()).currentHealthText.setText(GameState.currentGangNew.getMaxHealth()+"");
	}

	/**
	 * The fragment itself handles both clicks in onClick, telling them apart by view id.
	 */
	private void bindButtons() {
		rootView.findViewById(R.id.btnRefillHealth).setOnClickListener(this);
		rootView.findViewById(R.id.btnNoThanks).setOnClickListener(this);
	}

	/**
	 * Any exception during removal is swallowed, so a failed removal is silent.
	 */
	private void removeFragment() {
		try {
			getActivity()
					.getSupportFragmentManager()
					.beginTransaction()
					.remove(HospitalFragment.this)
					.commit();
		} catch (Exception e) {
           // ignore
		}
	}

	/**
	 * Nulls the field after dismissing so the next showProgress builds a fresh dialog carrying the
	 * new message.
	 */
	public void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
           // ignore
		}
	}

	/**
	 * An existing dialog is only reshown and keeps its old message. The new message applies only
	 * when a dialog is created here.
	 */
	public void showProgress(String message) {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(message);
				progressDialog.setIndeterminate(true);
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
			} else {
				if (progressDialog != null && !progressDialog.isShowing()) {
					progressDialog.show();
				}
			}

		} catch (Exception e) {
           // ignore
		}
	}

	@Override
	public void onClick(View v) {
		// Tag "1", set by updateDoctorView, leads to the balance checks. Any other tag, including
		// none before the info has loaded, shows a toast.
		switch (v.getId()) {
		case R.id.btnRefillHealth:
			if ("1".equals(((Button) rootView.findViewById(R.id.btnRefillHealth))
					.getTag())) {
				checkBalanceAndHeal();
			} else {
				Toast toast = Toast.makeText(getActivity(),
						"You cannot heal any more.", Toast.LENGTH_LONG);
				toast.show();
				}
			break;
		// Removes this fragment, then asks DashBoard to switch screens with the values 26 and 10
		// and an empty intent.
		case R.id.btnNoThanks:
			removeFragment();
			Intent intent = new Intent();
			((DashBoard) getActivity()).setScreenNoWithIntent(26, 10, intent);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Exceptions during inflation or setup are swallowed. If inflation fails, rootView may be
		// null when returned.
		try {
			AppUtils.logAndCollect(this);
			rootView = inflater.inflate(LayoutProviderFactory.getInstance()
					.getDoctorFragmentLayout(), container, false);
			bindButtons();
			loadDoctorInfo();
		} catch (Exception e) {
           // ignore
		}
		return rootView;
	}

	/**
	 * paused and stopped are read only by the worker threads. A result that finishes while either
	 * flag is set is not posted to the UI.
	 */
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
		stopped = false;
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		stopped = true;
	}

}
