/*
 * Shows the player's gang-group browser: four tabbed lists of gangs, a code box for visiting a
 * gang, and buttons to create a gang or open the player's own. Network calls run on
 * LoadGangsThread, CreateGangThread and VisitGangThread. Each calls fetchGangGroups, createGang or
 * visitGang and then posts the shared updateUiRunnable to uiHandler, so refreshView runs on the
 * handler's thread. Results pass between these steps through fields: gangGroupsInfo feeds the
 * tabs, and visitedGang with gangLoaded tells refreshView to open a looked-up gang instead of
 * redrawing the list. A progress dialog is shown before each request and dismissed in refreshView.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.GangGroup;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.GangsGroupResponseInfo;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.GangGroupAdapter;

import java.util.HashMap;
import java.util.List;

public class GangListFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Inflated layout. Every view lookup in this class goes through it, so it must be set before
     * initViews or showTab run.
     */
    public View rootView;
    private final Handler mainHandler = new Handler();
    /**
     * Gang returned by the last successful visitGang; refreshView reads it only while gangLoaded
     * is true.
     */
    GangGroup visitedGang;
    /**
     * Name last typed in the create dialog, filled by CreateGangOkListener before it calls
     * startCreateGang.
     */
    String pendingGangName;
    private ProgressDialog progressDialog;
    /**
     * Parsed result of the last successful fetchGangGroups. Until one succeeds it stays null, so
     * every tab shows the empty text and the create dialog fails to build.
     */
    private GangsGroupResponseInfo gangGroupsInfo;
    /**
     * Set while the create dialog is open so repeated taps do not stack dialogs; the dialog's OK
     * and Cancel listeners clear it.
     */
    boolean creatingDialogShown;
    /**
     * Tab numbers passed to showTab and matched in getGroupsForTab; any other number selects no
     * list.
     */
    private int newTab = 1, randomTab = 2, warsWonTab = 3, respectedTab = 4;

    /**
     * Wires the click handlers and shows Create Gang when the player's gang group id is 0, or My
     * Gang otherwise. It reads rootView rather than its argument. An exception anywhere is
     * swallowed, so a missing view leaves the remaining setup undone.
     */
    private void initViews(View view) {
        try {
            bindClickListeners(view);
            if (GameState.currentGangNew.getGangGroupId() != 0) {
                ((Button) rootView.findViewById(R.id.btn_creategang))
                        .setVisibility(View.GONE);
                ((Button) rootView.findViewById(R.id.btn_mygang))
                        .setVisibility(View.VISIBLE);
            } else {
                ((Button) rootView.findViewById(R.id.btn_creategang))
                        .setVisibility(View.VISIBLE);
                ((Button) rootView.findViewById(R.id.btn_mygang))
                        .setVisibility(View.GONE);
            }
            // Mirrors the respect points into the dashboard header; this is skipped silently if
            // the activity is not a DashBoard or the cast or lookup throws.
            try {
                ((DashBoard) getActivity()).respectText
                        .setText(GameState.currentGangNew.getRespectPoints() + "");
            } catch (Exception e) {
            }
            ((ListView) rootView.findViewById(R.id.ll_list))
                    .setOnItemSelectedListener(null);
            ((ListView) rootView.findViewById(R.id.ll_list)).setCacheColorHint(0);
            ((ListView) rootView.findViewById(R.id.ll_list)).requestFocus(0);
        } catch (Exception e) {
        }

    }

    /**
     * Maps a tab number to the matching list from gangGroupsInfo and highlights that tab's button
     * as a side effect. It returns null when nothing has loaded or the number is none of the four
     * tabs. For example, tab 2 returns the random list and highlights btn_random.
     */
    private List<GangGroup> getGroupsForTab(int tabno) {
        List<GangGroup> filteredList = null;
        if (gangGroupsInfo != null) {
            if (tabno == newTab) {
                filteredList = gangGroupsInfo.getNewList();
                highlightTab((RelativeLayout) rootView.findViewById(R.id.btn_new));
            } else if (tabno == randomTab) {
                filteredList = gangGroupsInfo.getRandomList();
                highlightTab((RelativeLayout) rootView.findViewById(R.id.btn_random));
            } else if (tabno == warsWonTab) {
                filteredList = gangGroupsInfo.getWarWonList();
                highlightTab((RelativeLayout) rootView.findViewById(R.id.btn_warswon));
            } else if (tabno == respectedTab) {
                filteredList = gangGroupsInfo.getRespectedList();
                highlightTab((RelativeLayout) rootView.findViewById(R.id.btn_respected));
            }

        }
        return filteredList;
    }


    /**
     * Fills the list with the chosen tab's gangs, or hides the list and shows the no-item text
     * when the result is null or empty.
     */
    private void showTab(View v, int type) {
        try {
            List<GangGroup> filteredList = getGroupsForTab(type);
            if (filteredList != null && filteredList.size() > 0) {
                ((ListView) rootView.findViewById(R.id.ll_list))
                        .setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.txt_noitem))
                        .setVisibility(View.GONE);
                // The adapter is handed this fragment as its click listener, so clicks it wires
                // arrive in onClick.
                GangGroupAdapter adapter = new GangGroupAdapter(
                        getActivity(), R.layout.inapp_list_item, filteredList,
                        this);
                ((ListView) rootView.findViewById(R.id.ll_list))
                        .setAdapter(adapter);
            } else {
                ((ListView) rootView.findViewById(R.id.ll_list))
                        .setVisibility(View.GONE);
                ((TextView) rootView.findViewById(R.id.txt_noitem))
                        .setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Stores the chosen gang in the common package's GameState.currentGang, which is a different
     * class from the GameState imported at the top. It then removes this fragment and asks the
     * dashboard to switch screens.
     */
    private void openGang(GangGroup gangGroup) {
        com.zenlenix.gangwars2.common.GameState.currentGang = null;
        com.zenlenix.gangwars2.common.GameState.currentGang = gangGroup;
        this.dismissFragment();
        ((DashBoard) getActivity()).setScreenNoAndSync(28, 29);
    }

    /**
     * Shows the progress dialog and fetches the gang lists on a new thread. LoadGangsThread posts
     * updateUiRunnable when it is done, and that runnable dismisses the dialog.
     */
    private void loadGangs() {
        this.showProgress("Loading...");
        new LoadGangsThread(this).start();
    }
    /**
     * Resets all four tab buttons to the plain background before marking v, so only one tab looks
     * selected.
     */
    private void highlightTab(View v) {
        try {
            ((RelativeLayout) rootView.findViewById(R.id.btn_new)).setBackgroundResource(R.drawable.gang_btnbg);
            ((RelativeLayout) rootView.findViewById(R.id.btn_random)).setBackgroundResource(R.drawable.gang_btnbg);
            ((RelativeLayout) rootView.findViewById(R.id.btn_warswon)).setBackgroundResource(R.drawable.gang_btnbg);
            ((RelativeLayout) rootView.findViewById(R.id.btn_respected)).setBackgroundResource(R.drawable.gang_btnbg);

            v.setBackgroundResource(R.drawable.gang_btnbg_selected);
        } catch (Exception e) {
        }
    }
    /**
     * Called by CreateGangOkListener with a trimmed, non-blank name.
     */
    void startCreateGang(String gangName) {
        this.showProgress("Loading...");
        new CreateGangThread(this, gangName).start();
    }

    /**
     * Runs on LoadGangsThread. If sendRequest throws GWException, xml stays empty and nothing is
     * parsed, so gangGroupsInfo keeps its previous value. A non-success status shows the second
     * info entry as a toast through uiHandler.
     */
    final void fetchGangGroups() {
        String xml = "";
        try {
            HashMap<String, String> parameters = new HashMap<String, String>();
            parameters.put("gangId", "" + GameState.currentGangNew.getId());
            parameters.put("PageName", GameState.serverUrl + "getGangGroups.aspx");
            xml = NewConnectionManager.sendRequest(parameters);
        } catch (GWException e) {

        }
        if (!xml.equals("")) {
            try {
                UpdateResponse serv = new UpdateResponse();
                ResponseStatus server_response = serv.getResponseStatus(xml);
                if (server_response.getStatus().equalsIgnoreCase("success")) {
                    try {
                        gangGroupsInfo = serv.getGangGroupsInfo(xml);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    this.showToast(server_response.getInfo().get(1),
                            getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Routes clicks from the visit, create and my-gang buttons and the four tab buttons to
     * onClick.
     */
    private void bindClickListeners(View view) {
        try {
            ((Button) rootView.findViewById(R.id.btn_visit))
                    .setOnClickListener(this);
            ((Button) rootView.findViewById(R.id.btn_creategang))
                    .setOnClickListener(this);
            ((Button) rootView.findViewById(R.id.btn_mygang))
                    .setOnClickListener(this);
            ((RelativeLayout) rootView.findViewById(R.id.btn_new))
                    .setOnClickListener(this);
            ((RelativeLayout) rootView.findViewById(R.id.btn_random))
                    .setOnClickListener(this);
            ((RelativeLayout) rootView.findViewById(R.id.btn_warswon))
                    .setOnClickListener(this);
            ((RelativeLayout) rootView.findViewById(R.id.btn_respected))
                    .setOnClickListener(this);
        } catch (Exception e) {
        }

    }

    /**
     * Runs on CreateGangThread. On success it updates the player's gang locally with the new group
     * id, the BOSS role and the respect points the server returns. That lets initViews swap Create
     * Gang for My Gang on the next refresh. Whether the request succeeded or not, a non-empty
     * response dismisses the progress and starts a fresh load.
     */
    void createGang(String gangName) {
        String xml = "";
        try {
            HashMap<String, String> parameters = new HashMap<String, String>();
            parameters.put("gangId", "" + GameState.currentGangNew.getId());
            parameters.put("gangGroupName", "" + gangName);
            parameters.put("PageName", GameState.serverUrl + "createganggroup.aspx");
            xml = NewConnectionManager.sendRequest(parameters);
        } catch (GWException e) {

        }
        try {
            if (!xml.equals("")) {

                UpdateResponse serv = new UpdateResponse();
                ResponseStatus server_response = serv.getResponseStatus(xml);
                if (server_response.getStatus().equalsIgnoreCase("success")) {
                    GangGroup gangGroup = serv.getGangGroup(xml);
                    GameState.currentGangNew.setGangGroupId((long) gangGroup.getId());
                    GameState.currentGangNew.setGangGroupRole("BOSS");
                    GangInfoNew gangInfoNew = serv.getGangInfo(xml);
                    GameState.currentGangNew.setRespectPoints(gangInfoNew.getRespectPoints());
                    this.showToast(server_response.getInfo().get(1),
                            getActivity());
                } else {
                    this.showToast(server_response.getInfo().get(1),
                            getActivity());
                }
                // The reload starts another LoadGangsThread, so refreshView is posted once by
                // CreateGangThread and again after the new lists arrive.
                dismissProgress();
                loadGangs();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on uiHandler after every background request. When visitGang has succeeded, it consumes
     * gangLoaded and opens the visited gang; if that gang's id equals the player's own group id,
     * it only shows a toast. For example, visiting group 42 while in group 42 shows just the
     * toast. Otherwise it redraws the New tab and the buttons. The respect text is updated in
     * either case.
     */
    final void refreshView() {
        this.dismissProgress();
        if (gangLoaded) {
            // Cleared first so the next refresh, such as the one after a reload, goes back to
            // redrawing the list.
            gangLoaded = false;
            if (visitedGang.getId() == GameState.currentGangNew.getGangGroupId()) {
                Toast.makeText(getActivity(),
                        "Tap on My Gang to visit your own gang.",
                        Toast.LENGTH_LONG).show();
            } else {
                openGang(visitedGang);
            }
        } else {
            showTab(rootView, newTab);
            try {
                initViews(rootView);
            } catch (Exception e) {
            }
        }
        try {
            ((DashBoard) getActivity()).respectText
                    .setText(GameState.currentGangNew.getRespectPoints() + "");
        } catch (Exception e) {
        }

    }
    /**
     * Visits the typed code on a background thread; the result reaches refreshView through
     * visitedGang and gangLoaded.
     */
    private void startVisitGang(String gangCode) {
        this.showProgress("Loading...");
        new VisitGangThread(this, gangCode).start();
    }

    /**
     * Removes this fragment through the activity's support fragment manager before a switch to a
     * gang screen.
     */
    private void dismissFragment() {
        this.getActivity().getSupportFragmentManager().beginTransaction()
                .remove(this).commit();
    }

    /**
     * Runs on VisitGangThread. A non-null code is sent with group id 0; a null code instead sends
     * code 0 with the player's own group id. On success it stores the gang, sets gangLoaded for
     * refreshView and sets the common GameState's isPaused flag. On failure it only shows a toast,
     * and gangLoaded keeps its value.
     */
    final void visitGang(String gangCode) {
        String xml = "";
        try {
            HashMap<String, String> parameters = new HashMap<String, String>();
            parameters.put("gangId", "" + GameState.currentGangNew.getId());
            if (gangCode != null) {
                parameters.put("gangGroupCode", "" + gangCode);
                parameters.put("gangGroupId", "0");
            } else {
                parameters.put("gangGroupCode", "0");
                parameters.put("gangGroupId", GameState.currentGangNew.getGangGroupId() + "");
            }
            parameters.put("PageName", GameState.serverUrl + "getGangGroup.aspx");
            xml = NewConnectionManager.sendRequest(parameters);
        } catch (GWException e) {

        }

        if (!xml.equals("")) {
            try {
                UpdateResponse serv = new UpdateResponse();
                ResponseStatus server_response = serv.getResponseStatus(xml);
                if (server_response.getStatus().equalsIgnoreCase("success")) {
                    visitedGang = serv.getGangGroup(xml);
                    com.zenlenix.gangwars2.common.GameState.isPaused = true;
                    gangLoaded = true;
                } else {
                    this.showToast(server_response.getInfo().get(1),
                            getActivity());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the full-screen create dialog, which shows the RP cost from gangGroupsInfo. The flag
     * is set before building, so another tap is ignored until OK or Cancel clears it. If building
     * throws, for example because no gang lists have loaded, the flag is cleared so the button
     * works again.
     */
    private void showCreateGangDialog() {
        if (!creatingDialogShown) {
            creatingDialogShown = true;
            try {
                // Custom Dialog
                final Dialog dialog = new Dialog(getActivity(),
                        android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

                dialog.setContentView(R.layout.create_ganggroup_dialog);
                ((TextView) dialog.findViewById(R.id.tv_gangCost))
                        .setText("Reuired RP : "
                                + gangGroupsInfo.getGangCreatingCost());

                ((Button) dialog.findViewById(R.id.btnOk)).setText(getString(R.string.txt_ok));
                // if button is clicked, close the
                // custom dialog
                ((Button) dialog.findViewById(R.id.btnOk))
                        .setOnClickListener(new CreateGangOkListener(this, dialog));
                ((Button) dialog.findViewById(R.id.btnCancel)).setText(getString(R.string.txt_cancel));
                ((Button) dialog.findViewById(R.id.btnCancel))
                        .setOnClickListener(new CreateGangCancelListener(this, dialog));
                dialog.show();
            } catch (Exception e) {
                creatingDialogShown = false;
            }
        }
    }

    /**
     * Returns true, so CreateGangOkListener goes on to validate the name on every OK.
     */
    final boolean canCreateGang() {
        return true;
    }

    /**
     * Handles every button bound in bindClickListeners, plus any other view that has this fragment
     * as its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_creategang:
                // Level 25 or higher opens the dialog; lower levels get a toast. The analytics
                // event is sent on both paths.
                if (GameState.currentGangNew.getLevel() >= 25) {
                    this.showCreateGangDialog();
                } else {
                    Toast.makeText(getActivity(),
                            "Your level should be greater than 25 to create gang. ",
                            Toast.LENGTH_SHORT).show();
                }
                try {
                    AppUtils.sendDesignEvent("OW: Gangs: create",0.0f);
                } catch (Exception e) {
                }
                break;
            case R.id.btn_mygang:
                // Opens the player's own group by building a GangGroup that carries only its id,
                // with no server lookup.
                GangGroup gangGroup = new GangGroup();
                gangGroup.setId(GameState.currentGangNew.getGangGroupId());
                com.zenlenix.gangwars2.common.GameState.currentGang = gangGroup;
                this.dismissFragment();
                ((DashBoard) getActivity()).setScreenNoAndSync(28, 29);
                break;
            case R.id.btn_visit:
                String gangText = ((EditText) rootView
                        .findViewById(R.id.et_gangcode)).getText().toString();
                // A code of only spaces counts as empty, but a valid code is passed on untrimmed.
                // The return skips the tag check below, while every other case falls through to
                // it.
                if (gangText.trim().equalsIgnoreCase("") || gangText == null) {
                    Toast.makeText(getActivity(),
                            "Please enter text to visit gang",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    this.startVisitGang(gangText);
                    try {
                        AppUtils.sendDesignEvent("OW: Gangs: visit",0.0f);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.btn_new:
                this.showTab(rootView, newTab);
                break;
            case R.id.btn_random:
                this.showTab(rootView, randomTab);
                break;
            case R.id.btn_warswon:
                this.showTab(rootView, warsWonTab);
                break;
            case R.id.btn_respected:
                this.showTab(rootView, respectedTab);
                break;
        }
        // Check if clicked on any gang view then redirect to gang
        try {
            // A view whose tag is a GangGroup opens that gang. Views with no tag skip this, and a
            // tag of another type throws ClassCastException, which is swallowed.
            GangGroup gang = (GangGroup) v.getTag();
            if (gang != null) {
                try {
                    AppUtils.sendDesignEvent("OW: Gangs: visit: " + gang.getName(),0.0f);
                } catch (Exception e) {
                }
                openGang(gang);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Hides the progress dialog if one was ever created; the instance is kept for reuse.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterward. The message changes only while the
     * dialog is hidden, so a request started while it is showing keeps the earlier message.
     */
    public void showProgress(final String stringName) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(stringName);
                progressDialog.setIndeterminate(true);

                if (!progressDialog.isShowing())
                    progressDialog.show();
            } else if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(stringName);
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; the request threads use it to reach that thread.
     */
    Handler uiHandler = new Handler();

    /**
     * Posts the toast to uiHandler instead of showing it directly, so the background request
     * methods can call it.
     */
    public void showToast(String infoText, Context context) {
        try {
            uiHandler.post(new ToastRunnable2(this, context, infoText));
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the layout chosen by LayoutProviderFactory, assigns rootView before initViews reads
     * it, and starts the first load. If inflation throws, the previous rootView is returned, which
     * is null on first creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            AppUtils.logAndCollect(this);
            rootView = inflater.inflate(
                    LayoutProviderFactory.getInstance()
                            .getGangsFragmentLayout(),
                    container, false);
            initViews(rootView);
            loadGangs();
        } catch (Exception e) {
        }

        return rootView;
    }

    /**
     * Set by visitGang on success and cleared by refreshView when it consumes visitedGang.
     */
    boolean gangLoaded = false;

    /**
     * All three request threads post this one shared instance.
     */
    Runnable updateUiRunnable = new RefreshRunnable(this);
}
