/*
 * Shows one neighborhood's details under three tabs (events, wall, war history) and lets the
 * current gang post on its wall, claim it or open a past war's result. Every server call takes the
 * same path. A click handler shows a progress dialog and starts a worker thread. That thread calls
 * a request method that fills shared fields (neighborhood, responseStatus, commentStatus or
 * GameState) and then posts a result task to mainHandler, which dismisses the progress and updates
 * the screen. onCreateView inflates the layout, wires the buttons and starts the first load. Tab
 * content and the claim and comment requests depend on neighborhood, which only a successful load
 * sets. Most view steps sit in try blocks whose exceptions are dropped, so a missing view or field
 * leaves that step undone.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.GangGroupWarsHistoryInfo;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.GangMessageInfo;
import com.melviren.roleplayinggame.bo.NeighborhoodInfo;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.ImageLoader;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.GangMessageAdapter;
import com.zenlenix.gangwars2.views.GangWarHistoryAdapter;
import com.zenlenix.gangwars2.views.MessageAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NeighborhoodFragment extends BaseFragment implements View.OnClickListener  {

	/**
	 * The one progress dialog shared by every request. showProgress reuses it while it exists, so
	 * its message and cancelable flag come from whichever call created it, until dismissProgress
	 * clears it.
	 */
	private ProgressDialog progressDialog;

	private String statusMessage = "";
	/**
	 * War picked from a history row's tag in onClick and read by fetchWarResult on the worker
	 * thread.
	 */
	private long selectedWarId;

	/**
	 * Replaced only by fetchNeighborhoodVisit on a Success reply. Tabs, claims and wall posts all
	 * read it, and addLocalMessage swaps its message list.
	 */
	NeighborhoodInfo neighborhood = null;
	/**
	 * Shared by the load, claim and war-result requests. Each of those worker threads overwrites
	 * it, and the posted result task reads whatever the last request left.
	 */
	ResponseStatus responseStatus;

	/**
	 * Status of the latest wall post, kept apart from responseStatus.
	 */
	private ResponseStatus commentStatus;

	private boolean paused = false;

	private boolean stopped = false;

	/**
	 * Bound to the looper of the thread that constructs the fragment. Each worker thread posts its
	 * result task here so view work runs on that thread.
	 */
	final Handler mainHandler = new Handler();

	private long lastTimestamp = 0;
	/**
	 * Tab ids compared in turn by showTabContent and adjustListHeight, so they must stay distinct.
	 */
	private int tabEvents = 1;
	private int tabWall = 2;
	private int tabWars = 3;
	View rootView;
	Context context;
	private int neighborhoodId;
	private int sourceId;
	private ImageLoader imageLoader;

	/**
	 * One reusable task per request type, each calling back into this fragment's result method
	 * once its thread finishes.
	 */
	final Runnable neighborhoodLoadedTask = new LoadNeighborhoodTask(this);

	final Runnable claimDoneTask = new ClaimResultTask(this);

	final Runnable commentDoneTask = new WallTabTask(this);

	final Runnable warResultDoneTask = new WarResultTask(this);

	/**
	 * Separate handler used only by showDelayedAlert.
	 */
	Handler uiHandler = new Handler();

	/**
	 * Used when the fragment is built without arguments. context, imageLoader and neighborhoodId
	 * are then set in onCreateView.
	 */
	public  NeighborhoodFragment(){

	}

	public  NeighborhoodFragment(Context context,int sourceId){
		this.context = context;
		this.sourceId = sourceId;
		imageLoader = new ImageLoader(context.getApplicationContext());
		try{
			// If this lookup throws, neighborhoodId stays 0 and the visit request sends 0.
			neighborhoodId = com.zenlenix.gangwars2.common.GameState.currentNeighborhood.getId();
		}catch (Exception e) {
		}
	}

	/**
	 * Resets all three tab buttons to the plain background before marking btn, so only the given
	 * button looks selected.
	 */
	private void selectTab(View btn) {
		try{
			RelativeLayout eventImg = (RelativeLayout)rootView.findViewById(R.id.btn_event);
			RelativeLayout wallImg = (RelativeLayout)rootView.findViewById(R.id.btn_wall);
			RelativeLayout warImg = (RelativeLayout)rootView.findViewById(R.id.btn_wars);
			eventImg.setBackgroundResource(R.drawable.gang_btnbg);
			wallImg.setBackgroundResource(R.drawable.gang_btnbg);
			warImg.setBackgroundResource(R.drawable.gang_btnbg);
			btn.setBackgroundResource(R.drawable.gang_btnbg_selected);
		}catch (Exception e) {
		}
	}

	/**
	 * Clears the wall text box on every switch. For the tab id it then takes the matching list
	 * from neighborhood, sizes the list view, highlights that tab's button and attaches a fresh
	 * adapter or shows the empty label. The button to highlight is looked up by id, not taken from
	 * btn.
	 */
	private void showTabContent(View btn,int id){
		try{			
			((EditText)rootView.findViewById(R.id.editTextWallMessage)).setText("");
			((EditText)rootView.findViewById(R.id.editTextWallMessage)).setHint("Write message");
		}catch (Exception e) {
		}

		try{
			if(id==tabEvents){
				setPostBoxVisible(false);
				List<GangMessageInfo> messages=neighborhood.getEventList();
				// The height is set before the empty check, so an empty list gets height 0.
				adjustListHeight(messages,id);
				selectTab((RelativeLayout) rootView.findViewById(R.id.btn_event));
				// An empty list hides the list view and shows the no-item label instead.
				if(messages!=null && messages.size() > 0){
					((ListView)rootView.findViewById(R.id.ll_list)).setVisibility(View.VISIBLE);
					((TextView)rootView.findViewById(R.id.txt_noitem)).setVisibility(View.GONE);
					((ListView)rootView.findViewById(R.id.ll_list)).setAdapter(new MessageAdapter(getActivity(),  R.layout.event_row, messages,this));
				}
				else{
					((ListView)rootView.findViewById(R.id.ll_list)).setVisibility(View.GONE);
					((TextView)rootView.findViewById(R.id.txt_noitem)).setVisibility(View.VISIBLE);
				}
			}else if(id==tabWall){
				// Only the wall tab shows the post box; the other two hide it.
				setPostBoxVisible(true);				
				List<GangMessageInfo> messages=neighborhood.getMessagesList();
				adjustListHeight(messages,id);
				selectTab((RelativeLayout) rootView.findViewById(R.id.btn_wall));
				if(messages!=null && messages.size() > 0){
					((ListView)rootView.findViewById(R.id.ll_list)).setVisibility(View.VISIBLE);
					((TextView)rootView.findViewById(R.id.txt_noitem)).setVisibility(View.GONE);
					((ListView)rootView.findViewById(R.id.ll_list)).setAdapter(new GangMessageAdapter(getActivity(),  R.layout.message_row, messages,this));
				}
				else{
					((ListView)rootView.findViewById(R.id.ll_list)).setVisibility(View.GONE);
					((TextView)rootView.findViewById(R.id.txt_noitem)).setVisibility(View.VISIBLE);
				}				
			}
			else if(id==tabWars){
				setPostBoxVisible(false);
				List<GangGroupWarsHistoryInfo> messages=neighborhood.getWarHistoryList();
				adjustListHeight(messages,id);
				selectTab((RelativeLayout) rootView.findViewById(R.id.btn_wars));
				if(messages!=null && messages.size() > 0){
					((ListView)rootView.findViewById(R.id.ll_list)).setVisibility(View.VISIBLE);
					((TextView)rootView.findViewById(R.id.txt_noitem)).setVisibility(View.GONE);
					((ListView)rootView.findViewById(R.id.ll_list)).setAdapter(new GangWarHistoryAdapter(getActivity(),  R.layout.ganggroupwar_row, messages,this));
				}
				else{
					((ListView)rootView.findViewById(R.id.ll_list)).setVisibility(View.GONE);
					((TextView)rootView.findViewById(R.id.txt_noitem)).setVisibility(View.VISIBLE);
				}
			}
		}catch (Exception e) {
		}
	}

	/**
	 * Builds a full-screen translucent dialog from the custom alert layout. Both buttons only
	 * dismiss it.
	 */
	private void showAlert(String message, final boolean showCancel) {
		try{
			final Dialog dialog = new Dialog(getActivity(),
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setContentView(R.layout.custom_alert_dialog);

			TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
			txtTitle.setText(getString(R.string.dialog_title) + "");
			TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
			txtMessage.setText(message + "");
			((Button) dialog.findViewById(R.id.btnOk)).setText(getString(R.string.txt_ok));
			((Button) dialog.findViewById(R.id.btnOk))
			.setOnClickListener(new OkDismissListener2(this,dialog));

			// Without showCancel only the OK button remains visible.
			if (!showCancel) {
				((Button) dialog.findViewById(R.id.btnCancel))
				.setVisibility(View.GONE);
				((Button) dialog.findViewById(R.id.btnOk)).setText(getString(R.string.txt_ok));

			} else {
				((Button) dialog.findViewById(R.id.btnCancel))
				.setVisibility(View.VISIBLE);
				((Button) dialog.findViewById(R.id.btnCancel)).setText(getString(R.string.txt_cancel));
				((Button) dialog.findViewById(R.id.btnCancel))
				.setOnClickListener(new CancelDismissListener2(this,dialog));
			}

			dialog.show();
		}catch (Exception e) {
		}

	}

	/**
	 * Sets the list height to a fixed per-row size times the row count. For example, three wall
	 * messages give three times dpToPx(160), and two war rows give twice dpToPx(240). An id
	 * matching no tab leaves the height at 0.
	 */
	private void adjustListHeight(List listArr, int id) {
		int len=listArr.size();
		int h=0;
		if(id ==tabEvents){
			h=AppUtils.dpToPx(84, context)*len;
		}else if(id ==tabWall){
			h=AppUtils.dpToPx(160, context)*len;

		}else if(id ==tabWars){
			h=AppUtils.dpToPx(240, context)*len;
		}

		((RelativeLayout) rootView.findViewById(R.id.hadder)).getMeasuredHeight();
		((LinearLayout) rootView.findViewById(R.id.hadder_2)).getMeasuredHeight();
		((RelativeLayout) rootView.findViewById(R.id.RLPostMessage)).getMeasuredHeight();

		((ListView) rootView.findViewById(R.id.ll_list)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));

		Log.e("setHeightOfVisitNeighborhood","heightOfList = "+h);
	}

	private void setPostBoxVisible(boolean visibile){
		if (visibile) {
			rootView.findViewById(R.id.RLPostMessage).setVisibility(View.VISIBLE);
		} else {
			rootView.findViewById(R.id.RLPostMessage).setVisibility(View.GONE);
		}
	}

	private void setupListView() {
		((ListView) rootView.findViewById(R.id.ll_list)).setOnItemSelectedListener(null);
		((ListView) rootView.findViewById(R.id.ll_list)).setCacheColorHint(0);
		((ListView) rootView.findViewById(R.id.ll_list)).requestFocus(0);
	}

	/**
	 * Start of the load path: NeighborhoodFetchThread runs fetchNeighborhoodVisit, then
	 * LoadNeighborhoodTask calls onNeighborhoodLoaded.
	 */
	private void loadNeighborhood() {
		showProgress(context.getString(R.string.msg_load_neighborhood)+"...");
		NeighborhoodFetchThread t = new NeighborhoodFetchThread(this);
		t.start();
	}

	private void showErrorIfNotEmpty(String msg) {
		if (msg != null && !msg.equalsIgnoreCase("")) {
			showAlert(msg, false);
		}
	}

	/**
	 * Runs on NeighborhoodFetchThread. A GWException from the send is dropped and leaves response
	 * empty. In that case responseStatus keeps its previous value and neighborhood is untouched.
	 */
	final void fetchNeighborhoodVisit() {
		String response = "";
		try {

			HashMap<String, String> m = new HashMap<String, String>();

			m.put("gangId", GameState.currentGangNew.getId() + "");
			m.put("neighborhoodId", neighborhoodId + "");
			m.put("PageName", GameState.serverUrl+ "getVisitNeighborhood.aspx");
			response = NewConnectionManager.sendRequest(m);
		} catch (GWException e) {
		}

		// An empty reply means the send failed or returned nothing, so nothing is parsed.
		if (!response.equals("")) {
			UpdateResponse ur = new UpdateResponse();

			responseStatus = ur.getResponseStatus(response);

			// The status is compared ignoring case, and neighborhood is replaced only on Success.
			if (responseStatus != null && responseStatus.status != null) {
				if (responseStatus.status.equalsIgnoreCase("Success")) {
					neighborhood = ur.getNeighborhoodVisit(response);
				}
			}
		}
	}

	/**
	 * Comment path: CommentThread runs sendCommentRequest, then WallTabTask calls showWallTab.
	 */
	private void postComment(String text) {
		showProgress(getString(R.string.msg_sending) + "...");

		CommentThread t = new CommentThread(this,text);
		t.start();
	}

	/**
	 * Inflates the layout chosen by LayoutProviderFactory, sets up the list and listeners, then
	 * starts the neighborhood load. The list and listeners must be set before the load, since
	 * onNeighborhoodLoaded later fills the same views.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			AppUtils.logAndCollect(this);
			rootView = inflater.inflate(LayoutProviderFactory.getInstance().getVisitNeighborFragmentLayout(), container, false);
			setupListView();
			bindClickListeners();
			
			// context is null only after the no-argument constructor, so the activity supplies it
			// along with the image loader and neighborhood id.
			if (context == null) {
				context = getActivity();
				imageLoader = new ImageLoader(context.getApplicationContext());
				try {
					neighborhoodId = com.zenlenix.gangwars2.common.GameState.currentNeighborhood.getId();
				} catch (Exception e) {
				}
			}
			loadNeighborhood();
		} catch (Exception e) {

		}
		return rootView;
	}

	/**
	 * Runs on mainHandler's thread. It needs an exact "Success" status and a non-null
	 * neighborhood. On success it fills the header, opens the events tab and makes the content
	 * layout visible. Otherwise, including when no reply came, it shows the load-failed alert.
	 */
	final void onNeighborhoodLoaded() {
		dismissProgress();

		if (responseStatus != null && responseStatus.status != null && responseStatus.status.equals("Success") && neighborhood != null) {
			fillNeighborhoodDetails();
			showTabContent(rootView, tabEvents);
			
			try {
				((LinearLayout)rootView.findViewById(R.id.LLVisitNeighbor)).setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			showErrorIfNotEmpty(getString(R.string.msg_load_neighborhood_failed));
		}
	}

	/**
	 * Runs on CommentThread. The text is trimmed, then URL-encoded as UTF-8 before sending; if
	 * that encoding throws, the trimmed text is sent as it is. Only on "Success" does the local wall
	 * list get the trimmed text.
	 */
	final void sendCommentRequest(String text) {
		String response = "";
		// Cleared first, so a failed send leaves no status and showWallTab reports the failure.
		commentStatus = null;
		String body = text.trim();
		try {
			// For example "hi there" is sent as "hi+there".
			body=URLEncoder.encode(body,"UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		try {

			HashMap<String, String> m = new HashMap<String, String>();

			m.put("gangId", GameState.currentGangNew.getId() + "");
			// Uses the loaded neighborhood's id rather than neighborhoodId, so posting needs a
			// successful load first.
			m.put("neighborhoodId", neighborhood.getId() + "");
			m.put("message", body+ "");
			m.put("PageName", GameState.serverUrl+ "sendComments.aspx");
			response = NewConnectionManager.sendRequest(m);
		} catch (GWException e) {
		}

		if (!response.equals("")) {
			UpdateResponse ur = new UpdateResponse();

			commentStatus = ur.getResponseStatus(response);

			if (commentStatus != null && commentStatus.status != null) {
				if (commentStatus.status.equalsIgnoreCase("Success")) {
					// Trimmed again from the raw text because body now holds the encoded form.
					addLocalMessage(text.trim());
				}
			}
		}
	}

	/**
	 * Either shows the role alert or starts the claim thread, never both.
	 */
	private void checkRoleAndClaim() {
		// only gangs with a role in a gang group may claim
		String msg = "";
		String gangRole=GameState.currentGangNew.getGangGroupRole();

		// A null, empty, "0" or "3" role blocks the claim; any other value lets it go ahead.
		if (gangRole==null || gangRole.equals("") || gangRole.equals("0") || gangRole.equals("3")) {
			msg = getString(R.string.msg_claim_role);
		}

		if (!msg.equals("")) {
			showAlert(msg, false);
		} else {
			startClaim();
		}
	}

	/**
	 * Runs on CommentThread. It builds a new list with the new message first and the existing wall
	 * messages after it, then replaces the stored list before showWallTab redraws it.
	 */
	private void addLocalMessage(String body) {
		List<GangMessageInfo> temp=new ArrayList<GangMessageInfo>();
		GangMessageInfo message=new GangMessageInfo();
		message.setSenderName(GameState.currentGangNew.getName());
		message.setMessage(body);
		// Fixed text for the local copy, since the reply is not parsed for a time.
		message.setTime("0 second ago");
		message.setSenderGender(GameState.currentGangNew.getGender());
		temp.add(message);
		temp.addAll(neighborhood.getMessagesList());
		neighborhood.setMessagesList(temp);
	}

	/**
	 * Claim path: ClaimThread runs claimNeighborhoodRequest, then ClaimResultTask calls
	 * onClaimResult.
	 */
	private void startClaim() {
		showProgress(getString(R.string.msg_claiming)+"...");
		ClaimThread t = new ClaimThread(this);
		t.start();
	}

	private void showClaimError(String error) {
		if (error != null && !error.equalsIgnoreCase("")) {
			showAlert(error, false);
		}
	}

	/**
	 * Runs on mainHandler's thread after claimNeighborhoodRequest. A null responseStatus means no
	 * reply arrived. Success also needs GameState.gangWarsInfo; otherwise info.get(1) is shown
	 * as the error. A null status or a short info list throws and is swallowed with no alert.
	 */
	final void onClaimResult() {
		dismissProgress();
		try {
			if (responseStatus != null) {
				if (responseStatus.status.equalsIgnoreCase("Success")) {
					if (GameState.gangWarsInfo != null) {
						openDashboard();
					} else {
						showClaimError(responseStatus.info.get(1));
					}

				} else {
					showClaimError(responseStatus.info.get(1));
				}
			} else {
				showErrorIfNotEmpty(getString(R.string.gps_data_settings));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Removes this fragment first, then hands an empty intent to the host. If the host is not a
	 * DashBoard the cast throws and the exception is dropped after the fragment is already gone.
	 */
	private void openDashboard() {
		try {
			dismissFragment();
			Intent intent = new Intent();
			((DashBoard)getActivity()).onInternalResult(31, 32, intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Runs on ClaimThread and uses the loaded neighborhood's id.
	 */
	final void claimNeighborhoodRequest() {
		String response = "";
		// Cleared before sending, so a failed send cannot leave an earlier load's or war result's
		// status for onClaimResult to read.
		responseStatus = null;
		try {

			HashMap<String, String> m = new HashMap<String, String>();

			m.put("gangId", GameState.currentGangNew.getId() + "");
			m.put("neighborhoodId", neighborhood.getId() + "");
			m.put("PageName", GameState.serverUrl+ "claimNeighobrhood.aspx");
			response = NewConnectionManager.sendRequest(m);
		} catch (GWException e) {
		}

		if (!response.equals("")) {
			UpdateResponse ur = new UpdateResponse();

			responseStatus = ur.getResponseStatus(response);

			if (responseStatus != null && responseStatus.status != null) {
				if (responseStatus.status.equalsIgnoreCase("Success")) {
					// Set only here on Success. For other replies any earlier value stays in
					// GameState.
					GameState.gangWarsInfo = ur.getGangGroupWarsInfo(response);
				}
			}
		}
	}

	/**
	 * The fragment handles all five buttons itself in onClick. A missing view stops the remaining
	 * bindings through the shared catch.
	 */
	private void bindClickListeners() {
		try {
			((RelativeLayout) rootView.findViewById(R.id.btn_event)).setOnClickListener(this);
			((RelativeLayout) rootView.findViewById(R.id.btn_wall)).setOnClickListener(this);
			((RelativeLayout) rootView.findViewById(R.id.btn_wars)).setOnClickListener(this);
			((Button) rootView.findViewById(R.id.btnPostComment)).setOnClickListener(this);
			((Button) rootView.findViewById(R.id.btnClaim)).setOnClickListener(this);

		} catch (Exception e) {
		}
	}

	/**
	 * Fills the header from neighborhood. A true isStatus() turns the name red. The collect time
	 * is multiplied by 60 before formatDuration, so 2.5 becomes 150. The run-by and operator
	 * labels are hidden when their name is null.
	 */
	private void fillNeighborhoodDetails() {
		TextView neighborName=(TextView) rootView.findViewById(R.id.txtNeighborName);
		neighborName.setText(neighborhood.getName());
		if(neighborhood.isStatus()){
			neighborName.setTextColor(Color.RED);
		}
		((TextView) rootView.findViewById(R.id.txtMinMaxCoin)).setText(GameUtils.formatLargeNumber(neighborhood.getMinGainedCoins())
				+ "-" + GameUtils.formatLargeNumber(neighborhood.getMaxGainedCoins()));
		((TextView) rootView.findViewById(R.id.txtXPValue)).setText(neighborhood.getXpGained() + "");
		((TextView) rootView.findViewById(R.id.txtTime)).setText("every "
				+ AppUtils.formatDuration((long) (neighborhood.getTimeToCollect() * 60)));
		try{
		if(neighborhood.getRunByGangGroupName()!=null){
		((TextView) rootView.findViewById(R.id.txtRunByValue)).setText(neighborhood.getRunByGangGroupName());
		}else{
			((TextView) rootView.findViewById(R.id.txtRunByValue)).setVisibility(View.GONE);	
		}
		}catch (Exception e) {
		}
		
		try{
		if(neighborhood.getOpertorName()!=null){
			((TextView) rootView.findViewById(R.id.txtOperatorValue)).setText(neighborhood.getOpertorName());
		}else{
			((TextView) rootView.findViewById(R.id.txtOperatorValue)).setVisibility(View.GONE);
		}
		}catch (Exception e) {
		}
		
		imageLoader.display(neighborhood.getImgURL(),(ImageView)rootView.findViewById(R.id.imageNeighborhood));
	}

	/**
	 * The button checks pick a tab, a post or a claim. The tag check after them runs for every
	 * clicked view.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_event) {
			showTabContent(rootView, tabEvents);
		}
		else if (v.getId() == R.id.btn_wall) {
			showTabContent(rootView, tabWall);
		}
		else if (v.getId() == R.id.btn_wars) {
			showTabContent(rootView, tabWars);
		}
		else if (v.getId() == R.id.btnPostComment) {
			postWallMessage();
		}else if (v.getId() == R.id.btnClaim) {
			checkRoleAndClaim();
		}
		// A view tagged with a GangGroupWarsHistoryInfo starts a result load for that war. A null
		// tag does nothing, and a tag of another type throws ClassCastException, which is dropped.
		try {
			GangGroupWarsHistoryInfo info = (GangGroupWarsHistoryInfo)v.getTag();
			if(info!=null){
				selectedWarId = info.getWarId();	
				loadWarResult();
			}

		} catch (Exception e) {
			
		}
	}

	/**
	 * Reads the wall box and rejects blank or whitespace-only text with the enter-comment alert.
	 * Otherwise it sends the trimmed text to postComment.
	 */
	private void postWallMessage() {
		EditText edit = ((EditText) rootView.findViewById(R.id.editTextWallMessage));
		String text = edit.getText().toString();
		String errorMessage = "";
		String body = text.trim();
		if (body.equals("")) {
			errorMessage = getString(R.string.txt_enter_comment);
		}

		if (!errorMessage.equals("")) {
			showAlert(errorMessage, false);
		} else {
			postComment(body);
		}

	}

	/**
	 * Runs after every CommentThread. It redraws the wall only when the post succeeded; otherwise it
	 * shows an alert and keeps the typed message.
	 */
	final void showWallTab() {
		dismissProgress();

		if (commentStatus == null || commentStatus.status == null || !commentStatus.status.equalsIgnoreCase("Success")) {
			showAlert("Could not post message, please try later.", false);
			return;
		}
		showTabContent(rootView, tabWall);
	}

	/**
	 * War-result path: WarResultThread runs fetchWarResult, then WarResultTask calls
	 * onWarResultLoaded.
	 */
	private void loadWarResult() {
		showProgressNotCancelable("Loading...");

		WarResultThread t = new WarResultThread(this);
		t.start();
	}

	/**
	 * Runs on WarResultThread for selectedWarId. On Success it stores the war history in
	 * GameState.
	 */
	final void fetchWarResult() {
		String response = "";

		try {

			HashMap<String, String> m = new HashMap<String, String>();

			m.put("gangId", GameState.currentGangNew.getId() + "");
			m.put("warId", selectedWarId + "");
			m.put("viewState", "2");
			m.put("PageName", GameState.serverUrl+ "getNeighborhoodWarResult.aspx");

			response = NewConnectionManager.sendRequest(m);
		} catch (GWException e) {
		}

		if (!response.equals("")) {
			UpdateResponse ur = new UpdateResponse();

			responseStatus = ur.getResponseStatus(response);

			if (responseStatus != null && responseStatus.status != null) {
				if (responseStatus.status.equalsIgnoreCase("Success")) {
					GameState.gangWarsHistory = ur.getGangGroupWarsHistoryInfo(response);
					GangInfoNew info = ur.getGangInfo(response);

					// When gang info is present, the reply's energy, health, stamina, experience
					// and cash overwrite the current gang's values.
					if (info != null) {
						GameState.currentGangNew.setCurrentEnergy(info.getCurrentEnergy());
						GameState.currentGangNew.setCurrentHealth(info.getCurrentHealth());
						GameState.currentGangNew.setCurrentStamina(info.getCurrentStamina());
						GameState.currentGangNew.setExperiencePoints(info.getExperiencePoints());
						GameState.currentGangNew.setCashInHand(info.getCashInHand());
					}
				}
			}
		}
	}

	/**
	 * Opens the result screen only when GameState.gangWarsHistory is non-null. The fragment is
	 * removed first, and the session is marked active before the switch.
	 */
	final void onWarResultLoaded() {
		dismissProgress();
		if (GameState.gangWarsHistory != null) {
			dismissFragment();
			
			try {
				com.zenlenix.gangwars2.common.GameState.isSessionActive=true;
				((DashBoard)getActivity()).setScreenNoAndSync(31, 33);
			} catch (Exception e) {
			}
		} else {
			showDelayedAlert("Could not load war result, please try later.",getActivity());
		}
	}

	/**
	 * Goes through getActivity(), so the fragment must still be attached.
	 */
	private void dismissFragment() {
		getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
	}

	@Override
	public void onDestroyView() {
		Log.i("onDestroyView","onDestroyView = ");
		super.onDestroyView();
	}

	/**
	 * Clears the field after dismissing, so the next showProgress call builds a new dialog with
	 * its own message.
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
	 * Builds and configures a dialog only when none exists. A call while one is held just shows
	 * that dialog again with its old message.
	 */
	public void showProgress(String text) {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(text);
				progressDialog.setIndeterminate(true);
			}

			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {

		}
	}
	
	/**
	 * Posts a HostToastRunnable to uiHandler, so the alert work runs on a later pass of that
	 * handler's thread rather than at once.
	 */
	public void showDelayedAlert(final String message, final Context context) {
		try {
			uiHandler.post( new HostToastRunnable(this,context,message));
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Like showProgress, but a newly built dialog cannot be cancelled with the back key. An
	 * existing dialog is reused with its original setting.
	 */
	public void showProgressNotCancelable(String text) {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(text);
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
			}

			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {

		}
	}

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
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		stopped = true;
	}

}
