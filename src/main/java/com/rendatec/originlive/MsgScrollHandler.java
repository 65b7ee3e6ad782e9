/*
 * Scrolls the watch screen's message list to its last item on MSG_LIST_SCROLL, which
 * LiveMessageRunnable posts after each new message.
 */
package com.rendatec.originlive;

import android.os.Handler;
import android.os.Message;

class MsgScrollHandler extends Handler {
	// flag to indicate msg_list scroll postion.
	static final int MSG_LIST_SCROLL = 0;
	private final WatchLiveActivity activity;

	MsgScrollHandler(WatchLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LIST_SCROLL:
			// An empty list would give -1 here; the sender posts only when the list is non-empty.
			activity.mMsgList.scrollToPosition(this.activity.msgList.size() - 1);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
