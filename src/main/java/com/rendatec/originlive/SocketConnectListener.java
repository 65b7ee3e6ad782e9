/*
 * Socket connect listener that only hops to the UI thread with EmptyRunnable, so a connect event
 * causes no visible change.
 */
package com.rendatec.originlive;

import com.github.nkzawa.emitter.Emitter;

class SocketConnectListener implements Emitter.Listener {
	private final WatchLiveActivity activity;

	SocketConnectListener(WatchLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object[] args) {
		this.activity.runOnUiThread(new EmptyRunnable(SocketConnectListener.this));
	}
}
