/*
 * Builds a refill dialog whose visible option rows depend on refillType, the resource the player
 * is short of, and reports the chosen option back to the owning fragment. onCreate shows the rows
 * for that type, reads a pack count from GameState.powerUpPacks and writes the shortage message.
 * Only after that does it wire the buttons, since the pack listener depends on packCount. Each
 * option calls sendResult, which hands an intent to the fragment's handleActivityResult and closes
 * the dialog. The static isOpen flag stops a second instance from building while one is showing.
 */
package com.zenlenix.gangwars2.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.PowerUpPackInfo;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.arena.BaseFragment;
import com.zenlenix.gangwars2.common.ResourceLabels;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

public class RefillDialog extends BaseDialog implements android.view.View.OnClickListener {

	/**
	 * Passed back unchanged to handleActivityResult, so the fragment can tell which request opened
	 * this dialog.
	 */
	private int requestCode;
	String message, refillType;
	/**
	 * packCount stays 0 unless onCreate finds the matching power-up pack; level only matters in
	 * the coins case.
	 */
	int packCount, level;
	/**
	 * Static, so it is shared by every instance: only one refill dialog builds its layout at a
	 * time. onCreate sets it; close(), a failed build and the back key (unless isMusicOn is set)
	 * clear it.
	 */
	public static boolean isOpen = false;

