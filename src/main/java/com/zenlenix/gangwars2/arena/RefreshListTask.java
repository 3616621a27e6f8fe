/*
 * Runnable that tells the chat fragment's messages adapter its data changed and stacks the message
 * list from the bottom.
 */
package com.zenlenix.gangwars2.arena;

class RefreshListTask implements Runnable {
    final ChatFragment fragment;

    RefreshListTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.messagesAdapter.notifyDataSetChanged();
        fragment.messageList.setStackFromBottom(true);
    }
}
