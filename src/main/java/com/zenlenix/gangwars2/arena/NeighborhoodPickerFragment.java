/*
 * Lets the player pick a neighborhood in a city. onCreateView shows a progress dialog and starts
 * LoadNeighborhoodsThread. That thread requests the list for the current gang and stores the
 * parsed cities in the shared GameState, taking the first city as current. It then posts
 * RefreshTask, whose populateList adds the city strip and fills the list, or shows an error alert.
 * status and cityInfo are written on the worker thread and read only after that post. A click on a
 * city tag swaps the list; a click on a neighborhood stores the choice and hands control back to
 * DashBoard.
 */
package com.zenlenix.gangwars2.arena;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.NeighborhoodCityInfo;
import com.melviren.roleplayinggame.bo.NeighborhoodInfo;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.CityListView;
import com.zenlenix.gangwars2.views.NeighborhoodAdapter;
import com.zenlenix.gangwars2.views.NeighborhoodViewHolder;

import java.util.HashMap;
import java.util.List;

public class NeighborhoodPickerFragment extends BaseFragment implements View.OnClickListener {
	private ListView neighborList;
	private NeighborhoodCityInfo cityInfo;
	View rootView;
	private ProgressDialog progressDialog;
	/**
	 * Null until a non-empty response is parsed; populateList treats null or a non-"Success" value
	 * as a failed load.
	 */
	ResponseStatus status;

	private String query = "";
	/**
	 * The neighborhoods currently shown; replaced when a city with at least one neighborhood is
	 * clicked.
	 */
	List<NeighborhoodInfo> neighborhoods = null;

	private boolean paused = false;
	private boolean stopped = false;

	final Handler handler = new Handler();
	/**
	 * Time of the last accepted click, used by onClick's 600 ms filter.
	 */
	private long lastClickTime = 0;
	final Runnable updateTask = new RefreshTask(this);
	/**
	 * Null after the no-argument constructor until onCreateView sets it to the activity.
	 */
	Context context;
	private int cityId;

	public NeighborhoodPickerFragment(Context context, int cityId) {
		this.context = context;
		this.cityId = cityId;
	}

	public NeighborhoodPickerFragment() {
	}

