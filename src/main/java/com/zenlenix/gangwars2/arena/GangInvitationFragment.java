/*
 * Social screen for a gang: it shows a Facebook login button when no user name is stored, invites
 * by friend code, loads Facebook friends on creation, and opens a dialog listing pending
 * invitations that can be accepted or rejected one by one or all at once. Each server call runs on
 * a worker thread built with this fragment, which calls back into a send or fetch method here. For
 * invitations and actions, that thread then posts a runnable to mainHandler to update the UI.
 * Requests are key-value maps whose PageName is GameState.serverUrl plus a page name, sent by
 * NewConnectionManager; replies are parsed by UpdateResponse, and only a "success" status updates
 * stored state.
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
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.InvitationInfo;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.activities.FriendInviteDialog;
import com.zenlenix.gangwars2.facebook.FacebookConnectHelper;
import com.zenlenix.gangwars2.facebook.FacebookLoginHelper;

import java.util.HashMap;
import java.util.List;

public class GangInvitationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Pending invitations from the last successful fetch; null until then. The same list is handed
     * to each InvitationAdapter built here, and onActionResult removes from or clears it.
     */
    List<InvitationInfo> invitations;
    /**
     * Built anew by each showInvitationsDialog call; refreshInvitationList only touches it while
     * it is showing.
     */
    Dialog invitationsDialog;
    InvitationAdapter invitationAdapter;
    /**
     * Status of the last accept or reject reply, written on the worker thread in
     * sendInvitationAction; the fetch methods use their own local variable of the same name.
     */
    ResponseStatus responseStatus;
    /**
     * Result of the last accept or reject call. The worker thread writes it and onActionResult
     * reads it. [0] is the second info entry, compared with "success"; [1] is the action type as
     * text; [2] is the invitation id or the invitor's Facebook id. It stays null until the first
     * call, and each call resets it to an empty result before sending.
     */
    private String[] lastResult;

    /**
     * Both handlers are created along with the fragment, so they post to the looper of the thread
     * that builds it; mainHandler takes the finish runnables of the worker threads, uiHandler
     * takes toasts.
     */
    final Handler mainHandler = new Handler();
    Runnable showInvitationsTask = new ShowInvitationsRunnable(this);
    final Runnable inviteFacebookTask = new InviteFacebookRunnable(this);
    final Runnable actionDoneTask = new ActionDoneRunnable(this);
    
    Handler uiHandler = new Handler();
    /**
     * Handles the Facebook login button, while friendInviter handles the invite-by-Facebook
     * button; both are built in onCreateView.
     */
    FacebookConnectHelper fbLoginHelper;
    public View rootView;
    FacebookLoginHelper friendInviter;
    
    /**
     * Shows the login button only when GameState.userName is empty, then wires click handlers. A
     * null userName throws from equals, and onCreateView's catch then skips the rest of its setup.
     */
    private void updateLoginButton(View v){
    	if(GameState.userName.equals("")){ 
    		v.findViewById (R.id.btnfblogin).setVisibility (View.VISIBLE);
    	}
    	else{
    	   v.findViewById (R.id.btnfblogin).setVisibility (View.GONE);
      	}
      	bindButtons (v);
      	initViews(v);
    }
    
    /**
     * Shows progress and sends the action on a worker thread, which afterwards posts
     * actionDoneTask to apply lastResult. Pass a null invitation only with types 3 or 4, since
     * types 1 and 2 read its fields.
     */
    void performInvitationAction(InvitationInfo invitation, byte actionType) {
        showProgress("Performing action ...");
        new InvitationActionThread(this, invitation, actionType).start();
    }

    /**
     * Builds a full-screen translucent dialog from the shared alert layout with only the OK
     * button, labelled buttonText; any exception while building it is caught and no dialog shows.
     */
    private void showAlertDialog(String message, String buttonText) {
        try {
            Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.custom_alert_dialog);
            ((TextView) dialog.findViewById(R.id.txtTitle)).setText(new StringBuilder().append(getString(R.string.dialog_title)).toString());
            ((TextView) dialog.findViewById(R.id.txtMessage)).setText(message + "");
            ((Button) dialog.findViewById(R.id.btnOk)).setText(buttonText);
            ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new DismissAlertClickListener(this,dialog));
            ((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.GONE);
            dialog.show();
        } catch (Exception e) {
            
        }
    }

    /**
     * Uses the same layout as showAlertDialog, with OK always dismissing; showCancel true adds a
     * visible Cancel button that also just dismisses. submitFriendCode uses it with false for
     * input errors.
     */
    private void showConfirmDialog(String message, boolean showCancel) {
        try {
            Dialog dialog = new Dialog(getActivity(),
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

            dialog.setContentView(R.layout.custom_alert_dialog);

            ((TextView) dialog.findViewById(R.id.txtTitle)).setText(new StringBuilder().append(getString(R.string.dialog_title)).toString());
            ((TextView) dialog.findViewById(R.id.txtMessage)).setText(message + "");

            ((Button) dialog.findViewById(R.id.btnOk)).setText("OK");
            ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new DismissOkClickListener(this,dialog));

            if (!showCancel) {
                ((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.GONE);
                ((Button) dialog.findViewById(R.id.btnOk)).setText("OK");
            } else {
                ((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.VISIBLE);
                ((Button) dialog.findViewById(R.id.btnCancel)).setText(getString(R.string.txt_cancel));
                ((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new DismissCancelClickListener(this,dialog));
            }

            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * onInitComplete has an empty body, so this call has no effect.
     */
    private void initViews(View v) {
        try {
            onInitComplete();
        } catch (Exception e) { 

        }
    }

    // Action types: 1 accept, 2 reject, 3 accept all, 4 reject all
    final void sendInvitationAction(InvitationInfo invitation, byte actionType) {
        UpdateResponse responseparser = null;
        String url = "", response = "";
        HashMap<String, String> params = new HashMap<String, String>();
        // Every action sends the gang id and the user name as gangfbid, so
        // GameState.currentGangNew must be set before this runs.
        params.put("gangId", new StringBuilder().append(GameState.currentGangNew.getId()).toString());
        params.put("gangfbid", GameState.userName);
        // Single actions name the invitation and its invitor; any other type, including 3 and 4,
        // sends "*" as the id list and reads no invitation.
        if (actionType == 1
                || actionType == 2) {
            params.put("invitationIds", new StringBuilder().append(invitation.getId()).toString());
            params.put("invitorId", new StringBuilder().append(invitation.getInvitorId()).toString());
            params.put("invitorfbid", invitation.getInvitorFacebookId());
            params.put("isfacebook", invitation.isFacebook() ? "true" : "false");
        } else {
            params.put("invitationIds", "*");
        }
        // Types 1 and 3 accept, 2 rejects one by id, and 4 or any other value goes to the
        // reject-all page. Example: type 2 gives serverUrl + "rejectInvitationById.aspx".
        switch (actionType) {
            case 1:
            case 3:
    
                url = "acceptInvitations.aspx";
                break;
            case 2:
                url = "rejectInvitationById.aspx";
                break;
            default:
    
                url = "rejectInvitations.aspx";
                break;
        }
        url = GameState.serverUrl + url;
        params.put("PageName", url);
        // If the request fails, response stays "", parsing is skipped and lastResult keeps the
        // empty result set here, which reads as a failure.
        lastResult = new String[3];
        lastResult[0] = "";
        try {
    
            response = NewConnectionManager.sendRequest(params);

        } catch (Exception e) {
    
        }
        if (!response.equals("")) {
            try {
                responseparser = new UpdateResponse();
    
                responseStatus = responseparser.getResponseStatus(response);
                    // Only a success status fills lastResult. Other statuses leave it empty.
                    if (responseStatus.getStatus().equalsIgnoreCase("success")) {
                 
                        lastResult = new String[3];
                        // Info entry 1 is what onActionResult compares with "success"; if it holds
                        // anything else, onActionResult shows that text as an alert.
                        lastResult[0] = responseStatus.getInfo().get(1);
                    
                        // Stored as text, e.g. (byte) 2 becomes "2", and parsed back with
                        // Byte.parseByte in onActionResult.
                        lastResult[1] = new StringBuilder().append(actionType).toString();
    
                        // A non-zero numeric id takes priority, then a non-empty invitor Facebook
                        // id. With a null invitation (types 3 and 4), lastResult[2] stays null.
                        if (invitation != null && invitation.getId() != 0) {
                            lastResult[2] = new StringBuilder().append(invitation.getId()).toString();
    
                        } else if (invitation != null && invitation.getInvitorFacebookId() != null && !invitation.getInvitorFacebookId().equals("")) {
                            lastResult[2] = invitation.getInvitorFacebookId();
                        }
                        // The reply also carries gang info, and its gang size is copied into
                        // GameState.currentGangNew.
                        GangInfoNew gangInfoNew = responseparser.getGangInfo(response);
                        GameState.currentGangNew.setGangSize(gangInfoNew.getGangSize());
                    }
                

            } catch (Exception e) {
    
            }
        }
    }
    
    

    /**
     * An empty code gets a confirm dialog and no request; any other text, even "  " with only
     * spaces, is sent as is.
     */
    final private void submitFriendCode(String friendCode) {
        String errorMessage = "";
        if (friendCode.equals("")) {
            errorMessage = "Please enter Friend Code";
        }
        if (!errorMessage.equals("")) {
            showConfirmDialog(errorMessage, false);
        } else {
            inviteByFriendCode(friendCode);
        }
    }

    /**
     * Called at the end of onCreateView, so friends are fetched each time the view is created.
     */
    final private void loadFacebookFriends() {
        showProgress("Loading...");
        new FacebookFriendsThread(this).start();
    }

    /**
     * Routes the four social buttons to this fragment's onClick and sets the avatar image by
     * gender: 2 uses the girl icon, 1 and every other value the default icon. Any exception stops
     * the remaining steps and is ignored.
     */
    private void bindButtons(View v) {
        try {
            v.findViewById(R.id.btnfblogin).setOnClickListener(this);
            ((Button) v.findViewById(R.id.btn_invitations)).setOnClickListener(this);
            ((Button) v.findViewById(R.id.btn_invite_fb)).setOnClickListener(this);
            ((Button) v.findViewById(R.id.btn_invite_fc)).setOnClickListener(this);
             
             if (GameState.currentGangNew.getGender() == 1) {
                    ((Button) v.findViewById(R.id.btngp)).setBackgroundResource(R.drawable.user_icon);  	
                } else if(GameState.currentGangNew.getGender() == 2){
        			((Button) v.findViewById(R.id.btngp)).setBackgroundResource(R.drawable.user_icon_girl);  
        		} else {
        			((Button) v.findViewById(R.id.btngp)).setBackgroundResource(R.drawable.user_icon);  	
                    
                }
        } catch (Exception e) { 
        }
    }

    final private void inviteByFriendCode(String friendCode) {
        showProgress("Inviting...");
        new FriendCodeInviteThread(this, friendCode).start();
    }

    /**
     * Runs on a worker thread. On success it replaces GameState.pendingRequests with the reply's
     * friend list and flags matching entries of GameState.friendList; any other status toasts the
     * server message. Progress is hidden after the reply is handled and again at the end, so a
     * request that throws GWException also clears it.
     */
    final void fetchFacebookFriends() {
        UpdateResponse responseparser;
        ResponseStatus responseStatus;
        String url = "", response = "";
        HashMap<String, String> params = new HashMap<String, String>();
        
        try {
            params.put("gangId", new StringBuilder().append(GameState.currentGangNew.getId()).toString());
            url = "getsocialmediafriends.aspx";
            url = GameState.serverUrl + url;
            params.put("PageName", url);
            // Only GWException is caught; response then stays "" and parsing is skipped.
            response = NewConnectionManager.sendRequest(params);

        } catch (GWException e) {
        }
        if (!response.equals("")) {
            try {
                responseparser = new UpdateResponse();

                responseStatus = responseparser.getResponseStatus(response);

                if (responseStatus.getStatus().equalsIgnoreCase("success")) {
           

                    GameState.pendingRequests = responseparser.getFBFrindsList(response);
                    markGangMembers();

                } else {
                    showToast(responseStatus.getInfo().get(1), getActivity());
                }
                hideProgress();

            } catch (Exception e) {
                
            }
        }

        hideProgress();
    }

    /**
     * Runs on a worker thread. It shows a toast on success, the server's message otherwise, or
     * "Unable to process" when the request fails, and then hides progress.
     */
    final void sendFriendCodeInvite(String friendCode) {
        UpdateResponse responseparser;
        ResponseStatus responseStatus;
        String url = "", response = "";
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("gangId", new StringBuilder().append(GameState.currentGangNew.getId()).toString());
            params.put("friendCode", new StringBuilder().append(friendCode).toString());
            url = "inviteMemberByFriendCode.aspx";
            url = GameState.serverUrl + url;
            params.put("PageName", url);
            response = NewConnectionManager.sendRequest(params);

        } catch (GWException e) {
        }
        if (!response.equals("")) {            
            responseparser = new UpdateResponse();
            responseStatus = responseparser.getResponseStatus(response);
            if (responseStatus.getStatus().equalsIgnoreCase("success")) {
                showToast("User invited successfully", getActivity());

            } else {
                showToast(responseStatus.getInfo().get(1), getActivity());
            }
            hideProgress();
        } else {
            showToast("Unable to process", getActivity());
            hideProgress();
        }
    }

    /**
     * Compares each pending-request entry with each friend's id rendered as text and flags matches
     * as already gang members, doing pendingRequests size times friendList size comparisons.
     * Example: an entry equal to "42" flags the friend whose getFriendId() is 42.
     */
    private void markGangMembers() {
        try {
            if (GameState.pendingRequests != null || GameState.pendingRequests.size() > 0) {
                if (GameState.friendList != null || GameState.friendList.size() > 0) {
                    for (int i = 0; i < GameState.pendingRequests.size(); i++) {
                        for (int j = 0; j < GameState.friendList.size(); j++) {
                            if (GameState.pendingRequests.get(i).equals(new StringBuilder().append(GameState.friendList.get(j).getFriendId()).toString())) {
                                GameState.friendList.get(j).setIsAlreadyGangMember(true);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
          
        }
    }

    /**
     * Shows progress and fetches on a worker thread; the dialog then opens through
     * showInvitationsTask.
     */
    final private void loadInvitations() {
        showProgress("Loading...");
        new InvitationsFetchThread(this).start();
    }

    /**
     * Runs on a worker thread. Only a success reply replaces invitations; after a failed request
     * or another status the previous list, or null, is kept, and the dialog still opens with it.
     */
    final void fetchInvitations() {
        UpdateResponse responseparser;
        ResponseStatus responseStatus;
        String url = "", response = "";
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("gangId", new StringBuilder().append(GameState.currentGangNew.getId()).toString());
            params.put("gangfbid", new StringBuilder().append(GameState.userName).toString());
            url = "getInvitations.aspx";
            url = GameState.serverUrl + url;
            params.put("PageName", url);
            response = NewConnectionManager.sendRequest(params);          
            

        } catch (GWException e) {
        }
        if (!response.equals("")) {
            try {
                responseparser = new UpdateResponse();

                responseStatus = responseparser.getResponseStatus(response);

                if (responseStatus.getStatus().equalsIgnoreCase("success")) {
            
                    invitations = responseparser.getInvitationsList(response);
                }

            } catch (Exception e) {
                
            }
        }
    }

    /**
     * Runs on the UI thread via showInvitationsTask, after fetchInvitations has returned.
     */
    final void onInvitationsLoaded() {
        hideProgress();
        showInvitationsDialog();
    }

    private void onInitComplete() {
   
    }

    /**
     * Runs on the UI thread after sendInvitationAction. On success, single actions remove the
     * first matching invitation, by numeric id for non-Facebook entries and by Facebook id for the
     * others; all-at-once actions clear the list and confirm with an alert. Otherwise a non-empty
     * server message is shown, or "Unable to process" when it is empty.
     */
    final void onActionResult() {
        hideProgress();
        if (lastResult != null && lastResult[0] != null && lastResult[0].equalsIgnoreCase("success")) {
            byte actionType = Byte.parseByte(lastResult[1]);
           
            String invitationId = lastResult[2];
            // Stays -1 when lastResult[2] is not a number, such as a Facebook id or the null
            // stored for types 3 and 4.
            int _invitationId = -1;
            try {
                _invitationId = Integer.parseInt(invitationId);
            } catch (NumberFormatException e) {
                
            }
            if (actionType != 3 && actionType != 4) {
                if (invitations != null) {
                    for (int i = 0; i < invitations.size(); i++) {
                        if (!invitations.get(i).isFacebook()) {
                            if (invitations.get(i).getId() == _invitationId) {
                                invitations.remove(i);
                                break;
                            }
                        } else {
                            // Example: accepting a Facebook invitation whose numeric id is 0
                            // stores its Facebook id in lastResult[2], which matches here.
                            if (invitations.get(i).getInvitorFacebookId().equals(invitationId)) {
                                invitations.remove(i);
                                break;
                            }
                        }
                    }
                }

            } else {
                invitations.clear();
            }
            // Redraws the list if the dialog is open, then hides progress again.
            refreshInvitationList();
            if (actionType == 3 || actionType == 4) {
                showAlertDialog((actionType == 3 ? getString(R.string.msg_invitation_allaccepted) : getString(R.string.msg_invitation_allrejected)), getString(R.string.txt_ok));
            }
        } else {
            // A null lastResult means no action has finished yet, so nothing shows. After a failed
            // request lastResult[0] is "", giving "Unable to process".
            if (lastResult != null && lastResult[0] != null) {
                String msg = lastResult[0];
                showAlertDialog((msg == null || msg.equals("")) ? "Unable to process" : msg,getString(R.string.txt_ok));
            }
        }
    }

    /**
     * Updates the open invitations dialog: with an adapter it notifies it and switches between the
     * list and the empty text by list size; without one it builds an adapter on invitations and
     * attaches it. When the dialog is closed it changes no views but still hides progress.
     */
    final void refreshInvitationList() {
        try {
            if (invitationsDialog != null && invitationsDialog.isShowing()) {
                if (invitationAdapter != null) {
                    invitationAdapter.notifyDataSetChanged();
                    if (invitations != null && invitations.size() > 0) {
                        ((ListView) invitationsDialog.findViewById(R.id.ll_invitations)).setVisibility(View.VISIBLE);
                        ((TextView) invitationsDialog.findViewById(R.id.txt_emptyinvitataion)).setVisibility(View.GONE);
                    } else {
                        ((ListView) invitationsDialog.findViewById(R.id.ll_invitations)).setVisibility(View.GONE);
                        ((TextView) invitationsDialog.findViewById(R.id.txt_emptyinvitataion)).setVisibility(View.VISIBLE);
                    }
                } else {
                    invitationAdapter = new InvitationAdapter(this, getActivity(), R.layout.inapp_list_item, invitations, this);
                    invitationAdapter.setNotifyOnChange(true);
                    ((ListView) invitationsDialog.findViewById(R.id.ll_invitations)).setVisibility(View.VISIBLE);
                    ((TextView) invitationsDialog.findViewById(R.id.txt_emptyinvitataion)).setVisibility(View.GONE);
                    ((ListView) invitationsDialog.findViewById(R.id.ll_invitations)).setOnItemSelectedListener(null);
                    ((ListView) invitationsDialog.findViewById(R.id.ll_invitations)).setCacheColorHint(0);
                    ((ListView) invitationsDialog.findViewById(R.id.ll_invitations)).requestFocus(0);
                    ((ListView) invitationsDialog.findViewById(R.id.ll_invitations)).setAdapter(invitationAdapter);
                }

            }
            hideProgress();

        } catch (Exception e) {

        }
    }

    /**
     * Builds a new dialog and a new adapter on invitations each time; the list shows only when it
     * has entries, otherwise the empty-state text. The inner try keeps a failure in the list setup
     * from stopping the four buttons from being wired to accept all, reject all, close and
     * refresh.
     */
    private void showInvitationsDialog() {

        try {
            invitationsDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

            invitationsDialog.setContentView(R.layout.invitations_list);
            invitationAdapter = new InvitationAdapter(this, getActivity(), R.layout.inapp_list_item, invitations, this);
            invitationAdapter.notifyDataSetChanged();

            try {
                if (invitations != null && invitations.size() > 0) {
                    ((ListView) invitationsDialog.findViewById(R.id.ll_invitations)).setVisibility(View.VISIBLE);
                    ((TextView) invitationsDialog.findViewById(R.id.txt_emptyinvitataion)).setVisibility(View.GONE);
                    ((ListView) invitationsDialog.findViewById(R.id.ll_invitations)).setOnItemSelectedListener(null);
                    ((ListView) invitationsDialog.findViewById(R.id.ll_invitations)).setCacheColorHint(0);
                    ((ListView) invitationsDialog.findViewById(R.id.ll_invitations)).requestFocus(0);
                    ((ListView) invitationsDialog.findViewById(R.id.ll_invitations)).setAdapter(invitationAdapter);
                } else {
                    ((ListView) invitationsDialog.findViewById(R.id.ll_invitations)).setVisibility(View.GONE);
                    ((TextView) invitationsDialog.findViewById(R.id.txt_emptyinvitataion)).setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            
            }

            ((Button) invitationsDialog.findViewById(R.id.btnAcceptAll)).setOnClickListener(new AcceptAllClickListener(this));
            ((Button) invitationsDialog.findViewById(R.id.btnRejectAll)).setOnClickListener(new RejectAllClickListener(this));
            ((Button) invitationsDialog.findViewById(R.id.img_close)).setOnClickListener(new CloseDialogClickListener(this));
            ((Button) invitationsDialog.findViewById(R.id.btnRefresh)).setOnClickListener(new RefreshClickListener(this));
            invitationsDialog.show();
            
        } catch (Exception e) {
            
        }
    }

   

    /**
     * Opens the friend invite dialog for the current user name, then hides progress; an exception
     * skips both.
     */
    public void showFacebookInviteDialog() {
        try {
            FriendInviteDialog dialog = new FriendInviteDialog(this,getActivity(), 0, GameState.userName);
            dialog.show();
            hideProgress();
        } catch (Exception e) {
           
        }
    }

  

    /**
     * Keeps one ProgressDialog for the fragment. The first call creates and shows it; later calls
     * set the message and reshow it only when it is hidden, so a call while it is showing keeps
     * the old text. Example: "Loading..." then "Inviting..." while still open leaves "Loading..."
     * on screen.
     */
    public void showProgress(String message) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(message);
                progressDialog.setIndeterminate(true);
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } else {
                if (!progressDialog.isShowing()){
                    progressDialog.setMessage(message);
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
           
        }
    }

    /**
     * Posts the toast to uiHandler, so worker threads may call this; the context is taken at call
     * time.
     */
    public void showToast(String message, Context context) {
        try {            
            uiHandler.post(new ToastRunnable3(this,context, message));
        } catch (Exception e) {
           
        }
    }

    private ProgressDialog progressDialog;

    /**
     * Several paths call this more than once, e.g. fetchFacebookFriends after a success reply.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
	    
	    /**
	     * Handles the four buttons bound in bindButtons. The two invite buttons first send a
	     * design event through AppUtils, ignoring any failure; the friend-code button reads its
	     * code from the et_fc field of rootView.
	     */
	    @Override
		public void onClick(View v) {
	    	switch (v.getId()) {
	    	case R.id.btn_invitations:
	    		loadInvitations();
				break;
	    	case R.id.btn_invite_fb:
	    		try{
	    		AppUtils.sendDesignEvent("Social: fb", 0.0f);
	    		}catch (Exception e) {
				}
	    		showProgress("Loading...");
	    		friendInviter.loadFriendsOrLogin();
				break;
	    	case R.id.btn_invite_fc:
	    		try{
	    		AppUtils.sendDesignEvent("Social: code", 0.0f);
	    		}catch (Exception e) {
				}
                submitFriendCode(((EditText) rootView.findViewById(R.id.et_fc)).getText().toString());
				break;
	    	case R.id.btnfblogin :
	        	fbLoginHelper.checkSession();
	        	break;	
	    	default:
				break;
			}
	    	
		}
		
		/**
		 * Inflates the layout from LayoutProviderFactory, creates the two Facebook helpers, sets
		 * up buttons and starts the friends fetch. Any exception is caught, so the view may be
		 * returned partly set up, or null if inflation failed.
		 */
		@Override
	    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
			try {
				AppUtils.logAndCollect(this);
				rootView = inflater.inflate(LayoutProviderFactory.getInstance().getSocialLayout(), container, false);
				friendInviter = new FacebookLoginHelper(getActivity(), this);
				fbLoginHelper = new FacebookConnectHelper(getActivity(),null, this);
				updateLoginButton(rootView);
				loadFacebookFriends();
			} catch (Exception e) {
			}
	        return rootView;
	    }
	    
}
