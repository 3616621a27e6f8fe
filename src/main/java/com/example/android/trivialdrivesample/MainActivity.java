package com.example.android.trivialdrivesample;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.util.Log;

import com.zenlenix.billing.BillingHelper;
import com.zenlenix.billing.InventoryQueryListener;

/**
 * The billing sample's activity, holding what its setup and consume listeners use: the billing
 * helper, the inventory listener and the tank, in quarters (0 to 4), kept in the activity's
 * preferences.
 */
public class MainActivity extends Activity {

	BillingHelper billingHelper;
	InventoryQueryListener inventoryListener;
	int tank;

	private ProgressDialog waitDialog;

	void saveData() {
		getPreferences(MODE_PRIVATE).edit().putInt("tank", tank).commit();
	}

	void alert(String message) {
		new AlertDialog.Builder(this).setMessage(message).setNeutralButton("OK", null).show();
	}

	void complain(String message) {
		Log.e("TrivialDrive", "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	void updateUi() {
		setTitle("Tank: " + tank + "/4");
	}

	void setWaitScreen(boolean set) {
		if (set && waitDialog == null) {
			waitDialog = ProgressDialog.show(this, null, "Please wait...");
		} else if (!set && waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
		}
	}
}
