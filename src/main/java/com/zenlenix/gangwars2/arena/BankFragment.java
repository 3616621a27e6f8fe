/*
 * Shows the gang's bank screen and moves cash between cash in hand and the bank balance through
 * server requests. onCreateView binds the three buttons and starts BankInfoLoaderThread, which
 * calls fetchBankInfo off the main thread and then posts refreshRunnable to handler. Deposits and
 * withdrawals pass through validateAndTransfer, or the deposit-all confirmation, to
 * startTransaction; its BankTransactionThread calls sendTransaction and posts resultRunnable. The
 * worker and main threads share responseStatus and gangInfo: parseResponse writes them, and the
 * posted runnable reads them. A successful response is copied into GameState.currentGangNew, and
 * the view shows those figures.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

import java.util.HashMap;

public class BankFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Kept between showProgress and dismissProgress. dismissProgress sets it back to null, so the
	 * next showProgress builds a fresh dialog with the new message.
	 */
	private ProgressDialog progressDialog;
	View rootView;
	/**
	 * Written by parseResponse on a worker thread and read on the handler's thread by
	 * refreshBankView or handleTransactionResult. When a response is empty, nothing is parsed and
	 * the values from the previous request remain.
	 */
	ResponseStatus responseStatus;
	GangInfoNew gangInfo;
	Context context;
	private int mode;

	/**
	 * paused2 follows onPause and onResume, and stopped follows onStart and onStop. The worker
	 * threads read all three flags before posting a view update.
	 */
	boolean paused2 = false, stopped = false, detached = false;
	/**
	 * Bound to the looper of the thread that constructs the fragment. The worker threads post
	 * their runnables here, so view updates run on that thread.
	 */
	final Handler handler = new Handler();
	final Runnable refreshRunnable = new BankRefreshRunnable(this);
	final Runnable resultRunnable = new BankResultRunnable(this);

	/**
	 * The context is used to build the progress dialog; the no-argument constructor leaves it
	 * unset, and the dialog is then built from the activity.
	 */
	public BankFragment(Context context, int mode) {
		this.context = context;
		this.mode = mode;
	}

	public BankFragment() {
	}

	/**
	 * Deposit-all path. The confirmation it opens always carries option 1, a deposit.
	 */
	private void confirmTransfer(double amount, byte option) {

		// Minimum cash for a deposit-all. For example, 0.5 in hand is below 1 and shows the
		// insufficient-cash alert, while 250 in hand opens a confirmation for 250.
		double maxCoins = 1;
		if (GameState.currentGangNew.getCashInHand() < maxCoins) {
			showAlert(getString(R.string.msg_insufficient_cash), false);
		} else {
			StringBuilder message = new StringBuilder();
			message.append("Are you sure you want to transfer all of your Cash to Bank Account");
			showConfirmDialog(message.toString(), true, 1, amount);
		}
	}

	/**
	 * Validate the amount value and request server to start transaction
	 * 
	 * @param value the entered amount
	 * @param option 1 to deposit, 2 to withdraw
	 */
	private void validateAndTransfer(String value, byte option) {
		double amount = 0;
		String message = "";
		try {
			amount = Double.parseDouble(value);
		} catch (Exception e) {
			message = getString(R.string.msg_invalid_amount);
			// Setting option to 0 skips both balance checks below, so only the invalid-amount
			// message is shown.
			option = 0;
		}

		// A deposit is checked against cash in hand and a withdrawal against the bank balance. For
		// example, depositing 500 with 300 in hand sets the insufficient-cash message.
		if (option == 1 && GameState.currentGangNew.getCashInHand() < amount) {
			message = getString(R.string.msg_insufficient_cash);
		}

		if (option == 2 && GameState.currentGangNew.getBankBalance() < amount) {
			message = getString(R.string.msg_insufficient_balance);
		}

		// An empty message means every check passed.
		if (!message.equals("")) {
			showAlert(message, false);
		} else {
			startTransaction(amount, option);
		}
	}

	/**
	 * Shows a message dialog whose buttons only close it
	 * 
	 * @param message the text to show
	 * @param showCancel whether the cancel button is shown
	 */
	private void showAlert(String message, boolean showCancel) {
		// Any exception while building or showing the dialog is swallowed, and no alert appears.
		try {
			final Dialog dialog = new Dialog(getActivity(),
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setContentView(R.layout.custom_alert_dialog);

			TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
			txtTitle.setText(new StringBuilder(getString(R.string.dialog_title)).append(""));

			TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
			txtMessage.setText(new StringBuilder(String.valueOf(message)).toString());

			((Button) dialog.findViewById(R.id.btnOk)).setText("OK");
			((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new OkDismissListener(this, dialog));

			// When showCancel is false the cancel button is hidden. Otherwise CancelDialogListener
			// is attached, and it only dismisses the dialog.
			if (!showCancel) {
				((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.GONE);
				((Button) dialog.findViewById(R.id.btnOk)).setText("OK");

			} else {
				((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.VISIBLE);
				((Button) dialog.findViewById(R.id.btnCancel)).setText(getString(R.string.txt_cancel));
				((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new CancelDialogListener(this, dialog));
			}
			dialog.show();
		} catch (Exception e) {

		}
	}
	
	
	/**
	 * Shows a confirmation dialog whose OK button starts the transaction
	 * 
	 * @param message the text to show
	 * @param showCancel whether the cancel button is shown
	 * @param option 1 to deposit
	 * @param amount the amount to transfer
	 */
	private void showConfirmDialog(String message, boolean showCancel, int option, double amount) {
		// OK dismisses the dialog and, through ConfirmTransactionListener, starts the transaction
		// when option is 1. Cancel only dismisses it. Exceptions are swallowed, as in showAlert.
		try {
		    final Dialog dialog = new Dialog(getActivity(),
		            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.custom_alert_dialog);

		TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
		txtTitle.setText(new StringBuilder(getString(R.string.dialog_title))
		        .append(""));

		TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
		txtMessage.setText(new StringBuilder(String.valueOf(message)).toString());

		((Button) dialog.findViewById(R.id.btnOk)).setText(getString(R.string.txt_ok));
		((Button) dialog.findViewById(R.id.btnOk))
		        .setOnClickListener(new ConfirmTransactionListener(this,
					dialog, option, amount));

		if (!showCancel) {
			((Button) dialog.findViewById(R.id.btnCancel))
			        .setVisibility(View.GONE);
			((Button) dialog.findViewById(R.id.btnOk))
			        .setText(getString(R.string.txt_ok));

		} else {
			((Button) dialog.findViewById(R.id.btnCancel))
			        .setVisibility(View.VISIBLE);
			((Button) dialog.findViewById(R.id.btnCancel))
			        .setText(getString(R.string.txt_cancel));
			((Button) dialog.findViewById(R.id.btnCancel))
			        .setOnClickListener(new CancelDismissListener(this,
					dialog));
		}
		dialog.show();
		} catch (Exception e) {

		}
	}

	/**
	 * The method loads the bank information by sending a request to the server
	 */
	private void loadBankInfo() {

		// The progress dialog goes up on the main thread before the worker starts. refreshBankView
		// dismisses it when that runnable gets posted.
		showProgress(new StringBuilder(getString(R.string.msg_load_bank)).append("...").toString());

		Thread thread = new BankInfoLoaderThread(this);
		thread.start();
	}

	/**
	 * Starts a deposit or withdrawal in the background
	 * 
	 * @param amount the amount to transfer
	 * @param option 1 to deposit, 2 to withdraw
	 */
	final void startTransaction(double amount, byte option) {
		// Any option other than 1 shows the withdrawing message. handleTransactionResult dismisses
		// the progress dialog once BankTransactionThread posts it.
		showProgress(option == 1 ? getString(R.string.txt_depositing) : getString(R.string.txt_withdrawing));
		Thread thread = new BankTransactionThread(this, amount, option);
		thread.start();
	}
	
	

	/**
	 * Reads the response status and gang info from a server response
	 * 
	 * @param response the server response
	 */
	private void parseResponse(String response) {

		// The status is set first. If reading the gang info then throws, responseStatus already
		// holds the new value while gangInfo keeps the old one.
		UpdateResponse updResponse = new UpdateResponse();
		responseStatus = updResponse.getResponseStatus(response);
		gangInfo = updResponse.getGangInfo(response);
	}

	/**
	 * Bind all buttons to listeners
	 */
	private void bindButtons() {
		rootView.findViewById(R.id.btnDeposit).setOnClickListener(this);
		rootView.findViewById(R.id.btnWithdraw).setOnClickListener(this);
		rootView.findViewById(R.id.btnDepositAll).setOnClickListener(this);
	}

	/**
	 * Deposit or withdraw cash to the bank and apply the returned gang info
	 */
	final void sendTransaction(double amount, byte option) {

		// Runs on BankTransactionThread. On a GWException the response stays empty, nothing is
		// parsed, and responseStatus is cleared, so the result reads as a failure.
		String response = "";
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("gangId",
			        new StringBuilder(GameState.currentGangNew.getId() + "")
			                .toString());
			// Option 1 sends cashToDeposit to depositCash.aspx, and any other option sends
			// cashToWithdraw to withdrawCash.aspx. The amount uses Java's double-to-string form,
			// so 1000 is sent as "1000.0".
			if (option == 1) {
				params.put("cashToDeposit", new StringBuilder(amount + "")
				        .toString());
			} else {
				params.put("cashToWithdraw", new StringBuilder(amount + "")
				        .toString());
			}
			String fileName = option == 1 ? "depositCash.aspx"
			        : "withdrawCash.aspx";
			// The page address is serverUrl with the file name appended directly; no separator is
			// added.
			params.put("PageName", new StringBuilder(GameState.serverUrl)
			        .append(fileName).toString());

			 response = NewConnectionManager.sendRequest(params);
		} catch (GWException e) {
			responseStatus = null;
		}
		// Unlike fetchBankInfo, a parse exception is swallowed here, so the thread still goes on
		// to post the result. responseStatus then holds whatever parseResponse managed to set, or
		// its previous value.
		if (!response.equals("")) {
			try {
				parseResponse(response);
			} catch (Exception e) {

			}
		}

		// Only a status of "Success", in any letter case, copies the returned gang info into
		// GameState.
		if (responseStatus != null) {
			if (responseStatus.status != null
			        && responseStatus.status.equalsIgnoreCase("Success")) {
				applyGangInfo();
			}
		}
	}

	/**
	 * Fetch the Bank information from the server
	 */
	final void fetchBankInfo() {

		// Runs on BankInfoLoaderThread. A parse exception here propagates to that thread, which
		// still posts the refresh.
		String response = "";
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("gangId",
			        new StringBuilder(GameState.currentGangNew.getId() + "")
			                .toString());
			params.put("PageName", new StringBuilder(GameState.serverUrl).append(
			        "getBankInfo.aspx").toString());

			response = NewConnectionManager.sendRequest(params);

		} catch (GWException e) {
			// A failed request is ignored. The response stays empty, parsing is skipped, and
			// responseStatus keeps its last value.
			e.getMessage();

		}

		if (!response.equals("")) {
			parseResponse(response);

		}

		if (responseStatus != null) {
			if (responseStatus.status != null
			        && responseStatus.status.equalsIgnoreCase("Success")) {
				applyGangInfo();
			}

		}
	}

	/**
	 * Update the view
	 */
	final void refreshBankView() {

		// The progress dialog is dismissed first, so it does not stay up behind the load-failed
		// alert.
		dismissProgress();
		showCashInHand();

		// Cash in hand is refreshed whatever the outcome. The balance text changes only on
		// success; otherwise the load-failed alert is shown.
		if (responseStatus != null) {
			if (responseStatus.status != null
			        && responseStatus.status.equalsIgnoreCase("Success")) {

				double balance = GameState.currentGangNew
				        .getBankBalance();

				TextView txt = (TextView) rootView
				        .findViewById(R.id.txtBankBalance);
				txt.setText(GameUtils.formatCurrency(balance));
			} else {
				showAlert(getString(R.string.msg_load_bank_failed), false);
			}
		} else {
			showAlert(getString(R.string.msg_load_bank_failed), false);
		}
	}

	/**
	 * Utility method to display cash in hand on view
	 */
	private void showCashInHand() {
		// The result is written to the activity's cashText, so the fragment must be attached to a
		// DashBoard. A null formatted value is shown as "0".
		String cash = GameUtils
		        .formatCurrency(GameState.currentGangNew.getCashInHand());

		if (cash == null) {
			cash = "0";
		}

		((DashBoard) getActivity()).cashText.setText(cash);
	}

	/**
	 * Copy the bank balance and cash in hand from the response to the current gang
	 */
	private void applyGangInfo() {
		// A negative value in the response is treated as absent, and the current figure stays. For
		// example, balance -1 with cash 200 keeps the old balance and sets cash in hand to 200.
		if (gangInfo != null) {
			if (gangInfo.getBankBalance() >= 0) {
				GameState.currentGangNew.setBankBalance(gangInfo
				        .getBankBalance());
			}

			if (gangInfo.getCashInHand() >= 0) {
				GameState.currentGangNew.setCashInHand(gangInfo.getCashInHand());
			}
		}

		// Runs after any copy, and also when gangInfo is null.
		GameUtils.clampVitals();
	}

	/**
	 * Refresh the balance after transaction
	 */
	final void handleTransactionResult() {

		dismissProgress();

		if (responseStatus != null) {

			if (responseStatus.status != null && responseStatus.status.equalsIgnoreCase("Success")) {

				showCashInHand();

				String balance = GameUtils.formatCurrency(GameState.currentGangNew.getBankBalance());
				((TextView) rootView.findViewById(R.id.txtBankBalance)).setText(balance);

				EditText edtAmount = (EditText) rootView
				        .findViewById(R.id.edtAmount);
				// After a successful transfer the amount field is reset to 1000.
				edtAmount.setText("1000");
			} else {
				String message = getString(R.string.msg_transaction_failed);
				// On failure, the server's info entry at 1 replaces the generic failure text, but
				// only when it is present and not empty.
				if (responseStatus.getInfo() != null
				        && responseStatus.getInfo().get(1) != null
				        && !responseStatus.getInfo().get(1).equals("")) {
					message = responseStatus.getInfo().get(1);
				}

				showAlert(message, false);
			}
		} else {
			showAlert(getString(R.string.msg_transaction_failed), false);

		}
	}


	/**
	 * Any exception from dismiss is swallowed. Clearing the field lets showProgress build a new
	 * dialog next time.
	 */
	public void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * The dialog is built from the constructor's context when one was given, otherwise from the
	 * activity. An existing dialog is only shown again, and it keeps its original message.
	 */
	public void showProgress(String message) {
		try {
			if (progressDialog == null) {

				progressDialog = new ProgressDialog(context != null ? context : getActivity());
				progressDialog.setMessage(message);
				progressDialog.setIndeterminate(true);
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
			} else {
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
			}
		} catch (Exception e) {

		}
	}


	@Override
	public void onClick(View v) {

		// Withdraw and deposit read the typed amount. Deposit-all ignores the field and uses the
		// full cash in hand. Analytics failures are ignored, so the transfer still proceeds.
		switch (v.getId()) {

		case R.id.btnWithdraw: {
			EditText edtAmount = (EditText) rootView
			        .findViewById(R.id.edtAmount);
			validateAndTransfer(edtAmount.getText().toString(), (byte) 2);
			break;
		}
		case R.id.btnDeposit: {
			try {
				AppUtils.sendDesignEvent("Business: Bank: deposit", 0);
			} catch (Exception e) {
			}

			EditText edtAmount = (EditText) rootView
			        .findViewById(R.id.edtAmount);
			validateAndTransfer(edtAmount.getText().toString(), (byte) 1);
			break;
		}

		case R.id.btnDepositAll: {
			try {
				AppUtils.sendDesignEvent("Business: Bank: deposit all", 0);
			} catch (Exception e) {
			}

			confirmTransfer(GameState.currentGangNew.getCashInHand(), (byte) 1);
			break;
		}

		default: {
			break;
		}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		// Every Exception and Error is swallowed. If inflation fails, the method returns rootView
		// as it was, which is null on first creation.
		try {

			AppUtils.logAndCollect(this);

			rootView = inflater.inflate(LayoutProviderFactory.getInstance()
			        .getBankFragmentLayout(), container, false);
			bindButtons();
			loadBankInfo();

		} catch (Exception e) {
		} catch (Error e) {

		}

		return rootView;
	}

	@Override
	public void onPause() {

		// The pause and stop flags only stop the workers from posting view updates. A request
		// already sent still updates GameState.
		paused2 = true;
		super.onPause();
	}

	@Override
	public void onResume() {

		paused2 = false;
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
