/*
 * Layout-change listener on the room's root that asks WatchLiveActivity's handler for a slightly
 * delayed chat scroll.
 */
package com.rendatec.originlive;

import android.view.View;

/**
 * When the room's root shrinks (the keyboard opened), the chat list scrolls to its last message.
 */
class WatchLiveLayoutListener implements View.OnLayoutChangeListener {
	private final WatchLiveActivity activity;

	WatchLiveLayoutListener(WatchLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		// oldBottom 0 is the first layout, not a resize; an empty msgList has nothing to scroll
		// to. Example: bottom 1200 to 700 posts, 700 to 1200 does not.
		if (oldBottom != 0 && bottom < oldBottom && !this.activity.msgList.isEmpty()) {
			// Code 0 is the scroll that MsgScrollHandler acts on.
			this.activity.handler.sendEmptyMessageDelayed(MsgScrollHandler.MSG_LIST_SCROLL, 10L);
		}
	}
}