	public RefillDialog(Fragment fragment, Context context, int requestCode,
			String refillType, int level) {
		super(fragment,context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.requestCode = requestCode;
		this.refillType = refillType;
		this.level = level;
	}

	/**
	 * Must run after packCount is set. With packCount 0 the pack button gets a null listener, so
	 * tapping it never reaches onClick.
	 */
	private void setupClickListeners() {
		// The pack button only reacts when packs are available
		if (packCount == 0)
			findViewById(R.id.btnRefillPack).setOnClickListener(null);
		else
			findViewById(R.id.btnRefillPack).setOnClickListener(this);
		findViewById(R.id.btnRefillGodfather).setOnClickListener(this);
		findViewById(R.id.btnRefillHospital).setOnClickListener(this);
		findViewById(R.id.btnRefillOnlineWar).setOnClickListener(this);
		findViewById(R.id.btnRefillJob).setOnClickListener(this);
		findViewById(R.id.btnRefillBusiness).setOnClickListener(this);
		findViewById(R.id.btnRefillRP).setOnClickListener(this);
		findViewById(R.id.btnRefillProperties).setOnClickListener(this);
		findViewById(R.id.btnGOTOGF).setOnClickListener(this);
		findViewById(R.id.btnGOTOSOCIAL).setOnClickListener(this);

		findViewById(R.id.btn_dismiss).setOnClickListener(this);
	}

	private void showInsufficientStats(String type) {
		// Fills the shortage string resource with the refill type as its argument.
		message = context.getString(R.string.msg_insufficient_stats, type);
		((TextView) findViewById(R.id.textMessage)).setText(message);

	}

	/**
	 * The fragment must be a BaseFragment. The intent carries refillType under status and the
	 * button name under action, always with RESULT_OK. For example, tapping the hospital button on
	 * a health refill sends status set to refillType and action btnRefillHospital.
	 */
	private void sendResult(String result) {

		Intent intent = new Intent();
		intent.putExtra("status", refillType);
		intent.putExtra("action", result);
		((BaseFragment) fragment).handleActivityResult(
				requestCode, Activity.RESULT_OK, intent);
		close();
	}

	private void close() {
		isOpen = false;
		dismiss();
	}

	@Override
	public void onClick(View v) {
		// The dismiss button closes without reporting; each other handled id reports its own name
		// as the action. Ids not listed are ignored.
		switch (v.getId()) {
		case R.id.btn_dismiss:
			close();
			break;
		case R.id.btnRefillPack:
			sendResult("btnRefillPack");
			break;
		case R.id.btnRefillGodfather:
			sendResult("btnRefillGodfather");
			break;
		case R.id.btnRefillHospital:
			sendResult("btnRefillHospital");
			break;
		case R.id.btnRefillOnlineWar:
			sendResult("btnRefillOnlineWar");
			break;
		case R.id.btnRefillJob:
			sendResult("btnRefillJob");
			break;
		case R.id.btnRefillBusiness:
			sendResult("btnRefillBusiness");
			break;
		case R.id.btnRefillProperties:
			sendResult("btnRefillProperties");
			break;
		case R.id.btnRefillRP:
			sendResult("btnRefillRP");
			break;
		case R.id.btnGOTOGF:
			sendResult("btnGOTOGF");
			break;
		case R.id.btnGOTOSOCIAL:
			sendResult("btnGOTOSOCIAL");
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("dalvikvm", "RefillDialog.java");
		System.gc();
		boolean opened = false;
		try {
			super.onCreate(savedInstanceState);
			// A second dialog created while another is open dismisses itself at once and leaves
			// isOpen set for the first one.
			if (isOpen)
				dismiss();
			else {
				isOpen = true;
				// Records that this instance set isOpen, so the catch below clears it only when
				// the claim is its own.
				opened = true;
				// A refillType that matches none of the labels below shows no extra rows. A null
				// one throws and takes the catch path.
				setContentView(LayoutProviderFactory.getInstance().getRefillDialogLayout());

				// Set visibility for various reasons
				if (refillType.equalsIgnoreCase(ResourceLabels.ENERGY_LABEL)) {
					((RelativeLayout) findViewById(R.id.RLRefillPack))
							.setVisibility(View.VISIBLE);
					((RelativeLayout) findViewById(R.id.RLGodfather))
							.setVisibility(View.VISIBLE);
					((RelativeLayout) findViewById(R.id.RLOnlineWar))
							.setVisibility(View.VISIBLE);
					// The business row is shown only with more than 5000 cash in hand; at 5000 or
					// less it keeps the visibility the layout gives it.
					if (GameState.currentGangNew.getCashInHand() > 5000)
						((RelativeLayout) findViewById(R.id.RLBusiness))
								.setVisibility(View.VISIBLE);
					// A missing entry leaves packCount at 0, so the pack button does nothing and
					// reads REFILL BY PACK(0).
					PowerUpPackInfo packInfo = GameState.powerUpPacks
							.get("15");
					if (packInfo != null)
						packCount = packInfo.getPackCount();

				} else if (refillType.equalsIgnoreCase(ResourceLabels.COINS_LABEL)) {

					((RelativeLayout) findViewById(R.id.RLGodfather))
							.setVisibility(View.VISIBLE);
					((Button) findViewById(R.id.btnRefillGodfather))
							.setText("BUY " + ResourceLabels.COINS_LABEL);

					// At level 12 the job row is left as it is; any other level shows it.
					if (level != 12) {
						((RelativeLayout) findViewById(R.id.RLJob))
								.setVisibility(View.VISIBLE);
					}

				} else if (refillType.equalsIgnoreCase(ResourceLabels.RESPECT_LABEL)) {

					((RelativeLayout) findViewById(R.id.RLRP))
							.setVisibility(View.VISIBLE);

				} else if (refillType.equalsIgnoreCase(ResourceLabels.GANG_MEMBERS_LABEL)) {

					((RelativeLayout) findViewById(R.id.RLGOTOGF))
							.setVisibility(View.VISIBLE);
					((RelativeLayout) findViewById(R.id.RLGOTOSOCIAL))
							.setVisibility(View.VISIBLE);

				} else if (refillType.equalsIgnoreCase(ResourceLabels.INCOME_LABEL)) {

					((RelativeLayout) findViewById(R.id.RLProperties))
							.setVisibility(View.VISIBLE);

				} else if (refillType.equalsIgnoreCase(ResourceLabels.HEALTH_LABEL)) {

					((RelativeLayout) findViewById(R.id.RLRefillPack))
							.setVisibility(View.VISIBLE);
					((RelativeLayout) findViewById(R.id.RLGodfather))
							.setVisibility(View.VISIBLE);
					((RelativeLayout) findViewById(R.id.RLHospital))
							.setVisibility(View.VISIBLE);
					// Unlike the energy case, the business row is explicitly hidden when cash is
					// 5000 or less.
					if (GameState.currentGangNew.getCashInHand() > 5000)
						((RelativeLayout) findViewById(R.id.RLBusiness))
								.setVisibility(View.VISIBLE);
					else
						((RelativeLayout) findViewById(R.id.RLBusiness))
								.setVisibility(View.GONE);
					PowerUpPackInfo packInfo = GameState.powerUpPacks
							.get("14");
					if (packInfo != null)
						packCount = packInfo.getPackCount();

				} else if (refillType.equalsIgnoreCase(ResourceLabels.STAMINA_LABEL)) {

					((RelativeLayout) findViewById(R.id.RLRefillPack))
							.setVisibility(View.VISIBLE);
					((RelativeLayout) findViewById(R.id.RLGodfather))
							.setVisibility(View.VISIBLE);
					((RelativeLayout) findViewById(R.id.RLJob))
							.setVisibility(View.VISIBLE);
					((RelativeLayout) findViewById(R.id.RLBusiness))
							.setVisibility(View.GONE);

					PowerUpPackInfo packInfo = GameState.powerUpPacks
							.get("13");
					if (packInfo != null)
						packCount = packInfo.getPackCount();

				}

				// Show insufficient stats
				showInsufficientStats(refillType);

				// Setup click listeners for buttons
				setupClickListeners();
				((Button) findViewById(R.id.btnRefillPack))
						.setText("REFILL BY PACK(" + packCount + ")");
			}
		} catch (Exception e) {
			// Any failure while building is logged and the dialog is dismissed. isOpen is cleared
			// only if this dialog had set it.
			Log.e("ItemDialog", "ERROR IN ItemDialog: " + e.toString());
			if (opened)
				isOpen = false;
			dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back clears isOpen when it reaches the superclass. When common.GameState.isMusicOn is
		// set, the key is reported unhandled and the superclass never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (com.zenlenix.gangwars2.common.GameState.isMusicOn)
				return false;
			isOpen = false;
		}

		result = super.onKeyDown(keyCode, event);

		return result;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
