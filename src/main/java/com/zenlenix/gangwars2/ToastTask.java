/*
 * Shows a long toast with the message in ChatManager's context, which must be an Activity for the
 * cast to succeed. Posted by ChatManager.showToast.
 */
package com.zenlenix.gangwars2;

import android.app.Activity;
import android.widget.Toast;

class ToastTask implements Runnable
{
	private final String message;
	final ChatManager chatManager;

	ToastTask(ChatManager chatmanager, String message)
	{
		this.chatManager = chatmanager;
		this.message = message;
	}

	public void run()
	{
		// String.valueOf turns a null message into the text "null" instead of failing.
		Toast.makeText((Activity)chatManager.context, (new StringBuilder(String.valueOf(message))).toString(), Toast.LENGTH_LONG).show();
	}
}
