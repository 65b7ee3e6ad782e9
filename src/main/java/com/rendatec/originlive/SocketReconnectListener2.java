/*
 * Socket listener that ignores the event arguments and runs ReconnectingToastRunnable on the UI
 * thread to show the reconnecting notice.
 */
package com.rendatec.originlive;

import com.github.nkzawa.emitter.Emitter;

class SocketReconnectListener2 implements Emitter.Listener {
	final WatchLiveActivity activity;

	SocketReconnectListener2(WatchLiveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void call(final Object[] args) {
		this.activity.runOnUiThread(new ReconnectingToastRunnable(SocketReconnectListener2.this));
	}
}
