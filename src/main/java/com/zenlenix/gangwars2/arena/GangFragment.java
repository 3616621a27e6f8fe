/*
 * Shows one gang group in a fragment with five tabs (members, wall, chat, neighborhoods, wars),
 * and lets the player post, join, leave, view stats, handle invitations and change member roles.
 * User actions call small starters that show a progress dialog and start a worker Thread that is
 * given this fragment. The package-level request methods each build a parameter map, send it
 * through NewConnectionManager.sendRequest on the calling thread, parse a ResponseStatus, change
 * the shared gangGroup lists in place, and report status.info.get(1) through showMessage. refresh
 * then closes the progress dialog and either hands control to a DashBoard screen, chosen by
 * warState, or redraws the tab recorded in selectedTab. The fields gangGroup, selectedTab,
 * warState and selectedGangId carry state between these steps.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.GangGroup;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.GangMessageInfo;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.views.GangMemberAdapter;
import com.zenlenix.gangwars2.views.GangMessageAdapter;
import com.zenlenix.gangwars2.views.GangWarHistoryAdapter;
import com.zenlenix.gangwars2.views.NameChangeDialog;
import com.zenlenix.gangwars2.views.NeighborhoodAdapter;
import com.zenlenix.gangwars2.views.NeighborhoodViewHolder;
import com.zenlenix.gangwars2.views.RoleSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GangFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Created lazily by showProgress and reused after that, so dismissProgress only has to check
	 * for null.
	 */
	private ProgressDialog progressDialog;
	/**
	 * The group being shown. fetchGangGroup replaces it, or onCreateView takes it from
	 * common.GameState.currentGang on resume. Every tab and request method reads or edits its
	 * lists.
	 */
	GangGroup gangGroup;
	/**
	 * Stops a second stats dialog from opening. It is cleared when the dialog is dismissed or
	 * fails to build.
	 */
	boolean statsDialogShown;
	private final Handler handler = new Handler();

	/**
	 * Set to -1 for no posting tab, 0 for wall and 1 for chat. It also serves as the message type
	 * given to postMessage, and refresh maps it back to a tab. Example: on the wall tab
	 * selectedTab is 0, so the post is sent as type 0 and refresh returns to wallTab.
	 */
	private int selectedTab = -1;
	/**
	 * Tab ids are compared only with each other in showTab and resizeList, so only their being
	 * distinct matters.
	 */
	private int membersTab = 1;
	private int wallTab = 2;
	private int chatTab = 3;
	private int neighborhoodsTab = 4;
	private int warsTab = 5;
	/**
	 * Set to warStateOne or warStateTwo by fetchGangGroup when the response type is WAR or
	 * WARRESULT. While it holds either value, refresh leaves the fragment instead of drawing a
	 * tab.
	 */
	private int warState = 0;
	private int warStateOne = 1;
	private int warStateTwo = 2;
	/**
	 * Id of the member row tapped in onClick. It is stored before RoleSelectDialog opens and read
	 * back in handleActivityResult. It is -1 until a row is tapped.
	 */
	private long selectedGangId = -1;

	public void dismissProgress() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data)  {
		try {
			// 3333 is the request code onClick passes to RoleSelectDialog, so only that dialog's
			// result is handled here, and a null intent is ignored. NameChangeDialog.isShowing is
			// cleared for any result with this code, including a cancel.
			if (requestCode == 3333 && data != null) {

				NameChangeDialog.isShowing = false;
				if (resultCode == Activity.RESULT_OK) {
					Bundle bundle = data.getExtras();
					int role = bundle.getInt("selectedRole");
					// The extra key is spelled as written. true routes to sendRole
					// (ParamUpdateThread) and false to changeRole (ParamActionThread). Both target
					// selectedGangId within the current group.
					boolean isKick = bundle.getBoolean("isKichout");
					if (isKick)
						sendRole(role, gangGroup.getId(), selectedGangId);
					else
						changeRole(role, gangGroup.getId(), selectedGangId);
				}
			}
		} catch (Exception ex) {

		}

	}

	/**
	 * The dialog takes its first message when created. Later calls change the text only while it
	 * is hidden, so a visible dialog keeps its text. Example: with "Loading..." showing,
	 * showProgress("Sending...") leaves "Loading..." on screen. Any exception means no dialog is
	 * shown.
	 */
	public void showProgress(String message) {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage(message);
				progressDialog.setIndeterminate(true);
				if (progressDialog.isShowing() == false)
					progressDialog.show();
			} else {
				if (progressDialog.isShowing() == false) {
					progressDialog.setMessage(message);
					progressDialog.show();
				}
			}
		} catch (Exception ex) {

		}
	}

	public void showMessage(String message, Context context) {
		try {
			// postHandler is bound to the thread that constructed the fragment, so ToastTask2 runs
			// there instead of on the caller's thread.
			postHandler.post(new ToastTask2(GangFragment.this,context,message));
		} catch (Exception ex) {

		}

	}

	@Override
	public void onClick(View view) {
		// This switch covers the fixed-id buttons. After it, every click also goes through the tag
		// checks below, so tagged list rows end up in this method as well.
		switch (view.getId()) {
		case R.id.btn_members:
			showTab(rootView, membersTab);
			break;
		case R.id.btn_wall:
			showTab(rootView, wallTab);
			break;
		case R.id.btn_wars:
			showTab(rootView, warsTab);
			break;
		case R.id.btn_chat:
			showTab(rootView, chatTab);
			break;
		case R.id.btn_neighborhoods:
			showTab(rootView, neighborhoodsTab);
			break;
		case R.id.btn_postmsg:
			// An empty message shows a prompt instead of sending. Otherwise selectedTab goes along
			// as the type: 0 is wall, 1 is chat.
			String message = ((EditText) rootView.findViewById(R.id.et_postmsg))
			.getText().toString();
			if (message == null || message.equals(""))
				showMessage("Please enter message to post", getActivity());
			else
				postMessage(gangGroup.getId(), message, selectedTab);
			break;
		case R.id.btn_join_gang:
			// Joining is allowed at level 10 or above, through loadGroup (DoubleActionThread).
			// Lower levels get only a toast.
			if (GameState.currentGangNew.getLevel() >= 10)
				loadGroup(gangGroup.getId());
			else
				Toast.makeText(getActivity(),
						"Your level should be greater than 10 to join gang. ",
						Toast.LENGTH_SHORT).show();
			break;
		case R.id.btn_leave_gang:
			// The leave button starts loadGangInfo (DoubleUpdateThread) with this group's id.
			loadGangInfo(gangGroup.getId());
			break;
		case R.id.btn_viewstats_gang:
			showStatsDialog();
			break;
		case R.id.img_backtogangs:
			// Removes this fragment, then reports to DashBoard with the codes 29 and 28.
			closeFragment();
			Intent i = new Intent();
			((DashBoard) getActivity()).onInternalResult(29, 28, i);
			break;
		}
		try {
			// A GangInfoNew tag marks a member row. Its role is mapped case-insensitively to the
			// dialog's codes Boss=1, wingman=2, member=0, anything else -1; assignRole maps the
			// same codes back. Example: a "Wingman" row opens the dialog with 2. A tag of any
			// other type throws ClassCastException here, which is caught, and the method moves on
			// to the next check.
			GangInfoNew infoNew = (GangInfoNew) view.getTag();
			if (infoNew != null) {
				int selectedRole = -1;
				if (infoNew.getGangGroupRole().equalsIgnoreCase("Boss"))
					selectedRole = 1;
				else if (infoNew.getGangGroupRole().equalsIgnoreCase("wingman")) {
					selectedRole = 2;
				} else if (infoNew.getGangGroupRole()
						.equalsIgnoreCase("member")) {
					selectedRole = 0;
				}
				// Kept so that handleActivityResult knows which member the chosen role applies to.
				selectedGangId = infoNew.getId(); // gang id
				new RoleSelectDialog(GangFragment.this, getActivity(),
						3333, selectedRole).show();
			}

		} catch (Exception ex) {

		}
		Object obj;
		try {
			// Only a NeighborhoodViewHolder tag continues past this point. Views with no tag, or
			// with any other tag, return here.
			obj = view.getTag();
			if (obj == null)
				return;
			else {
				if (obj instanceof NeighborhoodViewHolder) {
					//DO NOTHING
				}
				else
					return;
			}
		}catch (Exception ex){
			Log.d("Loc1","ClickEvent");
			return;
		}
		try {
			// Stores the tapped neighborhood in common.GameState.currentNeighborhood.
			// openDashboardPage then closes this fragment and switches the dashboard screen.
			NeighborhoodViewHolder viewHolder = (NeighborhoodViewHolder) obj;
			com.zenlenix.gangwars2.common.GameState.currentNeighborhood = viewHolder.neighborhood;
			openDashboardPage();
		} catch (Exception ex) {

		}
	}

	/**
	 * The argument is ignored and every lookup uses rootView, so rootView must be assigned first,
	 * as onCreateView does. A single try wraps all the bindings, so one missing view skips every
	 * binding after it.
	 */
	private void bindButtons(View view) {
		try {
			((Button) rootView.findViewById(R.id.btn_viewstats_gang))
					.setOnClickListener(this);
			((Button) rootView.findViewById(R.id.btn_join_gang))
					.setOnClickListener(this);

			((Button) rootView.findViewById(R.id.btn_leave_gang))
					.setOnClickListener(this);

			((Button) rootView.findViewById(R.id.btn_postmsg))
					.setOnClickListener(this);

			((ImageView) rootView.findViewById(R.id.img_backtogangs))
					.setOnClickListener(this);

			((RelativeLayout) rootView.findViewById(R.id.btn_members))
					.setOnClickListener(this);

			((RelativeLayout) rootView.findViewById(R.id.btn_wall))
					.setOnClickListener(this);

			((RelativeLayout) rootView.findViewById(R.id.btn_chat))
					.setOnClickListener(this);

			((RelativeLayout) rootView.findViewById(R.id.btn_neighborhoods))
					.setOnClickListener(this);

			((RelativeLayout) rootView.findViewById(R.id.btn_wars))
					.setOnClickListener(this);

		} catch (Exception ex) {

		}
	}

	private void refreshUi() {
		// A new Handler on the calling thread posts ScrollToHeaderTask, so it runs after the
		// current message finishes, once the list content has been set.
		new Handler().post(new ScrollToHeaderTask(GangFragment.this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			AppUtils.logAndCollect(this);
			rootView = inflater
					.inflate(LayoutProviderFactory.getInstance().getVisitGangFragmentLayout(),
							container, false);
			// The header stays hidden from here until the first showTab call makes it visible.
			initViews(rootView);

			// On return from a pause, the group kept in common.GameState.currentGang is reused and the
			// network load is skipped; the flag is cleared so the next creation fetches again. The
			// refresh is posted, so it runs after this method has returned rootView.
			if (com.zenlenix.gangwars2.common.GameState.isPaused) {
				com.zenlenix.gangwars2.common.GameState.isPaused = false;
				gangGroup = com.zenlenix.gangwars2.common.GameState.currentGang;
				postHandler.post(refreshRunnable);
			} else
				loadData();
		} catch (Exception e) {

		}

		// If inflation or loading throws, whatever rootView already holds is returned.
		return rootView;
	}

	/**
	 * The header (hadder) starts invisible. A cache colour hint of 0 makes the list's scrolling
	 * cache transparent.
	 */
	private void initViews(View view) {
		bindButtons(view);
		((RelativeLayout) rootView.findViewById(R.id.hadder))
				.setVisibility(View.INVISIBLE);
		((ListView) rootView.findViewById(R.id.ll_list))
				.setOnItemSelectedListener(null);
		((ListView) rootView.findViewById(R.id.ll_list)).setCacheColorHint(0);
		((ListView) rootView.findViewById(R.id.ll_list)).requestFocus(0);

	}
	
	/**
	 * The view argument is unused. selectedTab is reset first, so only the wall and chat branches
	 * leave it set. For each tab the method reads the list, sizes the ListView, highlights the
	 * button, and then sets an adapter or shows the no-items text. The post bar is visible only on
	 * wall and chat. An exception abandons the rest of the redraw without any message.
	 */
	private void showTab(View view, int tabId) {
		try {
			((RelativeLayout) rootView.findViewById(R.id.hadder))
					.setVisibility(View.VISIBLE);
			selectedTab = -1;
			List currentData;
			showGangDetails();
			if (tabId == membersTab) {
				currentData = gangGroup.getMembersList();
				resizeList(currentData, tabId);
				highlightTab(((RelativeLayout) rootView
						.findViewById(R.id.btn_members)));
				if (currentData != null && currentData.size() > 0) {
					((ListView) rootView.findViewById(R.id.ll_list))
							.setVisibility(View.VISIBLE);
					((TextView) rootView.findViewById(R.id.txt_noitem))
							.setVisibility(View.GONE);
					boolean isMyGang;
					// Marks the group as the player's own when their group id matches this one.
					// GangMemberAdapter receives this flag.
					if (gangGroup.getId() == GameState.currentGangNew
							.getGangGroupId())
						isMyGang = true;
					else
						isMyGang = false;

					((ListView) rootView.findViewById(R.id.ll_list))
							.setAdapter(new GangMemberAdapter(getActivity(),
									R.layout.inapp_list_item, currentData,
									GangFragment.this, isMyGang));
				} else {
					((ListView) rootView.findViewById(R.id.ll_list))
							.setVisibility(View.GONE);
					((TextView) rootView.findViewById(R.id.txt_noitem))
							.setVisibility(View.VISIBLE);
				}
				setPostVisible(View.GONE);
			} else if (tabId == wallTab) {
				setPostVisible(View.VISIBLE);
				selectedTab = 0;
				currentData = gangGroup.getMessagesList();
				resizeList(currentData, tabId);
				highlightTab(((RelativeLayout) rootView
						.findViewById(R.id.btn_wall)));
				if (currentData != null && currentData.size() > 0) {
					((ListView) rootView.findViewById(R.id.ll_list))
							.setVisibility(View.VISIBLE);
					((TextView) rootView.findViewById(R.id.txt_noitem))
							.setVisibility(View.GONE);

					((ListView) rootView.findViewById(R.id.ll_list))
							.setAdapter(new GangMessageAdapter(getActivity(),
									R.layout.inapp_list_item, currentData,
									GangFragment.this));
				} else {
					((ListView) rootView.findViewById(R.id.ll_list))
							.setVisibility(View.GONE);
					((TextView) rootView.findViewById(R.id.txt_noitem))
							.setVisibility(View.VISIBLE);
				}

			} else if (tabId == chatTab) {
				setPostVisible(View.VISIBLE);
				selectedTab = 1;
				currentData = gangGroup.getChatMessagesList();
				resizeList(currentData, tabId);
				highlightTab(((RelativeLayout) rootView
						.findViewById(R.id.btn_chat)));
				if (currentData != null && currentData.size() > 0) {
					((ListView) rootView.findViewById(R.id.ll_list))
							.setVisibility(View.VISIBLE);
					((TextView) rootView.findViewById(R.id.txt_noitem))
							.setVisibility(View.GONE);
					((ListView) rootView.findViewById(R.id.ll_list))
							.setAdapter(new GangMessageAdapter(getActivity(),
									R.layout.inapp_list_item, currentData,
									GangFragment.this));
				} else {
					((ListView) rootView.findViewById(R.id.ll_list))
							.setVisibility(View.GONE);
					((TextView) rootView.findViewById(R.id.txt_noitem))
							.setVisibility(View.VISIBLE);
				}
			} else if (tabId == neighborhoodsTab) {
				setPostVisible(View.GONE);
				currentData = gangGroup.getNeighborhoodsOwnedList();
				resizeList(currentData, tabId);
				highlightTab(((RelativeLayout) rootView
						.findViewById(R.id.btn_neighborhoods)));
				if (currentData != null && currentData.size() > 0) {
					((ListView) rootView.findViewById(R.id.ll_list))
							.setVisibility(View.VISIBLE);
					((TextView) rootView.findViewById(R.id.txt_noitem))
							.setVisibility(View.GONE);

					((ListView) rootView.findViewById(R.id.ll_list))
							.setAdapter(new NeighborhoodAdapter(getActivity(),
									R.layout.neighbor_row, currentData,
									GangFragment.this));
				} else {
					((ListView) rootView.findViewById(R.id.ll_list))
							.setVisibility(View.GONE);
					((TextView) rootView.findViewById(R.id.txt_noitem))
							.setVisibility(View.VISIBLE);
				}
			} else if (tabId == warsTab) {
				setPostVisible(View.GONE);
				currentData = gangGroup.getWarHistoryList();
				resizeList(currentData, tabId);
				highlightTab(((RelativeLayout) rootView
						.findViewById(R.id.btn_wars)));
				if (currentData != null && currentData.size() > 0) {
					((ListView) rootView.findViewById(R.id.ll_list))
							.setVisibility(View.VISIBLE);
					((TextView) rootView.findViewById(R.id.txt_noitem))
							.setVisibility(View.GONE);
					((ListView) rootView.findViewById(R.id.ll_list))
							.setAdapter(new GangWarHistoryAdapter(getActivity(),
									R.layout.ganggroupwar_row, currentData,
									GangFragment.this));
				} else {
					((ListView) rootView.findViewById(R.id.ll_list))
							.setVisibility(View.GONE);
					((TextView) rootView.findViewById(R.id.txt_noitem))
							.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception ex) {

		}
	}
	
	/**
	 * Each starter shows progress, then starts a worker thread that is given this fragment. None
	 * of them waits for the thread.
	 */
	private void loadData() {
		showProgress("Loading...");
		final Thread thread = new ResetGangThread(this);
		thread.start();
	}

	private void loadGangInfo(final double groupId) {
		showProgress("Loading...");
		final Thread thread = new DoubleUpdateThread(this, groupId);
		thread.start();
	}

	private void loadGroup(final double groupId) {
		showProgress("Loading...");
		final Thread thread = new DoubleActionThread(this, groupId);
		thread.start();
	}

	private void postMessage(final double groupId, final String message,
			final int messageType) {
		showProgress("Sending...");
		final Thread thread = new TextActionThread(this, groupId, message,
				messageType);
		thread.start();
	}

	void inviteGang(final double groupId, final long myGangId) {
		showProgress("Sending...");
		final Thread thread = new TimedLoadThread(this, groupId, myGangId);
		thread.start();
	}

	private void changeRole(int role, final double groupId, final long gangId) {
		showProgress("Sending...");
		final Thread thread = new ParamActionThread(this, role, groupId,
				gangId);
		thread.start();
	}

	private void sendRole(int role, final double groupId, final long gangId) {
		showProgress("Sending...");
		final Thread thread = new ParamUpdateThread(this, role, groupId, gangId);
		thread.start();
	}

	/**
	 * Shows or hides the post bar (hadder_postmeg) with a View visibility constant.
	 */
	private void setPostVisible(int visiblity) {
		((RelativeLayout) rootView.findViewById(R.id.hadder_postmeg))
				.setVisibility(visiblity);
	}

	/**
	 * Fixes the ListView height at row estimate times row count: 180dp for members, wall and chat,
	 * 300dp for neighborhoods and wars. Example: 4 members give 4 × dpToPx(180), which is 720dp in
	 * pixels. An unknown tab gives height 0. A null list throws on size(), and the previous height
	 * is kept.
	 */
	private void resizeList(List currentData, int tabId) {
		try {
			int height = currentData.size();
			int itemHeight = 0;
			if (tabId == membersTab)
				itemHeight = AppUtils.dpToPx(180,getActivity()) * height;
			else if (tabId == wallTab)
				itemHeight = AppUtils.dpToPx(180,getActivity()) * height;
			else if (tabId == chatTab)
				itemHeight = AppUtils.dpToPx(180,getActivity()) * height;
			else if (tabId == neighborhoodsTab)
				itemHeight = AppUtils.dpToPx(300,getActivity()) * height;
			else if (tabId == warsTab)
				itemHeight = AppUtils.dpToPx(300,getActivity()) * height;
			((ListView) rootView.findViewById(R.id.ll_list))
					.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.FILL_PARENT, itemHeight));
		} catch (Exception ex) {

		}
	}

	/**
	 * The container is cleared every time and rebuilt only for a non-empty list, so a null or
	 * empty list just clears it.
	 */
	private void showInvitations(List<GangInfoNew> notifications) {
		try {
			if (notifications != null && notifications.size() > 0) {
				((LinearLayout) rootView.findViewById(R.id.ll_notificactions))
						.removeAllViews();
				((LinearLayout) rootView.findViewById(R.id.ll_notificactions))
						.addView(buildInvitationsView(notifications));
			} else
				((LinearLayout) rootView.findViewById(R.id.ll_notificactions))
						.removeAllViews();
		} catch (Exception ex) {

		}

	}

	/**
	 * An outer centred vertical layout wraps an inner one that holds the rows. A row that fails to
	 * build or add, including a null from createInvitationRow, is skipped by the Throwable catch.
	 */
	private LinearLayout buildInvitationsView(List<GangInfoNew> notifications) {
		LinearLayout _view = new LinearLayout(getActivity());
		_view.setOrientation(LinearLayout.VERTICAL);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		_view.setLayoutParams(params);
		_view.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout _view1 = new LinearLayout(getActivity());
		_view1.setOrientation(LinearLayout.VERTICAL);

		GangInfoNew gangInfoNew;
		for (int i = 0; i < notifications.size(); i++) {
			gangInfoNew = notifications.get(i);
			try {
				RelativeLayout _row = (RelativeLayout) createInvitationRow(gangInfoNew);
				_view1.addView(_row);

			} catch (Throwable e) {

			}
		}

		_view.addView(_view1);
		return _view;
	}

	/**
	 * Fills the row with the sender's name and "Level:N". Reject is wired to GangClickListener and
	 * accept to GangActionListener, each holding this invitation. Returns null if inflation fails,
	 * or a partly filled row if a later step throws.
	 */
	private View createInvitationRow(final GangInfoNew gangInfoNew) {
		RelativeLayout view = null;
		try {
			LayoutInflater vi = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = (RelativeLayout) vi.inflate(R.layout.ganginvitation_row,
					null);
			((TextView) view.findViewById(R.id.txt_invitorName))
					.setText(gangInfoNew.getName() + "");
			((TextView) view.findViewById(R.id.txt_invitorLevel))
					.setText("Level:" + gangInfoNew.getLevel());

			((Button) view.findViewById(R.id.btnreject))
					.setOnClickListener(new GangClickListener(
							GangFragment.this, gangInfoNew));
			((Button) view.findViewById(R.id.btnaccept))
					.setOnClickListener(new GangActionListener(
							GangFragment.this, gangInfoNew));
		} catch (Exception ex) {

		}

		return view;
	}

	/**
	 * Posted from onCreateView when resuming, so the redraw runs after onCreateView has returned
	 * rootView.
	 */
	Runnable refreshRunnable = new ReloadGangTask(GangFragment.this);

	/**
	 * Created when the fields are initialised, so it is bound to the thread that constructs the
	 * fragment.
	 */
	Handler postHandler = new Handler();

	/**
	 * Closes the progress dialog first. warStateOne leads to openRoster and warStateTwo to
	 * openGangChat; otherwise selectedTab is mapped back (0 to wall, 1 to chat, anything else to
	 * members) and that tab is redrawn. The post box is cleared in every branch.
	 */
	final void refresh() {

		dismissProgress();
		if (warState == warStateOne)
			openRoster();
		else if (warState == warStateTwo)
			openGangChat();
		else {
			int currentTab = membersTab;
			if (selectedTab == 0)
				currentTab = wallTab;
			else if (selectedTab == 1)
				currentTab = chatTab;
			showTab(rootView, currentTab);
			try {
				refreshUi();
			} catch (Exception e) {

			}
		}
		try {
			((EditText) rootView.findViewById(R.id.et_postmsg)).setText("");
		} catch (Exception ex) {

		}

	}

	/**
	 * Runs synchronously. A GWException leaves the response as "", so nothing changes and no
	 * message is shown. Doubles are sent through string concatenation, so group id 12 is sent as
	 * "12.0".
	 */
	final void acceptInvitation(final double groupId, long requestId) {

		String respnose = "";
		try {

			HashMap<String, String> data = new HashMap<String, String>();
			data.put("gangId", GameState.currentGangNew.getId() + "");
			data.put("groupid", groupId + "");
			data.put("sendergangid", requestId + "");
			data.put("PageName", GameState.serverUrl
					+ "acceptjoingangGroupRequest.aspx");

			respnose = NewConnectionManager.sendRequest(data);

		} catch (GWException ex) {

		}
		if (respnose.equals("") == false) {
			try {
				ResponseStatus status = new UpdateResponse()
						.getResponseStatus(respnose);
				// On success, the invitation whose id matches requestId becomes a "Member" and
				// moves from invitations to membersList. On failure it is only dropped from
				// invitations. Both paths show info.get(1).
				if (status.getStatus().equalsIgnoreCase("success")) {
					for (int i = 0; i < gangGroup.getInvitations().size(); i++) {
						if (gangGroup.getInvitations().get(i).getId() == requestId) {
							gangGroup.getInvitations().get(i)
									.setGangGroupRole("Member");
							gangGroup.getMembersList().add(
									gangGroup.getInvitations().get(i));
							gangGroup.getInvitations().remove(i);
						}
					}
					showMessage(status.info.get(1), getActivity());
				} else {

					for (int i = 0; i < gangGroup.getInvitations().size(); i++) {
						if (gangGroup.getInvitations().get(i).getId() == requestId) {
							gangGroup.getInvitations().remove(i);
						}
					}
					showMessage(status.info.get(1), getActivity());

				}
			} catch (Exception ex) {

			}

		}
	}

	/**
	 * Starter for the reject path. TimedUpdateThread is given the group and the sender's gang id.
	 */
	final void rejectInvitationRequest(final double groupId,
			final long requestId) {
		showProgress("Sending...");
		final Thread thread = new TimedUpdateThread(this, groupId, requestId);
		thread.start();
	}

	/**
	 * The parameter keys use different spellings from acceptInvitation ("GangGroupid",
	 * "SendergangId"); keep them exactly as written. The matching invitation is removed only on
	 * success. A failure only shows the server's message.
	 */
	final void rejectInvitation(final double groupId, final long requestId) {

		String respnose = "";
		try {

			HashMap<String, String> data = new HashMap<String, String>();
			data.put("gangId", GameState.currentGangNew.getId() + "");
			data.put("GangGroupid", groupId + "");
			data.put("SendergangId", requestId + "");
			data.put("PageName", GameState.serverUrl
					+ "rejectGangGroupInvitation.aspx");

			respnose = NewConnectionManager.sendRequest(data);

		} catch (GWException ex) {

		}
		if (respnose.equals("") == false) {
			try {
				ResponseStatus status = new UpdateResponse()
						.getResponseStatus(respnose);
				if (status.getStatus().equalsIgnoreCase("success")) {
					for (int i = 0; i < gangGroup.getInvitations().size(); i++) {
						if (gangGroup.getInvitations().get(i).getId() == requestId) {
							gangGroup.getInvitations().remove(i);
						}
					}
					showMessage(status.info.get(1), getActivity());

				} else {

					showMessage(status.info.get(1), getActivity());

				}
			} catch (Exception ex) {

			}

		}
	}

	/**
	 * A type of 0 goes to the wall list and any other value goes to the chat list. An empty
	 * response changes nothing.
	 */
	final void sendMessage(final double groupId, final String message,
			final int type) {
		String respnose = "";
		try {

			HashMap<String, String> data = new HashMap<String, String>();
			data.put("gangId", GameState.currentGangNew.getId() + "");
			data.put("gangGroupId", groupId + "");
			data.put("message", message + "");
			data.put("type", type + "");
			data.put("PageName", GameState.serverUrl
					+ "SendMessageGanggroup.aspx");

			respnose = NewConnectionManager.sendRequest(data);

		} catch (GWException ex) {

		}
		if (respnose.equals("") == false) {
			try {
				ResponseStatus status = new UpdateResponse()
						.getResponseStatus(respnose);
				if (status.getStatus().equalsIgnoreCase("success")) {
					// On success a local entry stamped "0 sec ago" is put first in a new list,
					// followed by the old entries, and that list replaces the group's list.
					// Example: wall [A, B] becomes [new, A, B], so the newest entry is shown first
					// without a reload.
					if (type == 0) {

						GangMessageInfo info = new GangMessageInfo();
						info.setSenderName(GameState.currentGangNew.getName());
						info.setMessage(message);
						info.setSenderGender(GameState.currentGangNew
								.getGender());
						info.setTime("0 sec ago");
						List<GangMessageInfo> infos = new ArrayList<GangMessageInfo>();
						infos.add(info);
						for (int i = 0; i < gangGroup.getMessagesList().size(); i++) {
							infos.add(gangGroup.getMessagesList().get(i));
						}
						gangGroup.setMessagesList(null);
						gangGroup.setMessagesList(infos);

					} else {
						GangMessageInfo info = new GangMessageInfo();
						info.setSenderName(GameState.currentGangNew.getName());
						info.setSenderGender(GameState.currentGangNew
								.getGender());
						info.setMessage(message);
						info.setTime("0 sec ago");
						List<GangMessageInfo> infos = new ArrayList<GangMessageInfo>();
						infos.add(info);
						for (int i = 0; i < gangGroup.getChatMessagesList()
								.size(); i++) {
							infos.add(gangGroup.getChatMessagesList().get(i));
						}
						gangGroup.setChatMessagesList(null);
						gangGroup.setChatMessagesList(infos);
					}

					showMessage(status.info.get(1), getActivity());
				} else {

					showMessage(status.info.get(1), getActivity());

				}
			} catch (Exception ex) {

			}

		}
	}

	/**
	 * MembergangId is sent as "0". On success the player's group role, group id and tag message
	 * are cleared in the imported GameState, and the player's entry is removed from membersList.
	 * With the group id now 0, the next showGangDetails treats this group as not the player's own:
	 * join is shown, and chat and leave are hidden.
	 */
	final void leaveGroup(final double groupId) {
		String respnose = "";
		try {

			HashMap<String, String> data = new HashMap<String, String>();
			data.put("gangId", GameState.currentGangNew.getId() + "");
			data.put("gangGroupId", groupId + "");
			data.put("MembergangId", 0 + "");
			data.put("PageName", GameState.serverUrl
					+ "LeaveOrTranserGanggroup.aspx");

			respnose = NewConnectionManager.sendRequest(data);

		} catch (GWException ex) {

		}

		if (respnose.equals("") == false) {
			try {
				ResponseStatus status = new UpdateResponse()
						.getResponseStatus(respnose);
				if (status.getStatus().equalsIgnoreCase("success")) {
					showMessage(status.info.get(1), getActivity());
					GameState.currentGangNew.setGangGroupRole("");
					GameState.currentGangNew.setGangGroupId(0);
					GameState.currentGangNew.setTagMessage("");

					for (int i = 0; i < gangGroup.getMembersList().size(); i++) {
						if (gangGroup.getMembersList().get(i).getId() == GameState.currentGangNew
								.getId()) {
							gangGroup.getMembersList().remove(i);
						}
					}

				} else {

					showMessage(status.info.get(1), getActivity());

				}
			} catch (Exception ex) {

			}

		}
	}

	/**
	 * On success the first member with a matching id is removed, and the method returns without
	 * showing a message. A failure shows the server's message.
	 */
	final void kickMember(final int premsision, final double groupId,
			final long requestId) {
		String respnose = "";
		try {

			HashMap<String, String> data = new HashMap<String, String>();
			data.put("gangId", GameState.currentGangNew.getId() + "");
			data.put("MembergangId", requestId + "");
			data.put("gangGroupId", groupId + "");
			data.put("PageName", GameState.serverUrl
					+ "KickOutGanggroupMember.aspx");

			respnose = NewConnectionManager.sendRequest(data);

		} catch (GWException ex) {

		}

		if (respnose.equals("") == false) {
			try {
				ResponseStatus status = new UpdateResponse()
						.getResponseStatus(respnose);
				if (status.getStatus().equalsIgnoreCase("success")) {
					for (int i = 0; i < gangGroup.getMembersList().size(); i++) {
						if (gangGroup.getMembersList().get(i).getId() == requestId) {
							gangGroup.getMembersList().remove(i);
							return;
						}
					}

				} else {

					showMessage(status.info.get(1), getActivity());

				}
			} catch (Exception ex) {

			}

		}
	}

	/**
	 * Sends the role code as gangGroupRole. On success the first matching member gets the name for
	 * that code: 1 Boss, 2 Wingman, 0 Member, and "" for any other code. It returns without
	 * showing a message.
	 */
	final void assignRole(final int premsision, final double groupId,
			final long requestId) {
		String respnose = "";
		try {

			HashMap<String, String> data = new HashMap<String, String>();
			data.put("gangId", GameState.currentGangNew.getId() + "");
			data.put("MembergangId", requestId + "");
			data.put("gangGroupId", groupId + "");
			data.put("gangGroupRole", premsision + "");
			data.put("PageName", GameState.serverUrl
					+ "assignGangGroupRole.aspx");

			respnose = NewConnectionManager.sendRequest(data);

		} catch (GWException ex) {

		}

		if (respnose.equals("") == false) {
			try {
				ResponseStatus status = new UpdateResponse()
						.getResponseStatus(respnose);
				if (status.getStatus().equalsIgnoreCase("success")) {
					for (int i = 0; i < gangGroup.getMembersList().size(); i++) {
						if (gangGroup.getMembersList().get(i).getId() == requestId) {
							String role = "";
							if (premsision == 1)
								role = "Boss";
							else if (premsision == 2)
								role = "Wingman";
							else if (premsision == 0)
								role = "Member";
							gangGroup.getMembersList().get(i)
									.setGangGroupRole(role);

							return;
						}
					}

				} else {

					showMessage(status.info.get(1), getActivity());

				}
			} catch (Exception ex) {

			}

		}
	}

	/**
	 * Only reports the server's message. No local state changes, so membership appears only after
	 * the group is fetched again.
	 */
	final void joinGangGroup(final double groupId) {

		String respnose = "";
		try {

			HashMap<String, String> data = new HashMap<String, String>();
			data.put("gangId", GameState.currentGangNew.getId() + "");
			data.put("gangGroupId", groupId + "");
			data.put("PageName", GameState.serverUrl + "joinGangGroup.aspx");

			respnose = NewConnectionManager.sendRequest(data);

		} catch (GWException ex) {

		}
		if (respnose.equals("") == false) {
			try {
				ResponseStatus status = new UpdateResponse()
						.getResponseStatus(respnose);
				if (status.getStatus().equalsIgnoreCase("success")) {
					showMessage(status.info.get(1), getActivity());

				} else {

					showMessage(status.info.get(1), getActivity());

				}
			} catch (Exception ex) {

			}

		}
	}

	/**
	 * gangGroupCode is sent as "0" when null. The group id comes from common.GameState.currentGang, not
	 * from gangGroup.
	 */
	final void fetchGangGroup(String gangGroupCode) {

		String respnose = "";
		try {

			HashMap<String, String> data = new HashMap<String, String>();
			data.put("gangId", GameState.currentGangNew.getId() + "");
			data.put("gangGroupId", com.zenlenix.gangwars2.common.GameState.currentGang.getId() + "");
			if (gangGroupCode != null)
				data.put("gangGroupCode", gangGroupCode + "");
			else
				data.put("gangGroupCode", "0");
			data.put("PageName", GameState.serverUrl + "getGangGroup.aspx");

			respnose = NewConnectionManager.sendRequest(data);

		} catch (GWException ex) {
			showMessage("Unable to load gang group. Please try again.", getActivity());
		}

		// An empty response, whether from a GWException or an empty reply, skips parsing. The
		// exception case has already shown its message.
		if (respnose.equals("") == false) {
			try {
				UpdateResponse updateResponse = new UpdateResponse();
				ResponseStatus status = updateResponse
						.getResponseStatus(respnose);
				if (status.getStatus().equalsIgnoreCase("success")) {
					// info.get(2) picks the kind of response. "WAR" stores wars info and sets
					// warStateOne, "WARRESULT" stores history and sets warStateTwo, and anything
					// else is parsed as a new gangGroup. In both war cases gangGroup is left
					// unchanged.
					String type = status.info.get(2);
					if (type != null && type.equalsIgnoreCase("WAR")) {
						warState = warStateOne;
						GameState.gangWarsInfo = updateResponse
								.getGangGroupWarsInfo(respnose);
					} else if (type != null
							&& type.equalsIgnoreCase("WARRESULT")) {
						warState = warStateTwo;
						GameState.gangWarsHistory = updateResponse
								.getGangGroupWarsHistoryInfo(respnose);
					} else
						gangGroup = updateResponse.getGangGroup(respnose);
				} else {

					showMessage(status.info.get(1), getActivity());

				}
			} catch (Exception ex) {

			}

		}

	}

	/**
	 * All five tab buttons are reset to the default background before the chosen one is marked, so
	 * exactly one button is highlighted.
	 */
	private void highlightTab(View view) {
		try {
			((RelativeLayout) rootView.findViewById(R.id.btn_members))
					.setBackgroundResource(R.drawable.gang_btnbg);
			((RelativeLayout) rootView.findViewById(R.id.btn_wall))
					.setBackgroundResource(R.drawable.gang_btnbg);
			((RelativeLayout) rootView.findViewById(R.id.btn_chat))
					.setBackgroundResource(R.drawable.gang_btnbg);
			((RelativeLayout) rootView.findViewById(R.id.btn_neighborhoods))
					.setBackgroundResource(R.drawable.gang_btnbg);
			((RelativeLayout) rootView.findViewById(R.id.btn_wars))
					.setBackgroundResource(R.drawable.gang_btnbg);
			view.setBackgroundResource(R.drawable.gang_btnbg_selected);
		} catch (Exception d) {

		}
	}

	/**
	 * Closes this fragment, then reports 29 and 32 to DashBoard. refresh calls this when warState
	 * is warStateOne.
	 */
	private void openRoster() {
		try {
			closeFragment();
			Intent i = new Intent();
			((DashBoard) getActivity()).onInternalResult(29, 32, i);
		} catch (Exception ex) {

		}

	}

	/**
	 * Same pattern with the codes 29 and 33. refresh calls this when warState is warStateTwo.
	 */
	private void openGangChat() {

		try {
			closeFragment();
			Intent i = new Intent();
			((DashBoard) getActivity()).onInternalResult(29, 33, i);
		} catch (Exception ex) {

		}

	}

	/**
	 * Assigned in onCreateView. Every view lookup in this class goes through it.
	 */
	public View rootView;

	/**
	 * The invitations panel is rebuilt only for a boss or wingman, matched after trimming and
	 * ignoring case. For other roles the container keeps whatever it held. Membership decides
	 * whether the group code, the chat tab and leave are shown, or join. Reputation is split
	 * across two views, for example "350/" and "1000".
	 */
	private void showGangDetails() {
		if (GameState.currentGangNew.getGangGroupRole().trim()
				.equalsIgnoreCase("boss")
				|| GameState.currentGangNew.getGangGroupRole().trim()
						.equalsIgnoreCase("wingman"))
			showInvitations(gangGroup.getInvitations());
		((EditText) rootView.findViewById(R.id.et_postmsg))
				.setText("");
		((EditText) rootView.findViewById(R.id.et_postmsg))
				.setHint("Write message");
		if (GameState.currentGangNew.getGangGroupId() == gangGroup.getId()) {
			((LinearLayout) rootView.findViewById(R.id.ll_mygangcode))
					.setVisibility(View.VISIBLE);
			((TextView) rootView.findViewById(R.id.txt_ganggroupcode))
					.setText(gangGroup.getGangCode() + "");
			((RelativeLayout) rootView.findViewById(R.id.btn_chat))
					.setVisibility(View.VISIBLE);
			((Button) rootView.findViewById(R.id.btn_join_gang))
					.setVisibility(View.GONE);
			((Button) rootView.findViewById(R.id.btn_leave_gang))
					.setVisibility(View.VISIBLE);
		} else {
			((LinearLayout) rootView.findViewById(R.id.ll_mygangcode))
					.setVisibility(View.GONE);
			((RelativeLayout) rootView.findViewById(R.id.btn_chat))
					.setVisibility(View.GONE);
			((Button) rootView.findViewById(R.id.btn_join_gang))
					.setVisibility(View.VISIBLE);
			((Button) rootView.findViewById(R.id.btn_leave_gang))
					.setVisibility(View.GONE);
		}
		((TextView) rootView.findViewById(R.id.txt_ganggroupname))
				.setText(gangGroup.getName() + "");
		((TextView) rootView.findViewById(R.id.txt_ganggroupfame_val))
				.setText(gangGroup.getRespectLevel() + "");
		((TextView) rootView.findViewById(R.id.txt_gangminrep_val))
				.setText(gangGroup.getCurrentReputation() + "" + "/");
		((TextView) rootView.findViewById(R.id.txt_gangmaxrep_val))
				.setText(gangGroup.getMaxReputation() + "");

	}

	/**
	 * Win and lose counts are cast to int, which drops any fraction, so a count held as 7.0 shows
	 * as 7.
	 */
	private void showStatsDialog() {
		if (statsDialogShown == false) {
			statsDialogShown = true;
			try {
				final Dialog dialog = new Dialog(getActivity(),
						android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				dialog.setContentView(R.layout.viewstats_dialog);
				((TextView) dialog.findViewById(R.id.txtwincount))
						.setText((int) gangGroup.getWarWinCount() + "");
				((TextView) dialog.findViewById(R.id.txtlosecount))
						.setText((int) gangGroup.getWarLostCount() + "");
				((TextView) dialog.findViewById(R.id.txtmemcount))
						.setText(gangGroup.getGangMembersCount() + "");
				((TextView) dialog.findViewById(R.id.txtrespctlvl))
						.setText(gangGroup.getRespectLevel() + "");
				((TextView) dialog.findViewById(R.id.txtreput))
						.setText(gangGroup.getCurrentReputation() + "");

				((Button) dialog.findViewById(R.id.btnOk))
						.setOnClickListener(new DismissResetListener(
								GangFragment.this, dialog));

				// Clears the flag however the dialog closes. The catch below clears it too when
				// building the dialog fails, so the stats button keeps working.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface d) {
						statsDialogShown = false;
					}
				});
				dialog.show();
			} catch (Exception ex) {
				statsDialogShown = false;
			}

		}
	}

	/**
	 * Closes this fragment, then calls setScreenNoAndSync(29, 31) on DashBoard after a
	 * neighborhood is chosen.
	 */
	private void openDashboardPage() {
		try {
			closeFragment();
			((DashBoard) getActivity()).setScreenNoAndSync(29, 31);
		} catch (Exception ex) {

		}
	}

	/**
	 * The remove is committed asynchronously, so the calls that follow it still run with the
	 * activity attached.
	 */
	private void closeFragment() {
		getActivity().getSupportFragmentManager().beginTransaction()
				.remove(this).commit();
	}
}
