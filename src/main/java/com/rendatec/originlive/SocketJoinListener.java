/*
 * Socket listener that moves each call to the UI thread, where JoinRoomRunnable2 emits the "join"
 * event for the activity's anchor.
 */
package com.rendatec.originlive;

import com.github.nkzawa.emitter.Emitter;

class SocketJoinListener implements Emitter.Listener {
	final WatchLiveActivity activity;

	SocketJoinListener(WatchLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object[] args) {
		this.activity.runOnUiThread(new JoinRoomRunnable2(SocketJoinListener.this));
	}
}