	/**
	 * Builds a full-screen alert whose OK button dismisses it; with isLogout false the Cancel
	 * button is hidden, otherwise Cancel is shown and also just dismisses.
	 */
	private void showDialog(String message, final boolean isLogout) {
		try {
			final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setContentView(R.layout.custom_alert_dialog);
			((TextView) dialog.findViewById(R.id.txtTitle)).setText(getString(R.string.dialog_title) + "");

			((TextView) dialog.findViewById(R.id.txtMessage)).setText(message + "");
			((Button) dialog.findViewById(R.id.btnOk)).setText(getString(R.string.txt_ok));
			((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new DismissDialogListener4(this, dialog));

			if (!isLogout) {
				((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.GONE);
				((Button) dialog.findViewById(R.id.btnOk)).setText(getString(R.string.txt_ok));
			} else {
				((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.VISIBLE);
				((Button) dialog.findViewById(R.id.btnCancel)).setText(getString(R.string.txt_cancel));
				((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new CancelDialogListener2(this, dialog));
			}

			dialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Clears the selection listener and sets cache color hint 0, so the list does not draw a
	 * cached solid background while scrolling.
	 */
	private void configureList() {
		neighborList.setOnItemSelectedListener(null);

		neighborList.setCacheColorHint(0);

		neighborList.requestFocus(0);
	}

	/**
	 * The progress dialog is shown before the thread starts; populateList dismisses it whatever
	 * the outcome.
	 */
	private void loadNeighborhoods() {
		showProgress(context.getString(R.string.msg_load_neighborhood) + "...");
		new LoadNeighborhoodsThread(this).start();
	}

	/**
	 * Runs on LoadNeighborhoodsThread. A GWException leaves response empty, so nothing is parsed
	 * and status keeps its previous value. An empty city list makes get(0) throw; that is logged
	 * and cityInfo stays null.
	 */
	final void fetchNeighborhoods() {
		String response = "";
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("gangId", GameState.currentGangNew.getId() + "");

			params.put("PageName", GameState.serverUrl + "getNeighborhoodList.aspx");
			response = NewConnectionManager.sendRequest(params);

		} catch (GWException exception) {
		}

		if (!response.equals("")) {
			UpdateResponse responseHandler = new UpdateResponse();
			status = responseHandler.getResponseStatus(response);
			if (status != null && status.status != null && status.status.equalsIgnoreCase("Success")) {
				GameState.neighborhoods = responseHandler.getNeighborhoodList(response);
				try {
					cityInfo = GameState.neighborhoods.get(0);

				} catch (Exception e) {
					Log.e("loadNeighborhood()", "neighborhoodList = " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Called on the handler's thread through RefreshTask. Success needs status "Success" in any
	 * case and a non-null GameState.neighborhoods.
	 */
	final void populateList() {
		dismissProgress();
		if (status != null && status.status != null && status.status.equalsIgnoreCase("Success") && (GameState.neighborhoods != null)) {
			try {

				CityListView cityView = new CityListView(context, NeighborhoodPickerFragment.this);
				LinearLayout cityLayout = (LinearLayout) rootView.findViewById(R.id.RLCitiesList);
				android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.FILL_PARENT,
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				cityLayout.addView(cityView, lp);
			} catch (Resources.NotFoundException e) {
			} catch (NullPointerException e) {
			} catch (Exception e) {
				// A missing resource or a null while adding the city strip is ignored and the list
				// still fills; any other exception returns before the list or body is shown.
				return;
			}
			try {
				// The list is filled only when the first city exists and has at least one
				// neighborhood; otherwise the body is shown with an empty list.
				if (cityInfo != null) {
					neighborhoods = cityInfo.getNeighborhoodList();
					if (neighborhoods != null && neighborhoods.size() > 0) {
						neighborhoods = cityInfo.getNeighborhoodList();
						neighborList.setAdapter(new NeighborhoodAdapter(context, R.layout.neighbor_row, neighborhoods, NeighborhoodPickerFragment.this));
					}
				}
			} catch (Exception e) {
			}

			((RelativeLayout) rootView.findViewById(R.id.Body)).setVisibility(View.VISIBLE);
		} else {
			showLoadError();
		}
	}

	private void showLoadError() {
		showDialog(getString(R.string.msg_load_neighborhood_failed), false);
	}

	/**
	 * Removes this fragment, then reports codes 30 and 31 with an empty intent to DashBoard.
	 * commit() is asynchronous, so getActivity still returns the activity for the call that
	 * follows it. A failure, including a non-DashBoard activity, is swallowed.
	 */
	private void returnToDashboard() {
		try {
			removeFragment();
			Intent intent = new Intent();
			((DashBoard) getActivity()).onInternalResult(30, 31, intent);

		} catch (Exception e) {

		}
	}

	private void removeFragment() {
		getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
	}

	/**
	 * Sets a new adapter over the current neighborhoods instead of notifying the old one.
	 */
	private void refreshAdapter() {
		try {
			neighborList.setAdapter(new NeighborhoodAdapter(context, R.layout.neighbor_row, neighborhoods, NeighborhoodPickerFragment.this));
		} catch (Exception e) {
		}
	}

	/**
	 * Nulls the field after dismissing, so the next showProgress builds a fresh dialog.
	 */
	@Override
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
	 * An existing dialog is only re-shown and keeps its earlier message; the new message is
	 * applied only when a dialog is created.
	 */
	@Override
	public void showProgress(String message) {

		try {

			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(message);
				progressDialog.setIndeterminate(true);
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
			} else if (!progressDialog.isShowing()) {
				progressDialog.show();
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {

		long curTime = System.currentTimeMillis();

		// ignore clicks that follow the previous one within 600 ms
		if (curTime < lastClickTime + 600) {

			return;
		}

		// Only accepted clicks move the window. Example: clicks at 1000 and 1500 ms → the second
		// is ignored; a click at 1700 ms is accepted because 1700 ≥ 1600.
		lastClickTime = System.currentTimeMillis();

		try {

			final Object tag = v.getTag();

			// Views without a tag, and tags that are neither a city nor a neighborhood holder, end
			// the click with no effect.
			if (tag == null) {
				return;
			}
			// A city tag swaps the list to that city's neighborhoods; a city with none keeps the
			// current list. The field is updated to the city whose list is shown.
			if (tag instanceof NeighborhoodCityInfo) {

				NeighborhoodCityInfo cityInfo = (NeighborhoodCityInfo) tag;

				if (cityInfo.getNeighborhoodList() != null && cityInfo.getNeighborhoodList().size() > 0) {
					this.cityInfo = cityInfo;
					neighborhoods = cityInfo.getNeighborhoodList();
					refreshAdapter();
				}
				return;
			} else if (!(tag instanceof NeighborhoodViewHolder)) {
				return;
			}

		} catch (Exception e) {

			Log.d("Loc1", "ClickEvent");
			return;
		}

		try {

			NeighborhoodViewHolder viewHolder = (NeighborhoodViewHolder) v.getTag();

			// The selection is stored in the common GameState before returning to DashBoard.
			com.zenlenix.gangwars2.common.GameState.currentNeighborhood = viewHolder.neighborhood;

			try {
				// The event text uses the current cityInfo, which is the first city or the last
				// city clicked; a failure here is swallowed so the selection still returns to the
				// dashboard.
				AppUtils.sendDesignEvent("OW: NH:  City, " + cityInfo.getName() + ": Turf, " + viewHolder.neighborhood.getName(), 0);
			} catch (Exception r) {

			}

			returnToDashboard();

		} catch (Exception ex) {

		}
	}

	/**
	 * Order matters: rootView, neighborList and context must be set before loadNeighborhoods,
	 * because showProgress and populateList use them. GameState.neighborhoods is cleared so that
	 * only this load's list can be shown.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			AppUtils.logAndCollect(this);
			rootView = inflater.inflate(LayoutProviderFactory.getInstance().getNeighborFragmentLayout(), container, false);
			neighborList = (ListView) rootView.findViewById(R.id.NeighborList);
			if (context == null) {
				context = getActivity();
			}
			configureList();
			GameState.neighborhoods = null;
			loadNeighborhoods();
		} catch (Exception e) {

		}
		// Null if inflation threw, since the catch swallows the error.
		return rootView;
	}

	public void onDestroyView() {
		Log.i("onDestroyView", "onDestroyView = ");

		super.onDestroyView();
	}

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
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		stopped = true;
	}

}
