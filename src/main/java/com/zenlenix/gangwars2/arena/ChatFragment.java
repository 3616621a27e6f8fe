package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.GameState;
import com.zenlenix.gangwars2.views.ColoredTextAdapter;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

/**
 * Chat screen. The list adapter is backed by the shared GameState.requestQueue rather than by this
 * fragment's own list.
 */
public class ChatFragment extends BaseFragment implements View.OnClickListener {
	ListView messageList;
	ArrayAdapter<String> messagesAdapter;
	Fragment fragment;
	View rootView;
	    private EditText messageInput;
	    private ArrayList<String> messages = new ArrayList<String>(50);
	/**
	 * Set by UnreadBadgeUpdater while this screen is visible: the badge shows the unread count,
	 * and badgeTask redraws the list so the new messages appear.
	 */
	public TextView unreadBadge;
	public Runnable badgeTask;

	public void createBadgeTask() {
		badgeTask = new RefreshListTask(this);
		refreshBadgeTask();
	}

	public void refreshBadgeTask() {
		badgeTask.run();
	}
	    
	  
    private void bindButtons(View rootView) {
		rootView.findViewById(R.id.btn_intemate).setOnClickListener(this);
	}

    /**
     * new Handler() binds to the calling thread's Looper. On a thread without one it throws, and
     * the toast is dropped.
     */
    private void postAlert(final String message) {
        try {
            Handler handler = new Handler();
            handler.post(new ToastTask(this, message));
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    // Also called from AlertDialogTask.
    void showCustomAlert(String firstMsg, String secondMsg,String btnTxt) {
        try {
    	// Single-button alert whose OK leaves the chat. Cancel is hidden, so OK is the only way
    	// out.
    	final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.custom_alert_dialog);
    	((TextView) dialog.findViewById(R.id.txtTitle)).setText(firstMsg + "");
        ((TextView) dialog.findViewById(R.id.txtMessage)).setText(secondMsg + "");
        ((Button) dialog.findViewById(R.id.btnOk)).setText(btnTxt);
    	((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new LeaveChatListener(this,dialog));
    	((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.GONE);
    	dialog.show();
        } catch (Exception e) {

        }
    }

    private void showMessageOnUiThread(final String message) {
        try {
            // After detach getActivity() is null. The exception is swallowed and the alert is
            // dropped.
            getActivity().runOnUiThread(new AlertDialogTask(this, message));
        } catch (Exception e) {

        }
    }

    public void refreshMessageList() {
        try {
            getActivity().runOnUiThread(new RefreshListTask(this));
        } catch (Exception e) {

        }
    }
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_intemate:
			final String message = messageInput.getText().toString();
			
			// Whitespace-only input only prompts the user. The untrimmed text is what gets sent.
			if (!message.trim().equals(""))  
			{
				try
				{
					// A send needs GameState.xmppConnection. Without it, the error shown depends
					// on whether the network is available.
					if (GameState.xmppConnection != null)
					{
							Message msgobj = ((DashBoard) getActivity()).chatManager.getRoom().createMessage();
					        msgobj.setBody(message);
					        ((DashBoard) getActivity()).chatManager.getRoom().sendMessage(msgobj);
					   
					    refreshMessageList();

						// Input is cleared only after sendMessage returns, so text stays in the
						// box if sending throws.
						messageInput.setText("");
					}
					else
					{			
						if(AppUtils.isNetworkAvailable(this.getActivity()))
							showMessageOnUiThread(getString(R.string.txt_unable_connect_chat));
						else
							showMessageOnUiThread(getString(R.string.gps_data_settings));
					}
				}
				catch(Exception e)
				{
					
				}
			}
			else
				postAlert(getString(R.string.txt_enter_msg));
			break;
			}
		}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		try{
			AppUtils.logAndCollect(this);
		
		rootView = inflater.inflate(LayoutProviderFactory.getInstance().getLiveChatLayout(), container, false);
		fragment=this;
			    
			    // Connects only when no connection exists. Opening the screen always zeroes the
			    // unread count.
			    if(GameState.xmppConnection==null)
						   ((DashBoard) getActivity()).chatManager.connect();
						  ((DashBoard)getActivity()).chatManager.unreadCount=0;
			   
				messages = GameState.requestQueue;
				bindButtons(rootView);
				messageList = (ListView) rootView.findViewById(R.id.listMessages);
				// Always-scroll transcript mode together with stack-from-bottom keeps the newest
				// message in view.
				messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				
				messageList.setStackFromBottom(true);
				 
				// ArrayAdapter wraps the given list directly, so entries added to requestQueue
				// appear once the adapter is refreshed.
				messagesAdapter = new ColoredTextAdapter(fragment.getActivity(), R.layout.listitem, messages);
				messageList.setAdapter(messagesAdapter);
				messageList.invalidate();
			
				messageInput = (EditText) rootView.findViewById(R.id.chat_editText);
				unreadBadge = (TextView) rootView.findViewById(R.id.txt_chatIndicator);
				
				
		}
		catch(Exception e)
		{
		}
	
		 return rootView;
		
	}
}
