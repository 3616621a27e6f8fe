/*
 * notifyUi runs this on the UI thread, so the Handler that showToast creates binds to the main
 * looper.
 */
package com.zenlenix.gangwars2;

class UiNotifyTask implements Runnable
{
	private final String message;
	final ChatManager chatManager;

	UiNotifyTask(ChatManager chatmanager, String message)
	{
		this.chatManager = chatmanager;
		this.message = message;
	}

	public void run()
	{
		chatManager.showToast(message);
	}
}
