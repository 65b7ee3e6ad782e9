/*
 * Socket listener that hands each event's arguments to LiveMessageRunnable on the UI thread, where
 * the message is parsed and shown.
 */
package com.rendatec.originlive;

import com.github.nkzawa.emitter.Emitter;

class SocketMessageListener implements Emitter.Listener {
	final WatchLiveActivity activity;

	SocketMessageListener(WatchLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object[] args) {
		this.activity.runOnUiThread(new LiveMessageRunnable(SocketMessageListener.this, args));
	}
}
